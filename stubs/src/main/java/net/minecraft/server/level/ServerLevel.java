// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
   public final List<String> particles = new ArrayList<>();

   public ServerLevel() {
      super(false);
   }

   /**
    * Returns count; Minecraft returns how many players got particles.
    */
   public int m_8767_(SimpleParticleType type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
      particles.add(String.format("%s x%d at %.2f,%.2f,%.2f", type.name(), count, x, y, z));
      return count;
   }
}
