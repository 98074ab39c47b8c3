// Minecraft's ItemStack stand-in.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

/**
 * Record equality here; Minecraft stacks compare by identity.
 */
public record ItemStack(Item item, int count, CompoundTag tag) {
    public static final ItemStack EMPTY = new ItemStack(null, 0, new CompoundTag());
}
