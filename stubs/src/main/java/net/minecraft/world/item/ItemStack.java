// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.item;

import java.util.Objects;

import net.minecraft.network.chat.Component;

public class ItemStack {
   public static final ItemStack f_41583_ = new ItemStack(null, 0);
   public final Item item;
   private int count;

   public ItemStack(Item item, int count) {
      this.item = item;
      this.count = count;
   }

   public static boolean m_150942_(ItemStack a, ItemStack b) {
      return Objects.equals(a.item, b.item);
   }

   public boolean m_41619_() {
      return item == null || count <= 0;
   }

   public int m_41613_() {
      return m_41619_() ? 0 : count;
   }

   public void m_41764_(int count) {
      this.count = count;
   }

   public void m_41769_(int amount) {
      count += amount;
   }

   public void m_41774_(int amount) {
      count -= amount;
   }

   /**
    * Throws when item is null, as in f_41583_; Minecraft answers with air's size.
    */
   public int m_41741_() {
      return item.maxStackSize();
   }

   public ItemStack m_41777_() {
      return m_41619_() ? f_41583_ : new ItemStack(item, count);
   }

   public Component m_41786_() {
      return Component.m_237113_(item.name());
   }
}
