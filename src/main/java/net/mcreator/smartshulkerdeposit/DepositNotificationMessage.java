/*
 * Carries a deposit summary to the client as item stacks paired index by index with counts, plus a
 * total and a type count. encode writes a size prefix, then each stack followed by its count, then
 * the two totals. decode reads them back in that order and rebuilds the message through the
 * constructor. handle passes the fields to DepositNotificationOverlay.show, only on the client.
 */
package net.mcreator.smartshulkerdeposit;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class DepositNotificationMessage {
   /**
    * Entry i pairs with entry i in itemCounts, and the constructor keeps both lists the same
    * length.
    */
   private final List<ItemStack> itemStacks = new ArrayList<>();
   private final List<Integer> itemCounts = new ArrayList<>();
   private final int totalDeposited;
   private final int itemTypes;

   public DepositNotificationMessage(List<ItemStack> itemStacks, List<Integer> itemCounts, int totalDeposited, int itemTypes) {
      // Create a copy of each stack with count 1 for display purposes
      for (int i = 0; i < itemStacks.size(); i++) {
         ItemStack copy = itemStacks.get(i).m_41777_();
         copy.m_41764_(1); // Set to 1 so it only shows the icon, not count
         this.itemStacks.add(copy);
         // Missing counts are padded with 0, so two stacks with one count give counts [n, 0];
         // surplus counts are dropped.
         this.itemCounts.add(i < itemCounts.size() ? itemCounts.get(i) : 0);
      }
      this.totalDeposited = totalDeposited;
      this.itemTypes = itemTypes;
   }

   public static void encode(DepositNotificationMessage message, FriendlyByteBuf buffer) {
      // Write number of item stacks
      buffer.m_130130_(message.itemStacks.size());
      // Write each item stack and its count
      for (int i = 0; i < message.itemStacks.size(); i++) {
         buffer.m_130055_(message.itemStacks.get(i));
         buffer.m_130130_(message.itemCounts.get(i));
      }
      buffer.m_130130_(message.totalDeposited);
      buffer.m_130130_(message.itemTypes);
   }

   /**
    * Reads fields in exactly the order encode wrote them, so a change to one must be mirrored in
    * the other or every later field is misread.
    */
   public static DepositNotificationMessage decode(FriendlyByteBuf buffer) {
      int size = buffer.m_130242_();
      List<ItemStack> stacks = new ArrayList<>();
      List<Integer> counts = new ArrayList<>();
      for (int i = 0; i < size; i++) {
         stacks.add(buffer.m_130267_());
         counts.add(buffer.m_130242_());
      }
      int totalDeposited = buffer.m_130242_();
      int itemTypes = buffer.m_130242_();
      return new DepositNotificationMessage(stacks, counts, totalDeposited, itemTypes);
   }

   public static void handle(DepositNotificationMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
      NetworkEvent.Context context = contextSupplier.get();
      // The display is deferred through enqueueWork and gated to the client distribution, so the
      // overlay class is only touched on a client.
      context.enqueueWork(() -> {
         DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            DepositNotificationOverlay.show(message.itemStacks, message.itemCounts, message.totalDeposited, message.itemTypes);
         });
      });
      // Marked handled immediately, even though the overlay update runs later from the queue.
      context.setPacketHandled(true);
   }
}
