package com.miriza.armedskeletons.ai;

import com.miriza.armedskeletons.Config;
import com.tacz.guns.api.entity.IGunOperator;
import com.tacz.guns.api.entity.ShootResult;
import com.tacz.guns.api.item.IGun;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Skeleton;

/**
 * Draws the skeleton's TACZ gun, as TACZ needs before a mob can shoot, then
 * shoots its target, reloading from the dummy ammo reserve when empty.
 */
public class GunAttackGoal extends Goal {

    private final Skeleton skeleton;

    public GunAttackGoal(Skeleton skeleton) {
        this.skeleton = skeleton;
    }

    @Override
    public boolean canUse() {
        LivingEntity target = skeleton.getTarget();
        // tick reads the target without a null check, so this must keep rejecting a missing
        // target.
        return target != null && target.isAlive() && IGun.getIGunOrNull(skeleton.getMainHandItem()) != null;
    }

    @Override
    public void start() {
        IGunOperator.fromLivingEntity(skeleton).draw(skeleton::getMainHandItem);
    }

    @Override
    public void tick() {
        LivingEntity target = skeleton.getTarget();
        double dx = target.getX() - skeleton.getX();
        double dz = target.getZ() - skeleton.getZ();
        // Minecraft's angles, in degrees: yaw 0 faces +z, negative pitch is up.
        float pitch = spread() - (float) Math.toDegrees(Math.atan2(target.getEyeY() - skeleton.getEyeY(), Math.sqrt(dx * dx + dz * dz)));
        // Target 10 blocks along +x: atan2(0, 10) is 0°, so yaw is -90 before spread.
        float yaw = spread() + (float) Math.toDegrees(Math.atan2(dz, dx)) - 90;

        IGunOperator operator = IGunOperator.fromLivingEntity(skeleton);
        // An empty magazine spends this tick without a shot; the reload fills it for the next.
        if (operator.shoot(() -> pitch, () -> yaw) == ShootResult.NO_AMMO) {
            operator.reload();
        }
    }

    /** Aim error of up to {@link Config#SPREAD_DEGREES} either way. */
    private float spread() {
        // nextFloat lies in [0, 1), so at 15 degrees the error is in [-15, 15).
        return (skeleton.getRandom().nextFloat() * 2 - 1) * Config.SPREAD_DEGREES.get().floatValue();
    }
}
