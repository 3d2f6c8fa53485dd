// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public class SoundEvents {
   /**
    * Each holds its field name, not a resource location.
    */
   public static final SoundEvent f_12019_ = new SoundEvent("f_12019_");
   public static final SoundEvent f_11871_ = new SoundEvent("f_11871_");
   public static final SoundEvent f_144243_ = new SoundEvent("f_144243_");
   public static final SoundEvent f_12415_ = new SoundEvent("f_12415_");
   public static final Holder<SoundEvent> f_12209_ = new Holder<>(new SoundEvent("f_12209_"));
   public static final SoundEvent f_12408_ = new SoundEvent("f_12408_");
}
