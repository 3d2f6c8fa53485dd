/*
 * Draws a timed notification box on the client HUD for the latest deposit. show replaces the
 * shared static state and opens a 3000 ms window. onRenderGui draws on each hotbar overlay event,
 * fades the box in and out, and clears the lists once the window ends. A single item type gets a
 * compact box with one icon and its name. Other cases get a wider box with up to six icons, a "+N"
 * overflow label and totals. A new show call during a display restarts it with the new data.
 */
package net.mcreator.smartshulkerdeposit;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smart_shulker_deposit", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DepositNotificationOverlay {
   /**
    * An empty list means nothing to draw; onRenderGui empties it on expiry.
    */
   private static final List<ItemStack> displayedStacks = new ArrayList<>();
   private static final List<Integer> displayedCounts = new ArrayList<>();
   private static int displayedTotalDeposited = 0;
   private static int displayedItemTypes = 0;
   /**
    * Both times come from the same clock call used in onRenderGui; endTimeMs is startTimeMs plus
    * DISPLAY_TIME_MS.
    */
   private static long startTimeMs = 0L;
   private static long endTimeMs = 0L;

   private static final long DISPLAY_TIME_MS = 3000L;
   private static final int MAX_VISIBLE_ICONS = 6;

   public static void show(List<ItemStack> stacks, List<Integer> counts, int totalDeposited, int itemTypes) {
      displayedStacks.clear();
      displayedCounts.clear();

      for (int i = 0; i < stacks.size(); i++) {
         ItemStack copy = stacks.get(i).m_41777_();
         copy.m_41764_(1);
         displayedStacks.add(copy);
         displayedCounts.add(i < counts.size() ? counts.get(i) : 0);
      }

      displayedTotalDeposited = totalDeposited;
      displayedItemTypes = itemTypes;
      startTimeMs = Util.m_137550_();
      // A fresh end time means a second deposit during an active display restarts the full window.
      endTimeMs = startTimeMs + DISPLAY_TIME_MS;
   }

   @SubscribeEvent
   public static void onRenderGui(RenderGuiOverlayEvent.Post event) {
      // The event fires for each overlay, and filtering to the hotbar draws the box once per pass,
      // after the hotbar.
      if (!event.getOverlay().id().equals(VanillaGuiOverlay.HOTBAR.id())) {
         return;
      }

      if (displayedStacks.isEmpty()) {
         return;
      }

      long now = Util.m_137550_();
      // Expiry is detected only while rendering; clearing here lets the isEmpty check above skip
      // later frames.
      if (now >= endTimeMs) {
         displayedStacks.clear();
         displayedCounts.clear();
         return;
      }

      Minecraft minecraft = Minecraft.m_91087_();
      // While f_91074_ is null nothing is drawn, but the lists are kept, so the box can still
      // appear later in the window.
      if (minecraft.f_91074_ == null) {
         return;
      }

      GuiGraphics guiGraphics = event.getGuiGraphics();
      Font font = minecraft.f_91062_;

      int screenWidth = minecraft.m_91268_().m_85445_();
      int screenHeight = minecraft.m_91268_().m_85446_();

      final int fadeInTime = 180;
      final int fadeOutTime = 450;
      final int maxAlpha = 225;

      long remainingMs = endTimeMs - now;
      long elapsedMs = now - startTimeMs;

      int alpha = maxAlpha;

      // Linear fade-in: at 90 ms elapsed, alpha is 225 * 0.5 = 112.
      if (elapsedMs < fadeInTime) {
         alpha = (int) (maxAlpha * (elapsedMs / (float) fadeInTime));
      }

      if (remainingMs < fadeOutTime) {
         // Taking the minimum means overlapping ramps never raise alpha; with 225 ms left, alpha
         // is 225 * 0.5 = 112.
         alpha = Math.min(alpha, (int) (maxAlpha * (remainingMs / (float) fadeOutTime)));
      }

      // For example, the first 4 ms of fade-in give (int)(225 * 4 / 180) = 5 and draw nothing.
      if (alpha <= 5) {
         return;
      }

      float alphaFloat = alpha / 255F;

      // Decided by the sent type count, not the list size, so a type count of 1 with several
      // stacks shows only the first stack.
      boolean singleItem = displayedItemTypes == 1 && !displayedStacks.isEmpty();

      String title;
      String subtitle;

      if (singleItem) {
         ItemStack stack = displayedStacks.get(0);

         title = stack.m_41786_().getString();
         int count = displayedCounts.isEmpty() ? displayedTotalDeposited : displayedCounts.get(0);

         subtitle = "Deposited x" + count;
      } else {
         title = "Multiple Items";
         subtitle = "Deposited " + displayedTotalDeposited + " items from " + displayedItemTypes + " types";
      }

      int titleWidth = font.m_92895_(title);
      int subtitleWidth = font.m_92895_(subtitle);

      int boxWidth;
      int boxHeight;

      if (singleItem) {
         // Text width plus 46 for the icon and padding, clamped to 150..230; a 120-pixel title
         // gives 166, a 40-pixel one gives 150.
         boxWidth = Math.max(150, Math.min(230, Math.max(titleWidth, subtitleWidth) + 46));
         boxHeight = 34;
      } else {
         int visibleIcons = Math.min(displayedStacks.size(), MAX_VISIBLE_ICONS);
         boolean hasMoreIcons = displayedStacks.size() > MAX_VISIBLE_ICONS;
         // Each icon takes 18 pixels and the "+N" label reserves 28, so 9 stacks give 6 * 18 + 28
         // = 136.
         int iconRowWidth = visibleIcons * 18 + (hasMoreIcons ? 28 : 0);
         int textWidth = Math.max(titleWidth, subtitleWidth);

         // Clamped to 190..310; with 136 pixels of icons, the 160 from the icon row loses to any
         // text wider than 136 pixels.
         boxWidth = Math.max(190, Math.min(310, Math.max(iconRowWidth + 24, textWidth + 24)));
         boxHeight = 56;
      }

      int x = screenWidth - boxWidth - 18;
      int y = singleItem ? screenHeight - 96 : screenHeight - 112;

      // Alpha sits in the top byte of an ARGB int; the inner fill is 35 steps more transparent,
      // clamped at 0, and the border 20 steps more opaque, capped at 255.
      int backgroundColor = (alpha << 24) | 0x101010;
      int innerColor = (Math.max(0, alpha - 35) << 24) | 0x1b1b1b;
      int borderColor = (Math.min(255, alpha + 20) << 24) | 0x35ff8a;

      // An outer fill, then a fill inset by 2 pixels, then four 1-pixel edges that form the
      // border.
      guiGraphics.m_280509_(x, y, x + boxWidth, y + boxHeight, backgroundColor);
      guiGraphics.m_280509_(x + 2, y + 2, x + boxWidth - 2, y + boxHeight - 2, innerColor);

      guiGraphics.m_280509_(x, y, x + boxWidth, y + 1, borderColor);
      guiGraphics.m_280509_(x, y + boxHeight - 1, x + boxWidth, y + boxHeight, borderColor);
      guiGraphics.m_280509_(x, y, x + 1, y + boxHeight, borderColor);
      guiGraphics.m_280509_(x + boxWidth - 1, y, x + boxWidth, y + boxHeight, borderColor);

      RenderSystem.enableBlend();
      RenderSystem.defaultBlendFunc();
      // Icons fade through the global shader colour with blending on; the reset below restores
      // full opacity so later HUD drawing is not left faded.
      RenderSystem.setShaderColor(1F, 1F, 1F, alphaFloat);

      if (singleItem) {
         guiGraphics.m_280480_(displayedStacks.get(0), x + 8, y + 9);
      } else {
         int visibleIcons = Math.min(displayedStacks.size(), MAX_VISIBLE_ICONS);
         boolean hasMoreIcons = displayedStacks.size() > MAX_VISIBLE_ICONS;

         int iconRowWidth = visibleIcons * 18 + (hasMoreIcons ? 28 : 0);
         // The row is centred including the label's 28 pixels, so icons shift left to leave it
         // room.
         int iconStartX = x + (boxWidth - iconRowWidth) / 2;
         int iconY = y + 7;

         for (int i = 0; i < visibleIcons; i++) {
            guiGraphics.m_280480_(displayedStacks.get(i), iconStartX + i * 18, iconY);
         }
      }

      RenderSystem.setShaderColor(1F, 1F, 1F, 1F);
      RenderSystem.disableBlend();

      int titleColor = (alpha << 24) | 0xFFFFFF;
      int subtitleColor = (alpha << 24) | 0x7CFF9B;

      if (singleItem) {
         int textX = x + 31;
         int titleY = y + 7;
         int subtitleY = y + 20;

         guiGraphics.m_280056_(font, ChatFormatting.BOLD + title, textX, titleY, titleColor, false);
         guiGraphics.m_280056_(font, subtitle, textX, subtitleY, subtitleColor, false);
      } else {
         // Recomputes the same layout as the icon pass, so both must change together or the label
         // misaligns.
         int visibleIcons = Math.min(displayedStacks.size(), MAX_VISIBLE_ICONS);
         boolean hasMoreIcons = displayedStacks.size() > MAX_VISIBLE_ICONS;
         int iconRowWidth = visibleIcons * 18 + (hasMoreIcons ? 28 : 0);
         int iconStartX = x + (boxWidth - iconRowWidth) / 2;

         if (hasMoreIcons) {
            String moreText = "+" + (displayedStacks.size() - MAX_VISIBLE_ICONS);
            // The label starts 4 pixels after the last icon, inside the reserved 28 pixels.
            int moreX = iconStartX + visibleIcons * 18 + 4;
            int moreY = y + 11;

            guiGraphics.m_280056_(font, moreText, moreX, moreY, titleColor, false);
         }

         // Title and subtitle are each centred on their own width below the icon row.
         int titleX = x + (boxWidth - titleWidth) / 2;
         int subtitleX = x + (boxWidth - subtitleWidth) / 2;
         int titleY = y + 29;
         int subtitleY = y + 42;

         guiGraphics.m_280056_(font, ChatFormatting.BOLD + title, titleX, titleY, titleColor, false);
         guiGraphics.m_280056_(font, subtitle, subtitleX, subtitleY, subtitleColor, false);
      }
   }
}
