package com.miriza.armedskeletons;

import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

/**
 * Armed Skeletons — when a skeleton spawns it rolls the configured spawn
 * chance for a random TACZ gun and then fights with it.
 */
@Mod(ArmedSkeletons.MODID)
public class ArmedSkeletons {
    public static final String MODID = "armedskeletons";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * NeoForge supplies the mod bus and container. The handlers in SkeletonGunEvents are static,
     * so the class itself is registered on the game bus and no instance is created.
     */
    public ArmedSkeletons(IEventBus modEventBus, ModContainer modContainer) {
        // Skeleton spawning is a game event (not mod-bus).
        NeoForge.EVENT_BUS.register(SkeletonGunEvents.class);

        // Register our config spec.
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        LOGGER.info("Armed Skeletons loaded — skeletons will pack TACZ heat.");
    }
}
