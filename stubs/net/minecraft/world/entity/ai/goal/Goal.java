// Minecraft's Goal stand-in.
package net.minecraft.world.entity.ai.goal;

public class Goal {
    /**
     * Abstract in Minecraft; false here.
     */
    public boolean canUse() { return false; }
    public void start() {}
    public void tick() {}
}
