/*
 * Exercises the deposit handler and the HUD overlay against the stub game with JUnit 5. JUnit
 * makes a new instance for each test, so each test starts with a fresh level holding an empty
 * shulker box at 0,64,0 and a sneaking player who is also the client's player. click sends a
 * right-click event straight to SmartShulkerDepositHandler and returns it, and drawHud runs one
 * overlay pass and returns the recorded draw calls. The tests then check the action-bar text and
 * style, slot counts, the number of logged sounds and particles, and which texts and item icons
 * the card draws.
 */
package net.mcreator.smartshulkerdeposit;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.Window;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ShulkerBoxBlock;
import net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SmartShulkerDepositTest {
   /**
    * Shared by all tests; Item is a record, so any Item with the same name and size compares equal
    * to these.
    */
   private static final Item COBBLESTONE = new Item("Cobblestone", 64);
   private static final Item TORCH = new Item("Torch", 64);
   private final ServerLevel level = new ServerLevel();
   private final BlockPos pos = new BlockPos(0, 64, 0);
   private final ShulkerBoxBlockEntity box = new ShulkerBoxBlockEntity();
   private final ServerPlayer player = new ServerPlayer();
   /**
    * The player's own inventory, so slots set here are the ones the handler reads.
    */
   private final Inventory inventory = player.m_150109_();

   @BeforeEach
   void loadModAndWorld() {
      new SmartShulkerDepositMod();
      // Makes this player the client instance's player before any HUD pass is drawn.
      new Minecraft(player, new Window(427, 240));
      level.setBlock(pos, new BlockState(new ShulkerBoxBlock()), box);
      // Sneaking is the default; ordinaryClicksAreLeftAlone turns it off to check a plain click.
      player.shiftKeyDown = true;
   }

   /**
    * Takes the level as a parameter so that a test can click in a client-side level or in one
    * whose block is not a shulker box.
    */
   private PlayerInteractEvent.RightClickBlock click(Level clickedLevel) {
      PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, clickedLevel, pos);
      SmartShulkerDepositHandler.onRightClickBlock(event);
      return event;
   }

   private static List<String> drawHud(ResourceLocation overlay) {
      GuiGraphics graphics = new GuiGraphics();
      DepositNotificationOverlay.onRenderGui(new RenderGuiOverlayEvent.Post(new NamedGuiOverlay(overlay), graphics));
      return graphics.calls;
   }

   /**
    * Recorded text calls read "text x,y #colour text", so this compares only the trailing text and
    * ignores position and colour.
    */
   private static boolean drawsText(List<String> calls, String text) {
      return calls.stream().anyMatch(call -> call.startsWith("text ") && call.endsWith(" " + text));
   }

   /**
    * A taken click shows the message on the action bar, cancels the event so Forge skips the
    * normal interaction, and reports SUCCESS.
    */
   private void assertClickTaken(PlayerInteractEvent.RightClickBlock event, String message) {
      assertEquals(message, player.lastMessage.getString());
      assertTrue(event.isCanceled());
      assertEquals(InteractionResult.SUCCESS, event.getCancellationResult());
   }

   @Test
   void forgeLoadsTheModWithItsChannel() throws Exception {
      // The annotation can only be read here because Mod has runtime retention; mods.toml must
      // then declare the same modId.
      String modId = SmartShulkerDepositMod.class.getAnnotation(Mod.class).value();
      try (InputStream toml = getClass().getResourceAsStream("/META-INF/mods.toml")) {
         assertTrue(new String(toml.readAllBytes(), StandardCharsets.UTF_8).contains("modId=\"" + modId + "\""));
      }
      DepositNotificationMessage message = new DepositNotificationMessage(List.of(new ItemStack(TORCH, 3)), List.of(3), 3, 1);
      // Passes only if the message can be encoded and sent to the player without throwing.
      assertDoesNotThrow(() -> SmartShulkerDepositMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), message));
   }

   @Test
   void depositsMatchingStacksTopsUpFirstAndSkipsTheHeldSlot() {
      box.m_6836_(1, new ItemStack(COBBLESTONE, 60));
      inventory.f_35977_ = 2;
      inventory.m_6836_(2, new ItemStack(COBBLESTONE, 5));
      inventory.m_6836_(10, new ItemStack(COBBLESTONE, 4));
      inventory.m_6836_(30, new ItemStack(COBBLESTONE, 6));
      inventory.m_6836_(31, new ItemStack(TORCH, 7));

      // Trace: slots 10 and 30 hold 4 + 6 = 10 cobblestone; 4 top box slot 1 up from 60 to 64 and
      // the other 6 start box slot 0, while held slot 2 and the torches stay put.
      assertClickTaken(click(level), "Deposited Cobblestone x10");
      assertEquals(64, box.m_8020_(1).m_41613_());
      assertEquals(6, box.m_8020_(0).m_41613_());
      assertTrue(inventory.m_8020_(10).m_41619_() && inventory.m_8020_(30).m_41619_());
      assertEquals(5, inventory.m_8020_(2).m_41613_());
      assertEquals(7, inventory.m_8020_(31).m_41613_());
      // A successful deposit is expected to log three sounds and three particle calls.
      assertEquals(3, level.sounds.size());
      assertEquals(3, level.particles.size());

      // The second click takes the 5 from held slot 2 after all, raising box slot 0 from 6 to 11
      // and emptying slot 2.
      assertClickTaken(click(level), "Deposited Cobblestone x5");
      assertEquals(11, box.m_8020_(0).m_41613_());
      assertTrue(inventory.m_8020_(2).m_41619_());
   }

   @Test
   void fullBoxIsReported() {
      // All 27 slots hold full stacks of cobblestone, so the 8 in the inventory match but cannot
      // fit anywhere.
      for (int slot = 0; slot < box.m_6643_(); slot++) {
         box.m_6836_(slot, new ItemStack(COBBLESTONE, 64));
      }
      inventory.m_6836_(5, new ItemStack(COBBLESTONE, 8));

      assertClickTaken(click(level), "Shulker Box is full");
      // A full box is reported in red bold, leaves the 8 in place, and logs two sounds and two
      // particle calls.
      assertEquals(List.of(ChatFormatting.RED, ChatFormatting.BOLD), ((MutableComponent) player.lastMessage).style);
      assertEquals(8, inventory.m_8020_(5).m_41613_());
      assertEquals(2, level.sounds.size());
      assertEquals(2, level.particles.size());
   }

   @Test
   void nothingToDepositIsReportedForOtherItemsAndForAnEmptyBox() {
      // With the box still empty, there is no stack in it for the cobblestone to match.
      inventory.m_6836_(5, new ItemStack(COBBLESTONE, 8));
      assertClickTaken(click(level), "No matching items found");
      // This case is shown in gray and logs only one sound.
      assertEquals(List.of(ChatFormatting.GRAY), ((MutableComponent) player.lastMessage).style);
      assertEquals(1, level.sounds.size());

      // A torch in the box still does not match cobblestone, so the 8 stay where they are.
      box.m_6836_(0, new ItemStack(TORCH, 1));
      assertClickTaken(click(level), "No matching items found");
      assertEquals(8, inventory.m_8020_(5).m_41613_());
   }

   @Test
   void ordinaryClicksAreLeftAlone() {
      box.m_6836_(0, new ItemStack(COBBLESTONE, 1));
      inventory.m_6836_(5, new ItemStack(COBBLESTONE, 8));
      // Both levels share the same box entity: one is client-side, the other is a server level
      // whose block at pos is a plain Block, so only the side or the block type differs.
      Level clientLevel = new Level(true);
      clientLevel.setBlock(pos, new BlockState(new ShulkerBoxBlock()), box);
      Level chestLevel = new ServerLevel();
      chestLevel.setBlock(pos, new BlockState(new Block()), box);

      // Neither case should cancel the event, and its result should stay at the default PASS.
      for (Level clickedLevel : List.of(clientLevel, chestLevel)) {
         PlayerInteractEvent.RightClickBlock event = click(clickedLevel);
         assertFalse(event.isCanceled());
         assertEquals(InteractionResult.PASS, event.getCancellationResult());
      }
      // A click on the real shulker box without sneaking must not be canceled, must show no
      // action-bar message, and must leave the inventory unchanged.
      player.shiftKeyDown = false;
      assertFalse(click(level).isCanceled());
      assertNull(player.lastMessage);
      assertEquals(8, inventory.m_8020_(5).m_41613_());
   }

   @Test
   void hudCardShowsOneKindAfterTheHotbarForThreeSeconds() throws InterruptedException {
      box.m_6836_(0, new ItemStack(COBBLESTONE, 1));
      inventory.m_6836_(5, new ItemStack(COBBLESTONE, 8));
      click(level);
      // The click time is taken now so that the later wait can subtract the time already spent.
      long clicked = System.currentTimeMillis();
      Thread.sleep(250);

      List<String> calls = drawHud(VanillaGuiOverlay.HOTBAR.id());
      // With one kind deposited, the card's title is the item name in bold and its line reads
      // "Deposited x8", with a single item icon.
      assertTrue(drawsText(calls, ChatFormatting.BOLD + "Cobblestone"));
      assertTrue(drawsText(calls, "Deposited x8"));
      assertEquals(1, calls.stream().filter(call -> call.startsWith("item ")).count());
      // Drawing after another overlay such as chat_panel records nothing, so the card appears only
      // after the hotbar.
      assertTrue(drawHud(new ResourceLocation("minecraft", "chat_panel")).isEmpty());

      // Waits until 3050 ms after the click, just past three seconds; Math.max keeps the wait from
      // going negative, since Thread.sleep rejects a negative value.
      Thread.sleep(Math.max(0, clicked + 3050 - System.currentTimeMillis()));
      assertTrue(drawHud(VanillaGuiOverlay.HOTBAR.id()).isEmpty());
   }

   @Test
   void hudCardShowsSeveralKindsWithAtMostSixIcons() throws InterruptedException {
      // Eight kinds, with 1 of each in box slots 0-7 and 2 of each in inventory slots 10-17, so 8
      // × 2 = 16 items of 8 types are deposited.
      for (int kind = 0; kind < 8; kind++) {
         Item item = new Item("Item " + kind, 64);
         box.m_6836_(kind, new ItemStack(item, 1));
         inventory.m_6836_(10 + kind, new ItemStack(item, 2));
      }
      assertClickTaken(click(level), "Deposited 16 items from 8 types");
      Thread.sleep(250);

      List<String> calls = drawHud(VanillaGuiOverlay.HOTBAR.id());
      assertTrue(drawsText(calls, ChatFormatting.BOLD + "Multiple Items"));
      assertTrue(drawsText(calls, "Deposited 16 items from 8 types"));
      // With eight kinds, only six icons are drawn, and "+2" stands for the 8 − 6 kinds left out.
      assertTrue(drawsText(calls, "+2"));
      assertEquals(6, calls.stream().filter(call -> call.startsWith("item ")).count());
   }
}
