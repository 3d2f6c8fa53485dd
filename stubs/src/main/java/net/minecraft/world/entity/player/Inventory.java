// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

/** Slots 0-8 are the hotbar, 9-35 the main inventory. */
public class Inventory {
   /**
    * Only 36 slots; Minecraft's adds armor and offhand.
    */
   private final ItemStack[] items = new ItemStack[36];
   public int f_35977_;

   public Inventory() {
      Arrays.fill(items, ItemStack.f_41583_);
   }

   public ItemStack m_8020_(int slot) {
      return items[slot];
   }

   public void m_6836_(int slot, ItemStack stack) {
      items[slot] = stack;
   }

   public void m_6596_() {
   }
}
