// Stand-in for Forge (not the real mod loader): only what the mod calls, written from its callers.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.standin.Host;

/**
 * A message sent to the server is encoded to bytes, decoded from them and handed to its handler
 * with the one player as its sender.
 */
public class SimpleChannel {
    private record Registration<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final ResourceLocation name;
    private final Map<Class<?>, Registration<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
        messages.put(messageType, new Registration<>(index, encoder, decoder, messageConsumer));
    }

    public boolean isRegistered(Class<?> messageType) {
        return messages.containsKey(messageType);
    }

    /**
     * Unlike Forge, which sends the packet over the connection, this runs the handler at once, in
     * the caller's thread.
     */
    @SuppressWarnings("unchecked")
    public <M> void sendToServer(M message) {
        Registration<M> reg = (Registration<M>) messages.get(message.getClass());
        if (reg == null) {
            throw new IllegalArgumentException("Unregistered message " + message.getClass() + " on " + name);
        }
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.writeInt(reg.index());
        reg.encoder().accept(message, buf);
        if (buf.readInt() != reg.index()) {
            throw new IllegalStateException("Bad message index");
        }
        M decoded = reg.decoder().apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(Host.get().serverPlayer());
        reg.handler().accept(decoded, () -> context);
    }
}
