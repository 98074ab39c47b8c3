// TACZ's AmmoItemBuilder stand-in.
package com.tacz.guns.api.item.builder;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class AmmoItemBuilder {
    private final CompoundTag tag = new CompoundTag();
    private int count;

    public static AmmoItemBuilder create() { return new AmmoItemBuilder(); }
    public AmmoItemBuilder setId(ResourceLocation id) { tag.put("AmmoId", id); return this; }
    public AmmoItemBuilder setCount(int count) { this.count = count; return this; }
    /**
     * Builds a plain Item; TACZ builds its ammo item.
     */
    public ItemStack build() { return new ItemStack(new Item(), count, tag); }
}
