// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class FriendlyByteBuf {
   private final ByteBuf source;

   public FriendlyByteBuf(ByteBuf source) {
      this.source = source;
   }

   public FriendlyByteBuf m_130130_(int value) {
      while ((value & ~0x7F) != 0) {
         source.writeByte(value & 0x7F | 0x80);
         value >>>= 7;
      }
      source.writeByte(value);
      return this;
   }

   public int m_130242_() {
      int value = 0;
      int shift = 0;
      byte part;
      do {
         part = source.readByte();
         value |= (part & 0x7F) << shift;
         shift += 7;
      } while ((part & 0x80) != 0);
      return value;
   }

   /** Writes the count, then, for a stack that is not empty, its item's name and max stack size. */
   public FriendlyByteBuf m_130055_(ItemStack stack) {
      m_130130_(stack.m_41613_());
      if (!stack.m_41619_()) {
         byte[] name = stack.item.name().getBytes(StandardCharsets.UTF_8);
         m_130130_(name.length);
         source.writeBytes(name);
         m_130130_(stack.m_41741_());
      }
      return this;
   }

   /**
    * Builds a new Item from the name and size that were sent; Minecraft looks the item up in its
    * registry instead.
    */
   public ItemStack m_130267_() {
      int count = m_130242_();
      if (count == 0) {
         return ItemStack.f_41583_;
      }
      String name = source.readCharSequence(m_130242_(), StandardCharsets.UTF_8).toString();
      return new ItemStack(new Item(name, m_130242_()), count);
   }
}
