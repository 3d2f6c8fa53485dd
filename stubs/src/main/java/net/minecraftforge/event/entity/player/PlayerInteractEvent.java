// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class PlayerInteractEvent {
   /**
    * Carries no hand, face or hit vector, and no useBlock or useItem results, unlike Forge's
    * event.
    */
   public static class RightClickBlock {
      private final Player player;
      private final Level level;
      private final BlockPos pos;
      private boolean canceled;
      private InteractionResult cancellationResult = InteractionResult.PASS;

      public RightClickBlock(Player player, Level level, BlockPos pos) {
         this.player = player;
         this.level = level;
         this.pos = pos;
      }

      public Player getEntity() {
         return player;
      }

      public Level getLevel() {
         return level;
      }

      public BlockPos getPos() {
         return pos;
      }

      public boolean isCanceled() {
         return canceled;
      }

      public void setCanceled(boolean canceled) {
         this.canceled = canceled;
      }

      public InteractionResult getCancellationResult() {
         return cancellationResult;
      }

      public void setCancellationResult(InteractionResult result) {
         this.cancellationResult = result;
      }
   }
}
