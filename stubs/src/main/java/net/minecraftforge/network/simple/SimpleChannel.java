// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/** Carries each message from the integrated server to the client in this process, through its bytes. */
public class SimpleChannel {
   private final ResourceLocation name;
   private final String version;
   private final Predicate<String> clientAcceptedVersions;
   private final Map<Class<?>, Codec<?>> messages = new HashMap<>();

   public SimpleChannel(ResourceLocation name, String version, Predicate<String> clientAcceptedVersions) {
      this.name = name;
      this.version = version;
      this.clientAcceptedVersions = clientAcceptedVersions;
   }

   /**
    * The index is ignored.
    */
   public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
      messages.put(type, new Codec<>(encoder, decoder, handler));
   }

   /**
    * Ignores the target and runs the handler at once, unlike Forge, which sends through the
    * player's connection.
    */
   @SuppressWarnings("unchecked")
   public <M> void send(PacketDistributor.PacketTarget target, M message) {
      Codec<M> codec = (Codec<M>) messages.get(message.getClass());
      if (codec == null) {
         throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name);
      }
      // Forge checks versions at handshake, not per message.
      if (!clientAcceptedVersions.test(version)) {
         return;
      }
      FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
      codec.encoder.accept(message, buffer);
      NetworkEvent.Context context = new NetworkEvent.Context();
      codec.handler.accept(codec.decoder.apply(buffer), () -> context);
   }

   private record Codec<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
   }
}
