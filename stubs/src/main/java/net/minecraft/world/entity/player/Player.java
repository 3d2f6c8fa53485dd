// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;

public class Player {
   private final Inventory inventory = new Inventory();
   public boolean shiftKeyDown;
   /** What the action bar shows. */
   public Component lastMessage;

   public boolean m_6144_() {
      return shiftKeyDown;
   }

   public Inventory m_150109_() {
      return inventory;
   }

   /**
    * The actionBar flag is ignored; every message lands here.
    */
   public void m_5661_(Component message, boolean actionBar) {
      lastMessage = message;
   }
}
