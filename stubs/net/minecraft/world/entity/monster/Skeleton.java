// Minecraft's Skeleton stand-in.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RangedBowAttackGoal;
import net.minecraft.world.level.Level;

public class Skeleton extends LivingEntity {
    public final GoalSelector goalSelector = new GoalSelector();
    private LivingEntity target;

    public Skeleton(Level level, double x, double y, double z) {
        super(level, x, y, z);
        // Minecraft adds only one of these, chosen by the held weapon.
        goalSelector.addGoal(4, new RangedBowAttackGoal());
        goalSelector.addGoal(4, new MeleeAttackGoal());
    }

    public LivingEntity getTarget() { return target; }
    public void setTarget(LivingEntity target) { this.target = target; }
    public void setDropChance(EquipmentSlot slot, float chance) {}
}
