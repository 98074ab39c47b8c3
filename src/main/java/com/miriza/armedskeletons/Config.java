/*
 * Builds the mod's common config spec: percent chances for arming a skeleton, dropping its gun and
 * dropping ammo, an ammo amount string, aim spread in degrees, and a list of gun ids. The static
 * block defines each value inside one section before building SPEC. The ammo amount string is
 * checked by parseRange when the config is validated, and parsed again by rollAmmoDropAmount each
 * time a drop is rolled.
 */
package com.miriza.armedskeletons;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Armed Skeletons config.
 */
public final class Config {

    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.IntValue SPAWN_CHANCE;
    public static final ModConfigSpec.IntValue DROP_CHANCE;
    public static final ModConfigSpec.IntValue AMMO_DROP_CHANCE;
    public static final ModConfigSpec.ConfigValue<String> AMMO_DROP_AMOUNT;
    public static final ModConfigSpec.DoubleValue SPREAD_DEGREES;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> GUNS;

    static {
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();
        // Every key sits under the "armed_skeletons" section; the pop below must run before build
        // so the section is closed.
        b.push("armed_skeletons");

        SPAWN_CHANCE = b
                .comment("Percent chance (0-100) that a spawning skeleton is given a gun.")
                .defineInRange("spawnChance", 100, 0, 100);

        DROP_CHANCE = b
                .comment("Percent chance (0-100) that a skeleton drops its gun when it dies.")
                .defineInRange("dropChance", 2, 0, 100);

        AMMO_DROP_CHANCE = b
                .comment("Percent chance (0-100) that a skeleton drops ammo for its gun when it dies.",
                         "Independent of the gun drop. Set to 0 to disable ammo drops.")
                .defineInRange("ammoDropChance", 0, 0, 100);

        AMMO_DROP_AMOUNT = b
                .comment("How many rounds to drop when the ammo drop above triggers.",
                         "A single number (e.g. \"16\") or a range (e.g. \"12-16\") picked at random.")
                .define("ammoDropAmount", "16", Config::isValidAmountSpec);

        SPREAD_DEGREES = b
                .comment("Aim inaccuracy in degrees applied to every shot. 0 = perfect aim, higher = worse.")
                .defineInRange("spreadDegrees", 15.0, 0.0, 180.0);

        GUNS = b
                .comment("Gun IDs skeletons can spawn with, e.g. [\"tacz:ak47\", \"tacz:m4a1\"].",
                         "A random entry is chosen per skeleton.",
                         "Leave empty ([]) to use ALL registered TACZ guns.")
                .defineListAllowEmpty("guns", List.of(), Config::isValidGunId);

        b.pop();
        SPEC = b.build();
    }

    private Config() {
    }

    private static boolean isValidGunId(Object o) {
        return o instanceof String s && ResourceLocation.tryParse(s) != null;
    }

    private static boolean isValidAmountSpec(Object o) {
        return o instanceof String s && parseRange(s.trim()) != null;
    }

    /** @return {min, max} for "16" / "12-16", or null if unparseable/non-positive. */
    private static int[] parseRange(String s) {
        try {
            int dash = s.indexOf('-');
            // A dash at index 0 is not treated as a range separator, so "-5" is parsed as a single
            // number and then rejected by the v >= 1 check.
            if (dash > 0) {
                int min = Integer.parseInt(s.substring(0, dash).trim());
                int max = Integer.parseInt(s.substring(dash + 1).trim());
                if (min < 1 || max < 1) return null;
                // Reversed bounds are swapped, so "16-12" gives {12, 16}.
                return min <= max ? new int[]{min, max} : new int[]{max, min};
            }
            int v = Integer.parseInt(s);
            return v >= 1 ? new int[]{v, v} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Rolls a concrete ammo-drop amount from {@link #AMMO_DROP_AMOUNT}. */
    public static int rollAmmoDropAmount(RandomSource rng) {
        int[] r = parseRange(AMMO_DROP_AMOUNT.get().trim());
        // Falls back to 16 only when the stored string does not parse.
        if (r == null) return 16;
        // The bound is the inclusive width: for {12, 16}, nextInt(5) yields 0 to 4, so the result
        // is 12 to 16.
        return r[0] == r[1] ? r[0] : r[0] + rng.nextInt(r[1] - r[0] + 1);
    }
}
