/*
 * Runs one scripted session against the stub game and prints what the player would see. main loads
 * the mod, builds a level with a partly filled shulker box and a full one, and gives a sneaking
 * player mixed stacks. It then clicks the boxes through click, which clears the level's sound and
 * particle logs first so that each printout holds only that click's effects. Between clicks it
 * renders one HUD frame after the hotbar and prints the recorded draw calls, and printSlots lists
 * every non-empty slot by number, name and count.
 */
package net.mcreator.smartshulkerdeposit;

import com.mojang.blaze3d.platform.Window;

import java.util.function.IntFunction;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.ShulkerBoxBlock;
import net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

/** Does the game's part: loads the mod, builds a small world and fires the events that Forge would fire. */
public class DepositExample {
   public static void main(String[] args) throws InterruptedException {
      new SmartShulkerDepositMod();

      Item cobblestone = new Item("Cobblestone", 64);
      Item torch = new Item("Torch", 64);
      Item enderPearl = new Item("Ender Pearl", 16);
      Item stone = new Item("Stone", 64);

      ServerLevel level = new ServerLevel();
      BlockPos boxPos = new BlockPos(0, 64, 0);
      ShulkerBoxBlockEntity box = new ShulkerBoxBlockEntity();
      // The box starts with 40 cobblestone, a full stack of 64 torches and 3 ender pearls, so the
      // player's cobblestone, torches and pearls each have a matching stack here.
      box.m_6836_(0, new ItemStack(cobblestone, 40));
      box.m_6836_(1, new ItemStack(torch, 64));
      box.m_6836_(2, new ItemStack(enderPearl, 3));
      level.setBlock(boxPos, new BlockState(new ShulkerBoxBlock()), box);

      BlockPos fullBoxPos = new BlockPos(2, 64, 0);
      ShulkerBoxBlockEntity fullBox = new ShulkerBoxBlockEntity();
      // Fills all 27 slots with 64 stone, so the last click meets a box with no room even though
      // the player holds stone.
      for (int slot = 0; slot < fullBox.m_6643_(); slot++) {
         fullBox.m_6836_(slot, new ItemStack(stone, 64));
      }
      level.setBlock(fullBoxPos, new BlockState(new ShulkerBoxBlock()), fullBox);

      ServerPlayer player = new ServerPlayer();
      // The tests expect a click without sneaking to be left alone, so the player sneaks for every
      // click here.
      player.shiftKeyDown = true;
      Inventory inventory = player.m_150109_();
      // The sword has no match in either box; f_35977_ stays 0, so this is also the selected slot.
      inventory.m_6836_(0, new ItemStack(new Item("Diamond Sword", 1), 1));
      inventory.m_6836_(3, new ItemStack(cobblestone, 64));
      inventory.m_6836_(12, new ItemStack(torch, 20));
      inventory.m_6836_(20, new ItemStack(enderPearl, 16));
      inventory.m_6836_(30, new ItemStack(stone, 32));
      // Constructing it sets the client instance that m_91087_ returns, with this player and a 427
      // by 240 window.
      new Minecraft(player, new Window(427, 240));

      System.out.println("== shift + right-click on the shulker box ==");
      click(level, player, boxPos);
      printSlots("box", box.m_6643_(), box::m_8020_);
      printSlots("player", 36, inventory::m_8020_);

      // The tests expect the card to be drawn 250 ms after a deposit and gone after about three
      // seconds, so this pause falls inside that window.
      Thread.sleep(250);
      GuiGraphics graphics = new GuiGraphics();
      // Fires the event Forge would send after the hotbar overlay; the tests expect nothing to be
      // drawn after any other overlay.
      DepositNotificationOverlay.onRenderGui(new RenderGuiOverlayEvent.Post(new NamedGuiOverlay(VanillaGuiOverlay.HOTBAR.id()), graphics));
      System.out.println("== HUD frame after the hotbar ==");
      graphics.calls.forEach(System.out::println);

      System.out.println("== the same box again ==");
      // Clicks the box again after its matching stacks have moved, to show what the handler
      // reports then.
      click(level, player, boxPos);
      System.out.println("== a full box ==");
      // The tests expect a full box to give "Shulker Box is full", with the player's stone left in
      // place.
      click(level, player, fullBoxPos);
   }

   private static void click(ServerLevel level, ServerPlayer player, BlockPos pos) {
      level.sounds.clear();
      level.particles.clear();
      // Calls the handler directly rather than through an event bus, so the event's canceled flag
      // and result show only what the handler set.
      PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, level, pos);
      SmartShulkerDepositHandler.onRightClickBlock(event);
      System.out.println("action bar: " + player.lastMessage.getString());
      // The result stays PASS unless the handler sets it; the tests expect SUCCESS for a click
      // that was taken.
      System.out.println("canceled: " + event.isCanceled() + ", result: " + event.getCancellationResult());
      System.out.println("sounds: " + level.sounds);
      System.out.println("particles: " + level.particles);
   }

   private static void printSlots(String name, int size, IntFunction<ItemStack> slots) {
      StringBuilder line = new StringBuilder(name + ":");
      for (int slot = 0; slot < size; slot++) {
         ItemStack stack = slots.apply(slot);
         // Skips empty slots, including those still holding the shared f_41583_ stack.
         if (!stack.m_41619_()) {
            line.append(" [").append(slot).append("] ").append(stack.m_41786_().getString()).append(" x").append(stack.m_41613_());
         }
      }
      System.out.println(line);
   }
}
