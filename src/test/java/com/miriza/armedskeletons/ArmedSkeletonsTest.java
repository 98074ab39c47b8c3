/*
 * Runs the mod against the stub game. The mod is built once and a single gun with a two-round
 * magazine is registered. Each test then spawns skeletons through Level.addFreshEntity, whose join
 * event is what arms them, and drives them by ticking their goal selector or posting drop events.
 * The Config values are static and shared, so each test sets the values it reads, and the
 * load-time defaults are captured before any test runs.
 */
package com.miriza.armedskeletons;

import static org.junit.jupiter.api.Assertions.*;

import com.miriza.armedskeletons.ai.GunAttackGoal;
import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.item.IGun;
import com.tacz.guns.api.item.gun.FireMode;

import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ArmedSkeletonsTest {

    /**
     * Kept static so the first test can check which spec the mod registered on it while loading.
     */
    private static final ModContainer CONTAINER = new ModContainer();
    private static List<Object> settingsAtLoad;
    /**
     * JUnit makes a new instance per test, so each test gets its own level and a shot can only hit
     * entities spawned in that test.
     */
    private final Level level = new Level(false);

    @BeforeAll
    static void loadModAndGunPack() {
        new ArmedSkeletons(BusBuilder.builder().build(), CONTAINER);
        // Read here, before any test calls set on these shared values, so the defaults check does
        // not depend on test order.
        settingsAtLoad = List.of(Config.SPAWN_CHANCE.get(), Config.DROP_CHANCE.get(), Config.AMMO_DROP_CHANCE.get(),
                Config.AMMO_DROP_AMOUNT.get(), Config.SPREAD_DEGREES.get(), Config.GUNS.get());
        // Two rounds empty in two shots, which forces reloads in the combat test; UNKNOWN is
        // listed before BURST, yet the spawn test expects BURST on the gun.
        TimelessAPI.registerGun("tacz:ak47", "tacz:762x39", 2, FireMode.UNKNOWN, FireMode.BURST);
    }

    private static List<Object> state(ItemStack gun) {
        IGun iGun = IGun.getIGunOrNull(gun);
        // Order is gun id, rounds in the magazine, fire mode, dummy reserve; tests index into it,
        // e.g. get(3) is the reserve.
        return List.of(iGun.getGunId(gun).toString(), iGun.getCurrentAmmoCount(gun), iGun.getFireMode(gun), iGun.getDummyAmmoAmount(gun));
    }

    private Skeleton spawn(int spawnChance, String... guns) {
        Config.SPAWN_CHANCE.set(spawnChance);
        Config.GUNS.set(List.of(guns));
        // The chance and gun list are set first because addFreshEntity posts the join event that
        // arms the skeleton.
        Skeleton skeleton = new Skeleton(level, 0, 0, 0);
        level.addFreshEntity(skeleton);
        return skeleton;
    }

    @Test
    void loadingRegistersTheCommonConfigAtItsDefaults() {
        assertSame(Config.SPEC, CONTAINER.configs.get(ModConfig.Type.COMMON));
        assertEquals(List.of(100, 2, 0, "16", 15.0, List.of()), settingsAtLoad);
    }

    @Test
    void joiningSkeletonIsArmedByChanceWithALoadedGunOnlyOnce() {
        // The unregistered id comes first, so getting the ak47 shows that ids with no loaded gun
        // are passed over.
        Skeleton skeleton = spawn(100, "tacz:unregistered", "tacz:ak47");
        ItemStack gun = skeleton.getMainHandItem();
        // Two rounds is the full two-round magazine; 9999 is the dummy reserve.
        assertEquals(List.of("tacz:ak47", 2, FireMode.BURST, 9999), state(gun));
        // Posting the join event again must keep the same stack, so a rejoining skeleton is not
        // rearmed.
        NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(skeleton, level));
        assertSame(gun, skeleton.getMainHandItem());
        // Only the gun goal remains; the bow and melee goals the skeleton starts with are gone.
        assertEquals(List.of(GunAttackGoal.class), skeleton.goalSelector.getAvailableGoals().stream()
                .map(wrapped -> wrapped.getGoal().getClass()).toList());

        assertSame(ItemStack.EMPTY, spawn(0, "tacz:ak47").getMainHandItem());
        // Even when no listed id is loaded, a registered gun is still given.
        assertEquals("tacz:ak47", state(spawn(100, "tacz:unregistered").getMainHandItem()).get(0));
    }

    @Test
    void gunAttackGoalHitsReloadsAndStopsOnceTheTargetIsDead() {
        // With no spread the aim runs straight at the eyes: from (0,0,0) to (10,3,0) yaw is
        // atan2(0,10) - 90 = -90 degrees and pitch about -16.7, so the shot hits and health goes
        // 20 to 15.
        Config.SPREAD_DEGREES.set(0.0);
        Skeleton skeleton = spawn(100);
        LivingEntity target = new LivingEntity(level, 10, 3, 0);
        level.addFreshEntity(target);
        skeleton.setTarget(target);
        skeleton.goalSelector.tick();
        assertEquals(15, target.getHealth());
        // Up to 180 degrees off either way; the check expects a miss, and this shot still spends
        // the second round.
        Config.SPREAD_DEGREES.set(180.0);
        skeleton.goalSelector.tick();
        assertEquals(15, target.getHealth());
        Config.SPREAD_DEGREES.set(0.0);

        // Trace: finding no ammo, the first tick reloads 2 rounds instead of firing; the next two
        // hit (10, 5), then another reload, then the hit to 0; the goal does nothing on the
        // remaining ticks because canUse fails on a dead target.
        for (int tick = 0; tick < 20; tick++) {
            skeleton.goalSelector.tick();
        }
        List<Object> gunAtDeath = state(skeleton.getMainHandItem());
        assertFalse(target.isAlive());
        // Two reloads of 2 rounds leave the reserve at 9995.
        assertTrue((int) gunAtDeath.get(3) < 9999);
        // A tick after death changes no gun state, so the goal neither fires nor reloads.
        skeleton.goalSelector.tick();
        assertEquals(gunAtDeath, state(skeleton.getMainHandItem()));
    }

    @Test
    void deathDropsACleanGunAndItsAmmoByChance() {
        Skeleton skeleton = spawn(100);
        // One round left, so the drop check below can see it kept.
        IGun.getIGunOrNull(skeleton.getMainHandItem()).setCurrentAmmoCount(skeleton.getMainHandItem(), 1);
        Config.DROP_CHANCE.set(0);
        Config.AMMO_DROP_CHANCE.set(0);
        assertTrue(NeoForge.EVENT_BUS.post(new LivingDropsEvent(skeleton)).getDrops().isEmpty());

        Config.DROP_CHANCE.set(100);
        Config.AMMO_DROP_CHANCE.set(100);
        // A reversed range; the count check expects it to be read as 12 to 14.
        Config.AMMO_DROP_AMOUNT.set("14-12");
        List<ItemStack> drops = NeoForge.EVENT_BUS.post(new LivingDropsEvent(skeleton)).getDrops().stream().map(drop -> drop.getItem()).toList();
        // The dropped gun keeps its round and fire mode but has no dummy reserve.
        assertEquals(List.of("tacz:ak47", 1, FireMode.BURST, 0), state(drops.get(0)));
        // The second drop is the gun's registered ammo.
        assertEquals("tacz:762x39", drops.get(1).tag().get("AmmoId").toString());
        assertTrue(drops.get(1).count() >= 12 && drops.get(1).count() <= 14);

        for (String amount : List.of("7", "many")) {
            Config.AMMO_DROP_AMOUNT.set(amount);
            // A plain number is used as is; text that does not parse gives 16, the default amount.
            assertEquals(amount.equals("7") ? 7 : 16, Config.rollAmmoDropAmount(new RandomSource()));
        }
    }
}
