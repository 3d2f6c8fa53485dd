// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;

public class RenderGuiOverlayEvent {
   /** Fired after an overlay of the HUD is drawn. */
   public static class Post {
      /**
       * Keeps only the overlay and graphics; Forge adds window and partial tick.
       */
      private final NamedGuiOverlay overlay;
      private final GuiGraphics guiGraphics;

      public Post(NamedGuiOverlay overlay, GuiGraphics guiGraphics) {
         this.overlay = overlay;
         this.guiGraphics = guiGraphics;
      }

      public NamedGuiOverlay getOverlay() {
         return overlay;
      }

      public GuiGraphics getGuiGraphics() {
         return guiGraphics;
      }
   }
}
