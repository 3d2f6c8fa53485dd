// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
   private final boolean clientSide;
   private final Map<BlockPos, BlockState> states = new HashMap<>();
   private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
   public final List<String> sounds = new ArrayList<>();

   public Level(boolean clientSide) {
      this.clientSide = clientSide;
   }

   public void setBlock(BlockPos pos, BlockState state, BlockEntity blockEntity) {
      states.put(pos, state);
      blockEntities.put(pos, blockEntity);
   }

   public boolean m_5776_() {
      return clientSide;
   }

   /**
    * Returns null for a position that was never set; Minecraft gives an air state there.
    */
   public BlockState m_8055_(BlockPos pos) {
      return states.get(pos);
   }

   public BlockEntity m_7702_(BlockPos pos) {
      return blockEntities.get(pos);
   }

   /**
    * Only logs the call; nothing is played or sent.
    */
   public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
      sounds.add(sound.name() + " " + source + " " + volume + " " + pitch);
   }
}
