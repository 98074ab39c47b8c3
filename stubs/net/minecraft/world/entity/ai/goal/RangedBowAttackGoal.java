// Minecraft's bow goal stand-in, never used here.
package net.minecraft.world.entity.ai.goal;

public class RangedBowAttackGoal extends Goal {
}
