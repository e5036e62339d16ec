// Stand-in for Minecraft's client: its player, playing on the integrated server in the same process;
// a client tick ends with Fabric's END_CLIENT_TICK listeners.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static class_310 instance;
    public final MinecraftServer server;
    public class_1657 field_1724;

    public class_310(MinecraftServer server) {
        this.server = server;
        instance = this;
    }

    public static class_310 method_1551() { return instance; }

    public void method_1574() { ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this); }
}
