/*
 * Moves items from a player's inventory into a shulker box when the player right-clicks the box,
 * as long as the box already holds that kind of item, and then reports what happened.
 * onRightClickBlock checks the click, and depositMatchingItems builds a list of the distinct items
 * in the box and passes each player slot through tryDepositSlot. Every transfer is tallied in one
 * DepositResult. moveIntoShulker fills partial box stacks before it uses empty slots. The tally
 * then picks one of three particle and sound reactions and a coloured status message, and a
 * DepositNotificationMessage is also sent to a ServerPlayer after a deposit.
 */
package net.mcreator.smartshulkerdeposit;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.ShulkerBoxBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "smart_shulker_deposit", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SmartShulkerDepositHandler {

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getEntity();
        Level level = event.getLevel();
        BlockPos pos = event.getPos();

        if (level.m_5776_()) return;

        // Shift + right click only; otherwise Minecraft opens the shulker normally.
        if (!player.m_6144_()) return;

        BlockState state = level.m_8055_(pos);
        if (!(state.m_60734_() instanceof ShulkerBoxBlock)) return;

        BlockEntity blockEntity = level.m_7702_(pos);
        // Both the block and its block entity must be shulker types before anything is moved, so
        // the cast to ShulkerBoxBlockEntity always succeeds past this point.
        if (!(blockEntity instanceof ShulkerBoxBlockEntity shulker)) return;

        DepositResult result = depositMatchingItems(player, shulker);

        // Both the box and the player inventory are flagged through m_6596_ only when at least one
        // item actually moved.
        if (result.totalDeposited > 0) {
            shulker.m_6596_();
            player.m_150109_().m_6596_();

            playHappyDepositReaction(level, pos, result.totalDeposited);

            if (player instanceof ServerPlayer serverPlayer) {
                SmartShulkerDepositMod.PACKET_HANDLER.send(
                        PacketDistributor.PLAYER.with(() -> serverPlayer),
                        new DepositNotificationMessage(
                                result.getDisplayStacks(),
                                result.getDisplayCounts(),
                                result.totalDeposited,
                                result.itemTypes
                        )
                );
            }

            player.m_5661_(result.getMessage(), true);
        } else if (result.foundMatchingItems && !result.hasSpaceForMatchingItems || isShulkerCompletelyFull(shulker)) {
            playFullShulkerReaction(level, pos);
            player.m_5661_(
                    Component.m_237113_("Shulker Box is full")
                            .m_130944_(ChatFormatting.RED, ChatFormatting.BOLD),
                    true
            );
        } else {
            // Reached when nothing matched and the box still has an empty slot, which includes a
            // box that is completely empty.
            playNoMatchReaction(level, pos);
            player.m_5661_(
                    Component.m_237113_("No matching items found")
                            .m_130940_(ChatFormatting.GRAY),
                    true
            );
        }

        // Every path that passes the early checks cancels the event, so the normal interaction
        // with the box never follows a deposit attempt.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
    }

    /**
     * Only items already present in the box are candidates. An empty box gives an empty template
     * list and returns the zeroed result at once.
     */
    private static DepositResult depositMatchingItems(Player player, ShulkerBoxBlockEntity shulker) {
        Inventory inventory = player.m_150109_();
        List<ItemStack> shulkerTemplates = getShulkerTemplates(shulker);
        DepositResult result = new DepositResult();

        if (shulkerTemplates.isEmpty()) return result;

        // Slots 0 to 35 are scanned, and the held slot is skipped so the held stack is kept
        // whenever another slot can supply items. For example, if the player holds 64 cobblestone
        // and has 32 more in another slot, only those 32 move.
        int selectedSlot = inventory.f_35977_;

        // First pass: deposit matching stacks from the main/hotbar inventory, skipping the held slot.
        for (int playerSlot = 0; playerSlot < 36; playerSlot++) {
            if (playerSlot == selectedSlot) continue;

            tryDepositSlot(inventory, playerSlot, shulker, shulkerTemplates, result);
        }

        // Second pass: if nothing was deposited, try the held item itself.
        if (result.totalDeposited == 0) {
            // The held slot is tried only when the first pass moved nothing, so a player who holds
            // the only matching stack can still deposit it.
            tryDepositSlot(inventory, selectedSlot, shulker, shulkerTemplates, result);
        }

        return result;
    }

    private static void tryDepositSlot(Inventory inventory, int playerSlot, ShulkerBoxBlockEntity shulker, List<ItemStack> shulkerTemplates, DepositResult result) {
        ItemStack playerStack = inventory.m_8020_(playerSlot);
        if (playerStack.m_41619_()) return;
        // The found and space flags are set before the move so the caller can tell "no match"
        // apart from "match but full".
        if (!matchesAnyTemplate(playerStack, shulkerTemplates)) return;

        result.foundMatchingItems = true;

        if (canMoveAnyIntoShulker(playerStack, shulker)) {
            result.hasSpaceForMatchingItems = true;
        }

        // The one-item preview is copied before the move, because moving shrinks playerStack and
        // may empty it, and add() ignores empty stacks.
        ItemStack depositedItemPreview = playerStack.m_41777_();
        depositedItemPreview.m_41764_(1);

        int before = playerStack.m_41613_();
        moveIntoShulker(playerStack, shulker);
        int after = playerStack.m_41613_();
        int moved = before - after;

        if (moved > 0) {
            result.add(depositedItemPreview, moved);
            // The shrunk stack is written back into its slot only when the count actually changed.
            inventory.m_6836_(playerSlot, playerStack);
        }

        if (playerStack.m_41619_()) {
            inventory.m_6836_(playerSlot, ItemStack.f_41583_);
        }
    }

    /**
     * Returns one single-count copy per distinct item, compared with m_150942_, in the order of
     * the first box slot that holds each item.
     */
    private static List<ItemStack> getShulkerTemplates(ShulkerBoxBlockEntity shulker) {
        List<ItemStack> templates = new ArrayList<>();

        for (int slot = 0; slot < shulker.m_6643_(); slot++) {
            ItemStack stack = shulker.m_8020_(slot);
            if (stack.m_41619_()) continue;

            boolean alreadyAdded = false;
            for (ItemStack template : templates) {
                if (ItemStack.m_150942_(stack, template)) {
                    alreadyAdded = true;
                    break;
                }
            }

            if (!alreadyAdded) {
                ItemStack copy = stack.m_41777_();
                copy.m_41764_(1);
                templates.add(copy);
            }
        }

        return templates;
    }

    private static boolean matchesAnyTemplate(ItemStack stack, List<ItemStack> templates) {
        for (ItemStack template : templates) {
            if (ItemStack.m_150942_(stack, template)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns true at the first empty slot, or at the first matching stack that sits below the
     * lower of its own limit and the box limit. For example, with a box limit of 64, a matching
     * stack whose own limit of 16 is already reached has no space, so the scan goes on.
     */
    private static boolean canMoveAnyIntoShulker(ItemStack playerStack, ShulkerBoxBlockEntity shulker) {
        if (playerStack.m_41619_()) return false;

        for (int slot = 0; slot < shulker.m_6643_(); slot++) {
            ItemStack shulkerStack = shulker.m_8020_(slot);
            if (shulkerStack.m_41619_()) return true;

            if (ItemStack.m_150942_(playerStack, shulkerStack)) {
                int maxStackSize = Math.min(shulkerStack.m_41741_(), shulker.m_6893_());
                int space = maxStackSize - shulkerStack.m_41613_();
                if (space > 0) return true;
            }
        }

        return false;
    }

    /**
     * "Full" here means only that no slot is empty. Partial stacks still count as occupied.
     */
    private static boolean isShulkerCompletelyFull(ShulkerBoxBlockEntity shulker) {
        for (int slot = 0; slot < shulker.m_6643_(); slot++) {
            ItemStack stack = shulker.m_8020_(slot);
            if (stack.m_41619_()) return false;
        }

        return true;
    }

    /**
     * Partial stacks are topped up first so they fill before new slots are used. For example, with
     * 40 iron in the box and a limit of 64, 50 iron from the player puts 24 into that stack and
     * the other 26 into the first empty slot.
     */
    private static void moveIntoShulker(ItemStack playerStack, ShulkerBoxBlockEntity shulker) {
        if (playerStack.m_41619_()) return;

        // Top up existing matching stacks first.
        for (int slot = 0; slot < shulker.m_6643_(); slot++) {
            if (playerStack.m_41619_()) return;

            ItemStack shulkerStack = shulker.m_8020_(slot);
            if (shulkerStack.m_41619_()) continue;
            if (!ItemStack.m_150942_(playerStack, shulkerStack)) continue;

            // This uses the same capacity formula as canMoveAnyIntoShulker, so the space check and
            // the actual move agree on which stacks have room.
            int maxStackSize = Math.min(shulkerStack.m_41741_(), shulker.m_6893_());
            int space = maxStackSize - shulkerStack.m_41613_();
            if (space <= 0) continue;

            int amountToMove = Math.min(space, playerStack.m_41613_());
            shulkerStack.m_41769_(amountToMove);
            playerStack.m_41774_(amountToMove);
            // The grown stack is set back into its slot after being changed in place.
            shulker.m_6836_(slot, shulkerStack);
        }

        // Then put the remainder into empty slots.
        for (int slot = 0; slot < shulker.m_6643_(); slot++) {
            if (playerStack.m_41619_()) return;

            ItemStack shulkerStack = shulker.m_8020_(slot);
            if (!shulkerStack.m_41619_()) continue;

            int amountToMove = Math.min(playerStack.m_41741_(), playerStack.m_41613_());
            // The copy keeps the player stack's item data. Only its count is set to the amount
            // moved before the player stack shrinks by that amount.
            ItemStack newStack = playerStack.m_41777_();
            newStack.m_41764_(amountToMove);
            shulker.m_6836_(slot, newStack);
            playerStack.m_41774_(amountToMove);
        }
    }

    private static void playHappyDepositReaction(Level level, BlockPos pos, int deposited) {
        // If the level is not a ServerLevel, the method returns before both the particles and the
        // sounds.
        if (!(level instanceof ServerLevel serverLevel)) return;

        // The effects are centred on the block column, just above its top face.
        double x = pos.m_123341_() + 0.5D;
        double y = pos.m_123342_() + 1.05D;
        double z = pos.m_123343_() + 0.5D;

        // Particle counts grow through integer division and are capped. For example, 100 items
        // give min(14, 4+3) = 7 happy particles and min(7, 1+1) = 2 sparkle particles. The caps
        // are reached at 320 and 576 items.
        int happyParticles = Math.min(14, 4 + deposited / 32);
        int sparkleParticles = Math.min(7, 1 + deposited / 96);

        serverLevel.m_8767_(ParticleTypes.f_123748_, x, y, z, happyParticles, 0.22D, 0.15D, 0.22D, 0.015D);
        serverLevel.m_8767_(ParticleTypes.f_123810_, x, y + 0.08D, z, sparkleParticles, 0.16D, 0.12D, 0.16D, 0.01D);
        serverLevel.m_8767_(ParticleTypes.f_123750_, x, y + 0.18D, z, 1, 0.08D, 0.04D, 0.08D, 0.0D);

        level.m_5594_(null, pos, SoundEvents.f_12019_, SoundSource.BLOCKS, 0.35F, 1.25F);
        level.m_5594_(null, pos, SoundEvents.f_11871_, SoundSource.PLAYERS, 0.18F, 1.55F);
        level.m_5594_(null, pos, SoundEvents.f_144243_, SoundSource.BLOCKS, 0.16F, 1.60F);
    }

    private static void playFullShulkerReaction(Level level, BlockPos pos) {
        if (!(level instanceof ServerLevel serverLevel)) return;

        double x = pos.m_123341_() + 0.5D;
        double y = pos.m_123342_() + 1.08D;
        double z = pos.m_123343_() + 0.5D;

        serverLevel.m_8767_(ParticleTypes.f_123792_, x, y + 0.10D, z, 4, 0.20D, 0.12D, 0.20D, 0.01D);
        serverLevel.m_8767_(ParticleTypes.f_123762_, x, y, z, 6, 0.22D, 0.12D, 0.22D, 0.01D);

        level.m_5594_(null, pos, SoundEvents.f_12415_, SoundSource.BLOCKS, 0.45F, 0.75F);
        level.m_5594_(null, pos, SoundEvents.f_12209_.m_203334_(), SoundSource.BLOCKS, 0.35F, 0.60F);
    }

    /**
     * Unlike the other reactions, this one plays a sound only and has no level-type check.
     */
    private static void playNoMatchReaction(Level level, BlockPos pos) {
        level.m_5594_(null, pos, SoundEvents.f_12408_, SoundSource.BLOCKS, 0.25F, 0.85F);
    }

    /**
     * Gathers the outcome of one deposit. totalDeposited sums every amount, itemTypes equals the
     * number of entries in depositedItems, and primaryItem is the first type added.
     * getDisplayStacks and getDisplayCounts return parallel lists in the same order.
     */
    private static class DepositResult {
        private int totalDeposited = 0;
        private int itemTypes = 0;
        private ItemStack primaryItem = ItemStack.f_41583_;
        private int primaryItemCount = 0;
        private boolean foundMatchingItems = false;
        private boolean hasSpaceForMatchingItems = false;
        private final List<DepositedItem> depositedItems = new ArrayList<>();

        /**
         * For example, add(stone, 20), then add(dirt, 5), then add(stone, 10) gives a total of 35,
         * two types, and stone as the primary item with a count of 30.
         */
        private void add(ItemStack item, int amount) {
            if (item.m_41619_() || amount <= 0) return;

            totalDeposited += amount;

            for (DepositedItem depositedItem : depositedItems) {
                if (ItemStack.m_150942_(depositedItem.stack, item)) {
                    depositedItem.count += amount;
                    // primaryItemCount grows only when the matching entry is also the primary
                    // item.
                    if (ItemStack.m_150942_(primaryItem, item)) {
                        primaryItemCount += amount;
                    }
                    return;
                }
            }

            ItemStack copy = item.m_41777_();
            copy.m_41764_(1);
            depositedItems.add(new DepositedItem(copy, amount));
            itemTypes++;

            // The primary item is set only once, by the first new type added.
            if (primaryItem.m_41619_()) {
                primaryItem = copy.m_41777_();
                primaryItemCount = amount;
            }
        }

        private List<ItemStack> getDisplayStacks() {
            List<ItemStack> stacks = new ArrayList<>();
            for (DepositedItem depositedItem : depositedItems) {
                stacks.add(depositedItem.stack.m_41777_());
            }
            return stacks;
        }

        private List<Integer> getDisplayCounts() {
            List<Integer> counts = new ArrayList<>();
            for (DepositedItem depositedItem : depositedItems) {
                counts.add(depositedItem.count);
            }
            return counts;
        }

        private Component getMessage() {
            // With one type, the message names the item and its count. Otherwise it gives totals,
            // for example "Deposited 35 items from 2 types".
            if (itemTypes == 1 && !primaryItem.m_41619_()) {
                return Component.m_237113_("Deposited ")
                        .m_130940_(ChatFormatting.GREEN)
                        .m_7220_(primaryItem.m_41786_().m_6881_().m_130944_(ChatFormatting.GREEN, ChatFormatting.BOLD))
                        .m_7220_(Component.m_237113_(" x" + primaryItemCount).m_130944_(ChatFormatting.GREEN, ChatFormatting.BOLD));
            }

            return Component.m_237113_("Deposited ")
                    .m_130940_(ChatFormatting.GREEN)
                    .m_7220_(Component.m_237113_(String.valueOf(totalDeposited)).m_130944_(ChatFormatting.GREEN, ChatFormatting.BOLD))
                    .m_7220_(Component.m_237113_(" items from "))
                    .m_7220_(Component.m_237113_(String.valueOf(itemTypes)).m_130944_(ChatFormatting.GREEN, ChatFormatting.BOLD))
                    .m_7220_(Component.m_237113_(" types"));
        }
    }

    /**
     * Holds a single-count copy that identifies the item, while count holds the real amount
     * deposited.
     */
    private static class DepositedItem {
        private final ItemStack stack;
        private int count;

        private DepositedItem(ItemStack stack, int count) {
            // The stack is copied again and set to one item, so later changes to the caller's
            // stack cannot alter the stored entry.
            this.stack = stack.m_41777_();
            this.stack.m_41764_(1);
            this.count = count;
        }
    }
}
