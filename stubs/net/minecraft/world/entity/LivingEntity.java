// Minecraft's LivingEntity stand-in.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity {
    private final Level level;
    private final double x, y, z;
    private final RandomSource random = new RandomSource();
    private final CompoundTag persistentData = new CompoundTag();
    private ItemStack mainHand = ItemStack.EMPTY;
    private float health = 20;

    public LivingEntity(Level level, double x, double y, double z) { this.level = level; this.x = x; this.y = y; this.z = z; }
    public Level level() { return level; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    /**
     * Eye height is 1.62 for every entity here; Minecraft's depends on the type.
     */
    public double getEyeY() { return y + 1.62; }
    public RandomSource getRandom() { return random; }
    public CompoundTag getPersistentData() { return persistentData; }
    public ItemStack getMainHandItem() { return mainHand; }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { mainHand = stack; }
    public float getHealth() { return health; }
    public boolean isAlive() { return health > 0; }
    /**
     * No damage source or post-hit immunity here.
     */
    public void hurt(float amount) { health = Math.max(0, health - amount); }
}
