// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
   private static Minecraft instance;
   /**
    * Holds any Player here; Minecraft's field is a LocalPlayer.
    */
   public Player f_91074_;
   public final Font f_91062_ = new Font();
   private final Window window;

   public Minecraft(Player player, Window window) {
      this.f_91074_ = player;
      this.window = window;
      instance = this;
   }

   public static Minecraft m_91087_() {
      return instance;
   }

   public Window m_91268_() {
      return window;
   }
}
