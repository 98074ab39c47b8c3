// TACZ's IGunOperator stand-in: shoots along the aim, reloads from dummy ammo.
package com.tacz.guns.api.entity;

import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.item.IGun;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Supplier;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class IGunOperator {
    private static final Map<LivingEntity, IGunOperator> OPERATORS = new WeakHashMap<>();
    private final LivingEntity shooter;
    private Supplier<ItemStack> drawn = () -> ItemStack.EMPTY;

    private IGunOperator(LivingEntity shooter) { this.shooter = shooter; }
    public static IGunOperator fromLivingEntity(LivingEntity entity) { return OPERATORS.computeIfAbsent(entity, IGunOperator::new); }
    public void draw(Supplier<ItemStack> gun) { drawn = gun; }

    /**
     * TACZ waits out draw time and cooldown and fires bullets; here each call fires at once,
     * hurting by 5 the first live entity within 0.5 blocks of the aim line.
     */
    public ShootResult shoot(Supplier<Float> pitch, Supplier<Float> yaw) {
        ItemStack stack = drawn.get();
        IGun gun = IGun.getIGunOrNull(stack);
        if (gun == null) return ShootResult.NOT_DRAW;
        if (gun.getCurrentAmmoCount(stack) < 1) return ShootResult.NO_AMMO;
        gun.setCurrentAmmoCount(stack, gun.getCurrentAmmoCount(stack) - 1);
        double p = Math.toRadians(pitch.get()), y = Math.toRadians(yaw.get());
        for (LivingEntity other : shooter.level().getEntities()) {
            double ox = other.getX() - shooter.getX(), oy = other.getEyeY() - shooter.getEyeY(), oz = other.getZ() - shooter.getZ();
            double along = (-Math.sin(y) * ox + Math.cos(y) * oz) * Math.cos(p) - Math.sin(p) * oy;
            if (other != shooter && other.isAlive() && along > 0 && ox * ox + oy * oy + oz * oz - along * along < 0.25) {
                other.hurt(5);
                break;
            }
        }
        return ShootResult.SUCCESS;
    }

    /**
     * Instant here; TACZ reloads over time.
     */
    public void reload() {
        ItemStack stack = drawn.get();
        IGun gun = IGun.getIGunOrNull(stack);
        int size = TimelessAPI.getCommonGunIndex(gun.getGunId(stack)).orElseThrow().getGunData().getAmmoAmount();
        int rounds = Math.min(size - gun.getCurrentAmmoCount(stack), gun.getDummyAmmoAmount(stack));
        gun.setDummyAmmoAmount(stack, gun.getDummyAmmoAmount(stack) - rounds);
        gun.setCurrentAmmoCount(stack, gun.getCurrentAmmoCount(stack) + rounds);
    }
}
