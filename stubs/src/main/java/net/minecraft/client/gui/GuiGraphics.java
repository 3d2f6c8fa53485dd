// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

/** Draws nothing: records each call so that the host can print the frame. */
public class GuiGraphics {
   public final List<String> calls = new ArrayList<>();

   public void m_280509_(int x1, int y1, int x2, int y2, int color) {
      calls.add(String.format("fill %d,%d %d,%d #%08x", x1, y1, x2, y2, color));
   }

   public void m_280480_(ItemStack stack, int x, int y) {
      calls.add(String.format("item %d,%d %s", x, y, stack.m_41786_().getString()));
   }

   public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
      calls.add(String.format("text %d,%d #%08x %s", x, y, color, text));
      return x + font.m_92895_(text);
   }
}
