// Stand-in for Fabric API's ServerPlayNetworking: a receiver per payload id, called with the server and sending player.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    /** A decoded payload arrived from the player's connection. */
    @SuppressWarnings("unchecked")
    public static void receive(class_8710 payload, MinecraftServer server, class_3222 player) {
        ((PlayPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479())).receive(payload, new Context(server, player));
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(MinecraftServer server, class_3222 player) {
    }
}
