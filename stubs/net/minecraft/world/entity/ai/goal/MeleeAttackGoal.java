// Minecraft's melee goal stand-in, never used here.
package net.minecraft.world.entity.ai.goal;

public class MeleeAttackGoal extends Goal {
}
