// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

public class DistExecutor {
   /** This game is a client, with its integrated server in the same process. */
   public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
      if (dist == Dist.CLIENT) {
         toRun.get().run();
      }
   }
}
