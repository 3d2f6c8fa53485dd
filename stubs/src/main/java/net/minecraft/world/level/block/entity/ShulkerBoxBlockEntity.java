// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class ShulkerBoxBlockEntity extends BlockEntity {
   private final ItemStack[] items = new ItemStack[27];

   public ShulkerBoxBlockEntity() {
      Arrays.fill(items, ItemStack.f_41583_);
   }

   public int m_6643_() {
      return items.length;
   }

   public int m_6893_() {
      return 64;
   }

   public ItemStack m_8020_(int slot) {
      return items[slot];
   }

   public void m_6836_(int slot, ItemStack stack) {
      items[slot] = stack;
   }

   /**
    * Empty here; Minecraft flags the chunk as needing saving.
    */
   public void m_6596_() {
   }
}
