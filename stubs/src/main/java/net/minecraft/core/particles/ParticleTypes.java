// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.core.particles;

public class ParticleTypes {
   /**
    * Each type records only its field name, for the logs.
    */
   public static final SimpleParticleType f_123748_ = new SimpleParticleType("f_123748_");
   public static final SimpleParticleType f_123810_ = new SimpleParticleType("f_123810_");
   public static final SimpleParticleType f_123750_ = new SimpleParticleType("f_123750_");
   public static final SimpleParticleType f_123792_ = new SimpleParticleType("f_123792_");
   public static final SimpleParticleType f_123762_ = new SimpleParticleType("f_123762_");
}
