/*
 * Registers two key bindings, on G and H by default, and a client tick handler that drains each
 * binding's queued presses. For each press, it sends the matching empty payload to the server only
 * if the local player holds the staff in either hand. The server repeats that hand check before
 * acting.
 */
package peltavel;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_304;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class HeartboundConfectionStaffClient implements ClientModInitializer {
	/**
	 * Assigned in onInitializeClient before the tick handler that reads them is registered.
	 */
	private static class_304 CAKE_BLAST_KEY;
	private static class_304 CAKE_HOUSE_KEY;

	@Override
	public void onInitializeClient() {
		CAKE_BLAST_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
				"key." + HeartboundConfectionStaff.MOD_ID + ".cake_blast",
				GLFW.GLFW_KEY_G,
				"category." + HeartboundConfectionStaff.MOD_ID + ".controls"
		));
		CAKE_HOUSE_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
				"key." + HeartboundConfectionStaff.MOD_ID + ".cake_house",
				GLFW.GLFW_KEY_H,
				"category." + HeartboundConfectionStaff.MOD_ID + ".controls"
		));

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// With no local player, the handler returns without calling method_1436, so any queued
			// presses are left unconsumed this tick.
			if (client.field_1724 == null) return;

			// Polled until false, so several presses within one tick each send a packet; presses
			// made while not holding the staff are consumed and dropped by continue.
			while (CAKE_BLAST_KEY.method_1436()) {
				class_1657 player = client.field_1724;
				class_1799 main = player.method_6047();
				class_1799 off = player.method_6079();
				boolean holding = main.method_31574(HeartboundConfectionStaff.HeartboundConfectionStaff_ITEM)
						|| off.method_31574(HeartboundConfectionStaff.HeartboundConfectionStaff_ITEM);
				if (!holding) continue;

				ClientPlayNetworking.send(new HeartboundConfectionStaff.CakeBlastPayload());
			}
			while (CAKE_HOUSE_KEY.method_1436()) {
				class_1657 player = client.field_1724;
				class_1799 main = player.method_6047();
				class_1799 off = player.method_6079();
				boolean holding = main.method_31574(HeartboundConfectionStaff.HeartboundConfectionStaff_ITEM)
						|| off.method_31574(HeartboundConfectionStaff.HeartboundConfectionStaff_ITEM);
				if (!holding) continue;

				ClientPlayNetworking.send(new HeartboundConfectionStaff.CakeHousePayload());
			}
		});

		HeartboundConfectionStaff.LOGGER.info("Heartbound Confection Staff Mod Client Initializer loaded.");
	}
}
