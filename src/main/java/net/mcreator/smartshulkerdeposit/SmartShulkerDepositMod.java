/*
 * Declares the mod with id smart_shulker_deposit and, once constructed, registers
 * DepositNotificationMessage on its network channel as message 0, using that class's encode,
 * decode and handle methods.
 */
package net.mcreator.smartshulkerdeposit;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod("smart_shulker_deposit")
public class SmartShulkerDepositMod {
   private static final String PROTOCOL_VERSION = "1";
   /**
    * Each side accepts the channel only when the other side reports version 1.
    */
   public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation("smart_shulker_deposit", "smart_shulker_deposit"), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

   public SmartShulkerDepositMod() {
      PACKET_HANDLER.registerMessage(0, DepositNotificationMessage.class, DepositNotificationMessage::encode, DepositNotificationMessage::decode, DepositNotificationMessage::handle);
   }
}
