package com.miriza.armedskeletons;

import com.miriza.armedskeletons.ai.GunAttackGoal;
import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.item.IGun;
import com.tacz.guns.api.item.builder.AmmoItemBuilder;
import com.tacz.guns.api.item.builder.GunItemBuilder;
import com.tacz.guns.api.item.gun.FireMode;
import com.tacz.guns.resource.index.CommonGunIndex;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RangedBowAttackGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

/**
 * Handles all the skeleton/gun logic:
 * <ul>
 *   <li>Arm skeletons on spawn (by {@link Config#SPAWN_CHANCE}) with a configured or random TACZ gun.</li>
 *   <li>Swap the vanilla ranged goal for {@link GunAttackGoal}.</li>
 *   <li>Roll {@link Config#DROP_CHANCE} on death to drop a clean copy of the gun.</li>
 *   <li>Roll {@link Config#AMMO_DROP_CHANCE} on death to drop ammo for the gun.</li>
 * </ul>
 */
public final class SkeletonGunEvents {

    /** Huge dummy ammo pool so skeletons never run out when they fire. */
    private static final int AMMO_RESERVE = 9999;

    /** Marks a skeleton we've already processed so reloads don't re-roll it. */
    private static final String PROCESSED_TAG = ArmedSkeletons.MODID + "_processed";

    private SkeletonGunEvents() {
    }

    // =========================================================
    // Spawning: arm skeletons by config chance
    // =========================================================

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (!(event.getEntity() instanceof Skeleton skeleton)) {
            return;
        }
        Level level = event.getLevel();
        // Arming and goal changes happen only on the server.
        if (level.isClientSide) {
            return;
        }

        // Roll for a gun only once per skeleton.
        if (!skeleton.getPersistentData().getBoolean(PROCESSED_TAG)) {
            // The flag is stored in persistent data and set before the roll, so skeletons that
            // lose the roll or get no gun are never rolled again.
            skeleton.getPersistentData().putBoolean(PROCESSED_TAG, true);

            int chance = Config.SPAWN_CHANCE.get();
            RandomSource rng = skeleton.getRandom();
            // nextInt(100) gives 0-99, so 100 always arms and 0 never does.
            if (chance > 0 && rng.nextInt(100) < chance) {
                ItemStack gun = makeRandomGun(level, rng);
                if (gun != null) {
                    skeleton.setItemSlot(EquipmentSlot.MAINHAND, gun);
                    // The held stack carries the 9999 dummy reserve and must not drop as-is. Drops
                    // are decided only in onLivingDrops.
                    skeleton.setDropChance(EquipmentSlot.MAINHAND, 0.0F);
                }
            }
        }

        // If they're holding one of our guns (real OR freshly dealt), ensure the
        // gun AI is active.
        if (IGun.getIGunOrNull(skeleton.getMainHandItem()) != null) {
            ensureGunGoal(skeleton);
        }
    }

    /**
     * Replace the vanilla bow/melee goals with {@link GunAttackGoal} so the
     * skeleton uses its TACZ gun. Safe to call repeatedly — the re-add guard
     * prevents stacking up multiple goals on save/load or re-equip.
     */
    private static void ensureGunGoal(Skeleton skeleton) {
        skeleton.goalSelector.removeAllGoals(goal ->
                goal instanceof RangedBowAttackGoal || goal instanceof MeleeAttackGoal);

        boolean alreadyHasGoal = skeleton.goalSelector.getAvailableGoals().stream()
                .anyMatch(wrapped -> wrapped.getGoal() instanceof GunAttackGoal);
        if (!alreadyHasGoal) {
            skeleton.goalSelector.addGoal(2, new GunAttackGoal(skeleton));
        }
    }

    // =========================================================
    // Gun creation
    // =========================================================

    /**
     * Builds one loaded gun from the configured list (or all TACZ guns if the
     * list is empty), with endless dummy ammo. Returns null if no gun is available.
     */
    private static ItemStack makeRandomGun(Level level, RandomSource rng) {
        ResourceLocation gunId = pickGunId(rng);
        if (gunId == null) {
            return null;
        }
        Optional<CommonGunIndex> indexOpt = TimelessAPI.getCommonGunIndex(gunId);
        if (indexOpt.isEmpty()) {
            return null;
        }
        CommonGunIndex index = indexOpt.get();

        // A gun whose data reports a magazine of 0 still starts with one round.
        int magSize = Math.max(1, index.getGunData().getAmmoAmount());

        ItemStack gun = GunItemBuilder.create()
                .setId(gunId)
                .setAmmoCount(magSize)
                .setFireMode(firstFireMode(index))
                .build(level.registryAccess());

        // Endless dummy ammo so the skeleton never runs dry.
        IGun iGun = IGun.getIGunOrNull(gun);
        if (iGun != null) {
            iGun.setMaxDummyAmmoAmount(gun, AMMO_RESERVE);
            iGun.setDummyAmmoAmount(gun, AMMO_RESERVE);
        }
        return gun;
    }

    /** First real (non-UNKNOWN) fire mode, so we never build an invalid stack. */
    private static FireMode firstFireMode(CommonGunIndex index) {
        List<FireMode> modes = index.getGunData().getFireModeSet();
        if (modes != null) {
            for (FireMode m : modes) {
                if (m != FireMode.UNKNOWN) {
                    return m;
                }
            }
        }
        // This is also used when the list is null, empty, or only UNKNOWN.
        return FireMode.SEMI; // fallback when no usable mode is listed
    }

    /**
     * Picks a gun id: from the configured list if it has any valid entries,
     * otherwise from every registered TACZ gun (so it works "out of the box").
     */
    private static ResourceLocation pickGunId(RandomSource rng) {
        List<? extends String> configured = Config.GUNS.get();
        // Malformed or unregistered entries are skipped. If none remain, a warning is logged on
        // each such roll and the pick falls through to all guns.
        if (configured != null && !configured.isEmpty()) {
            List<ResourceLocation> valid = new ArrayList<>();
            for (String entry : configured) {
                ResourceLocation rl = ResourceLocation.tryParse(entry);
                if (rl != null && TimelessAPI.getCommonGunIndex(rl).isPresent()) {
                    valid.add(rl);
                }
            }
            if (!valid.isEmpty()) {
                return valid.get(rng.nextInt(valid.size()));
            }
            ArmedSkeletons.LOGGER.warn(
                    "[ArmedSkeletons] None of the configured guns {} are registered; using all guns instead.",
                    configured);
        }

        // Default: pick from every TACZ gun, evenly by key.
        Set<Map.Entry<ResourceLocation, CommonGunIndex>> all = TimelessAPI.getAllCommonGunIndex();
        if (all == null || all.isEmpty()) {
            ArmedSkeletons.LOGGER.warn("[ArmedSkeletons] No TACZ guns registered — nothing to give.");
            return null;
        }
        // The set is copied to a list only to allow random index access. Each gun has an equal
        // chance.
        List<Map.Entry<ResourceLocation, CommonGunIndex>> list = new ArrayList<>(all);
        return list.get(rng.nextInt(list.size())).getKey();
    }

    // =========================================================
    // Death: drop a clean gun AND/OR a real amount of ammo, each on its own chance
    // =========================================================

    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        if (!(event.getEntity() instanceof Skeleton skeleton)) {
            return;
        }
        ItemStack hand = skeleton.getMainHandItem();
        IGun iGun = IGun.getIGunOrNull(hand);
        if (iGun == null) {
            return; // not holding one of our guns
        }
        Level level = skeleton.level();
        RandomSource rng = skeleton.getRandom();

        ResourceLocation gunId = iGun.getGunId(hand);
        // The index may be empty if the gun is no longer registered. The gun can still drop, but
        // no ammo will.
        Optional<CommonGunIndex> indexOpt = TimelessAPI.getCommonGunIndex(gunId);

        // --- Gun drop (clean copy without the dummy ammo reserve) ---
        if (rollPercent(rng, Config.DROP_CHANCE.get())) {
            FireMode mode = iGun.getFireMode(hand);
            // An unusable mode on the held stack is replaced the same way as at spawn.
            if (mode == null || mode == FireMode.UNKNOWN) {
                mode = indexOpt.map(SkeletonGunEvents::firstFireMode).orElse(FireMode.SEMI);
            }
            ItemStack clean = GunItemBuilder.create()
                    .setId(gunId)
                    .setAmmoCount(iGun.getCurrentAmmoCount(hand))
                    .setFireMode(mode)
                    .setAmmoInBarrel(iGun.hasBulletInBarrel(hand))
                    .build(level.registryAccess());
            addDrop(event, level, skeleton, clean);
        }

        // --- Ammo drop (separate roll, configurable amount) ---
        if (rollPercent(rng, Config.AMMO_DROP_CHANCE.get()) && indexOpt.isPresent()) {
            ResourceLocation ammoId = indexOpt.get().getGunData().getAmmoId();
            if (ammoId != null) {
                ItemStack ammo = AmmoItemBuilder.create()
                        .setId(ammoId)
                        .setCount(Config.rollAmmoDropAmount(rng))
                        .build();
                addDrop(event, level, skeleton, ammo);
            }
        }
    }

    /** 0     = never  |  100 = always  |  otherwise percent chance */
    private static boolean rollPercent(RandomSource rng, int percent) {
        // A percent of 2 passes only for draws 0 and 1, which is 2 in 100.
        return percent > 0 && rng.nextInt(100) < percent;
    }

    private static void addDrop(LivingDropsEvent event, Level level, Skeleton skeleton, ItemStack stack) {
        ItemEntity drop = new ItemEntity(level, skeleton.getX(), skeleton.getY(), skeleton.getZ(), stack);
        drop.setDefaultPickUpDelay();
        // Adding to the event's drop list, instead of spawning the item directly, lets the normal
        // drop handling and other listeners see it.
        event.getDrops().add(drop);
    }
}
