/*
 * Registers the staff item and two server-side abilities. onInitialize registers the item, adds it
 * to an item group, and registers two empty client-to-server payloads. Their receivers check on
 * the server thread that the sender holds the staff in either hand, then run performCakeBlast or
 * performCakeHouse. Each ability edits blocks around the player, plays particles and a sound, and
 * applies 1 damage via method_7970 to the staff in the main hand, or in the offhand if the main
 * hand lacks it. HeartboundConfectionStaff_ITEM and the receivers exist only after onInitialize
 * has run.
 */
package peltavel;

import peltavel.item.HeartboundConfectionStaffItem;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_2244;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_2742;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HeartboundConfectionStaff implements ModInitializer {
	public static final String MOD_ID = "heartbound-confection-staff-aw5n7ysi";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
	/**
	 * Carries no data; CODEC is built around a single instance, so the packet type alone is the
	 * message.
	 */
	public record CakeBlastPayload() implements class_8710 {
		public static final class_8710.class_9154<CakeBlastPayload> ID =
				new class_8710.class_9154<>(class_2960.method_60655(MOD_ID, "cake_blast"));
		public static final class_9139<class_9129, CakeBlastPayload> CODEC =
				class_9139.method_56431(new CakeBlastPayload());
		@Override
		public class_8710.class_9154<? extends class_8710> method_56479() {
			return ID;
		}
	}
	/**
	 * Same shape as CakeBlastPayload; only the id path differs, and that id is what tells the two
	 * packets apart.
	 */
	public record CakeHousePayload() implements class_8710 {
		public static final class_8710.class_9154<CakeHousePayload> ID =
				new class_8710.class_9154<>(class_2960.method_60655(MOD_ID, "cake_house"));
		public static final class_9139<class_9129, CakeHousePayload> CODEC =
				class_9139.method_56431(new CakeHousePayload());
		@Override
		public class_8710.class_9154<? extends class_8710> method_56479() {
			return ID;
		}
	}

	/**
	 * Null until onInitialize assigns it. Both receivers and the client tick handler compare held
	 * stacks against it.
	 */
	public static class_1792 HeartboundConfectionStaff_ITEM;

	@Override
	public void onInitialize() {
		LOGGER.info("Initializing Heartbound Confection Staff Mod!");

		class_2960 itemId = class_2960.method_60655(MOD_ID, "peltavel");
		class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, itemId);
		// The same method_7889(1).method_7895(256) settings appear both in the factory lambda and
		// in the initial settings, and registerItem applies the key again before calling the
		// factory.
		HeartboundConfectionStaff_ITEM = registerItem(itemKey,
				settings -> new HeartboundConfectionStaffItem(settings.method_7889(1).method_7895(256)),
				new class_1792.class_1793().method_63686(itemKey).method_7889(1).method_7895(256));

		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(entries -> {
			entries.method_45421(HeartboundConfectionStaff_ITEM);
		});

		// Each payload type is registered in the play client-to-server registry before its
		// receiver, so the server can decode the packet that receiver handles.
		PayloadTypeRegistry.playC2S().register(CakeBlastPayload.ID, CakeBlastPayload.CODEC);
		ServerPlayNetworking.registerGlobalReceiver(CakeBlastPayload.ID, (payload, context) -> {
			// execute runs the work on the server's own thread, so block edits and item damage
			// happen there, not on the network callback.
			context.server().execute(() -> {
				var player = context.player();
				if (player == null) return;

				// The hand check is repeated on the server rather than relying on the client's own
				// check.
				if (player.method_6047().method_31574(HeartboundConfectionStaff_ITEM)
						|| player.method_6079().method_31574(HeartboundConfectionStaff_ITEM)) {
					performCakeBlast(player);
				}
			});
		});

		PayloadTypeRegistry.playC2S().register(CakeHousePayload.ID, CakeHousePayload.CODEC);
		ServerPlayNetworking.registerGlobalReceiver(CakeHousePayload.ID, (payload, context) -> {
			context.server().execute(() -> {
				var player = context.player();
				if (player == null) return;

				if (player.method_6047().method_31574(HeartboundConfectionStaff_ITEM)
						|| player.method_6079().method_31574(HeartboundConfectionStaff_ITEM)) {
					performCakeHouse(player);
				}
			});
		});

	}

	/**
	 * Applies the key to the settings, lets the factory build the item from them, and registers it
	 * in field_41178 under the same key; the registered item is returned typed as the factory's
	 * subtype.
	 */
	private static <T extends class_1792> T registerItem(class_5321<class_1792> key, Function<class_1792.class_1793, T> factory, class_1792.class_1793 settings) {
		class_1792.class_1793 idSettings = settings.method_63686(key);
		T item = factory.apply(idSettings);
		return class_2378.method_39197(class_7923.field_41178, key, item);
	}

	/**
	 * The block pass covers 21 x 21 = 441 columns. dx and dz run from -10 to 10, so the square is
	 * centred on the player.
	 */
	private static void performCakeBlast(class_3222 player) {
		class_3218 world = player.method_51469();
		class_2338 center = player.method_24515();

		world.method_65096(class_2398.field_11221,
				player.method_23317(), player.method_23318(), player.method_23321(), 1, 0.0, 0.0, 0.0, 0.0);
		world.method_65096(class_2398.field_11204,
				player.method_23317(), player.method_23318() + 0.5, player.method_23321(), 150, 3.0, 1.5, 3.0, 0.05);
		world.method_65096(class_2398.field_11201,
				player.method_23317(), player.method_23318() + 0.5, player.method_23321(), 200, 6.0, 2.0, 6.0, 0.02);
		world.method_65096(class_2398.field_11211,
				player.method_23317(), player.method_23318() + 0.5, player.method_23321(), 120, 3.0, 1.5, 3.0, 0.01);

		world.method_60511(null, center.method_10263() + 0.5, center.method_10264() + 0.5, center.method_10260() + 0.5,
				class_3417.field_15152, class_3419.field_15248, 1.2f, 1.0f);

		// Place cakes on every solid block in the area around the player
		int radius = 10;
		// Only one layer is written, at the player's feet level. A column is used only when baseY
		// is air and the ground block below it is not air and passes method_26212. The cake is
		// then placed with flag 3.
		int baseY = center.method_10264();
		for (int dx = -radius; dx <= radius; dx++) {
			for (int dz = -radius; dz <= radius; dz++) {
				int x = center.method_10263() + dx;
				int z = center.method_10260() + dz;
				class_2338 pos = new class_2338(x, baseY, z);
				// Skipping any column whose feet-level block is not air means existing blocks at
				// that level are never replaced.
				if (!world.method_8320(pos).method_26215()) continue;
				class_2338 below = pos.method_10074();
				class_2680 belowState = world.method_8320(below);
				if (belowState.method_26215()) continue;

				if (belowState.method_26212(world, below)) {
					world.method_8652(pos, class_2246.field_10183.method_9564(), 3);
				}
			}
		}

		// The main hand is checked first, so holding staffs in both hands only ever damages the
		// main-hand one.
		if (player.method_6047().method_31574(HeartboundConfectionStaff_ITEM)) {
			player.method_6047().method_7970(1, player, class_1304.field_6173);
		} else if (player.method_6079().method_31574(HeartboundConfectionStaff_ITEM)) {
			player.method_6079().method_7970(1, player, class_1304.field_6171);
		}
	}

	/**
	 * Builds on the heightmap surface at the player's column, starting two blocks ahead in the
	 * facing direction. The 7 x 7 footprint extends ahead of the player and sideways toward
	 * positive X or Z. Every placement overwrites what is there.
	 */
	private static void performCakeHouse(class_3222 player) {
		class_3218 world = player.method_51469();
		class_2338 base = world.method_8598(class_2902.class_2903.field_13202, player.method_24515());
		// Worked example: facing south (positive Z), origin is base plus 2 in Z and the footprint
		// spans Z +2 to +8. Facing north, origin is base minus 8 and the footprint spans Z -8 to
		// -2. Both cases extend toward positive X. The heightmap type field_13202 sets base Y,
		// which can differ from the player's Y.
		class_2350 facing = player.method_5735();
		// Facing north or west, the origin is the far corner, so the footprint still lies ahead.
		class_2338 origin = base.method_10079(facing, facing == class_2350.field_11043 || facing == class_2350.field_11039 ? 8 : 2);

		world.method_43128(null, origin.method_10263() + 0.5, origin.method_10264() + 0.5, origin.method_10260() + 0.5,
				class_3417.field_26980, class_3419.field_15248, 1.0f, 1.2f);
		world.method_65096(class_2398.field_11201,
				origin.method_10263() + 2.5, origin.method_10264() + 1.0, origin.method_10260() + 2.5, 80, 2.0, 1.5, 2.0, 0.02);
		world.method_65096(class_2398.field_11204,
				origin.method_10263() + 2.5, origin.method_10264() + 1.0, origin.method_10260() + 2.5, 60, 2.0, 1.0, 2.0, 0.02);

		class_2680 white = class_2246.field_10107.method_9564();
		class_2680 pink = class_2246.field_10434.method_9564();
		class_2680 red = class_2246.field_10058.method_9564();
		class_2680 brown = class_2246.field_10123.method_9564();
		class_2680 lightBrown = class_2246.field_10590.method_9564();

		int width = 7;
		int height = 5;
		class_2338.class_2339 m = new class_2338.class_2339();

		// The floor is the origin layer itself, a checkerboard: an even x+z gets lightBrown, so
		// (0,0) is lightBrown and (1,0) is brown.
		for (int x = 0; x < width; x++) {
			for (int z = 0; z < width; z++) {
				m.method_10103(origin.method_10263() + x, origin.method_10264(), origin.method_10260() + z);
				class_2680 floor = ((x + z) % 2 == 0) ? lightBrown : brown;
				world.method_8652(m, floor, 3);
			}
		}

		// Walls fill only the perimeter cells, 24 per layer for a width of 7, on layers 1 through
		// 5 above the floor.
		for (int y = 1; y <= height; y++) {
			for (int x = 0; x < width; x++) {
				for (int z = 0; z < width; z++) {
					boolean edge = x == 0 || z == 0 || x == width - 1 || z == width - 1;
					if (!edge) continue;
					// doorX is 3, so the gap is at x 3, z 6 on layers 1 and 2; z 6 is the
					// positive-Z wall whichever way the player faces.
					int doorX = width / 2;
					// Leave a two-block-high doorway in the middle of the far wall
					if (z == width - 1 && x == doorX && y <= 2) continue;
					m.method_10103(origin.method_10263() + x, origin.method_10264() + y, origin.method_10260() + z);
					class_2680 wall = white;
					// The two rolls are independent and the second overrides the first: about 6%
					// red, about 9.4% pink (0.94 x 0.1), and the rest white.
					if (world.field_9229.method_43057() < 0.1f) wall = pink;
					if (world.field_9229.method_43057() < 0.06f) wall = red;
					world.method_8652(m, wall, 3);
				}
			}
		}

		// The roof sits at layer height+1 (6) and spans -1 to 7, a 9 x 9 square overhanging the
		// walls by one; its outer ring of 32 blocks is pink and the inner 7 x 7 is white.
		for (int x = -1; x <= width; x++) {
			for (int z = -1; z <= width; z++) {
				m.method_10103(origin.method_10263() + x, origin.method_10264() + height + 1, origin.method_10260() + z);
				class_2680 roofBlock = (x == -1 || z == -1 || x == width || z == width)
						? pink : white;
				world.method_8652(m, roofBlock, 3);
			}
		}

		// These four blocks sit on the roof layer above the wall corners at offsets 0 and width-1.
		world.method_8652(origin.method_10069(0, height + 2, 0), class_2246.field_10336.method_9564(), 3);
		world.method_8652(origin.method_10069(width - 1, height + 2, 0), class_2246.field_10336.method_9564(), 3);
		world.method_8652(origin.method_10069(0, height + 2, width - 1), class_2246.field_10336.method_9564(), 3);
		world.method_8652(origin.method_10069(width - 1, height + 2, width - 1), class_2246.field_10336.method_9564(), 3);

		// center is origin plus (3, 1, 3), the middle of the interior one block above the floor.
		class_2338 center = origin.method_10069(width / 2, 1, width / 2);
		// The bed foot is at (3, 1, 2) and the head one block north of it. The two states share
		// field_11177 and differ only in field_9967, and each half is set by its own call.
		class_2338 bedFoot = origin.method_10069(width / 2, 1, 2);
		class_2680 bedFootState = class_2246.field_10120.method_9564()
				.method_11657(class_2244.field_9967, class_2742.field_12557)
				.method_11657(class_2244.field_11177, class_2350.field_11043);
		class_2338 bedHead = bedFoot.method_10093(class_2350.field_11043);
		class_2680 bedHeadState = class_2246.field_10120.method_9564()
				.method_11657(class_2244.field_9967, class_2742.field_12560)
				.method_11657(class_2244.field_11177, class_2350.field_11043);
		world.method_8652(bedFoot, bedFootState, 3);
		world.method_8652(bedHead, bedHeadState, 3);
		// With center at (3, 1, 3), these three go to (2, 1, 2), (4, 1, 2) and (3, 1, 4), and the
		// last to (3, 2, 3), all inside the 5 x 5 interior.
		world.method_8652(center.method_10069(-1, 0, -1), class_2246.field_9980.method_9564(), 3);
		world.method_8652(center.method_10069(1, 0, -1), class_2246.field_10181.method_9564(), 3);
		world.method_8652(center.method_10069(0, 0, 1), class_2246.field_10034.method_9564(), 3);
		world.method_8652(center.method_10069(0, 1, 0), class_2246.field_10336.method_9564(), 3);

		// Same durability step as performCakeBlast: main hand first, then offhand.
		if (player.method_6047().method_31574(HeartboundConfectionStaff_ITEM)) {
			player.method_6047().method_7970(1, player, class_1304.field_6173);
		} else if (player.method_6079().method_31574(HeartboundConfectionStaff_ITEM)) {
			player.method_6079().method_7970(1, player, class_1304.field_6171);
		}
	}
}
