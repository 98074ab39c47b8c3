// TACZ's GunItemBuilder stand-in.
package com.tacz.guns.api.item.builder;

import com.tacz.guns.api.item.IGun;
import com.tacz.guns.api.item.gun.FireMode;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class GunItemBuilder {
    private static class GunItem extends Item implements IGun {}
    private static final Item GUN = new GunItem();
    private final CompoundTag tag = new CompoundTag();

    public static GunItemBuilder create() { return new GunItemBuilder(); }
    public GunItemBuilder setId(ResourceLocation id) { tag.put("GunId", id); return this; }
    public GunItemBuilder setAmmoCount(int count) { tag.put("GunCurrentAmmoCount", count); return this; }
    public GunItemBuilder setFireMode(FireMode mode) { tag.put("GunFireMode", mode); return this; }
    public GunItemBuilder setAmmoInBarrel(boolean inBarrel) { tag.putBoolean("HasBulletInBarrel", inBarrel); return this; }
    /**
     * Ignores registries and uses one item for every gun; TACZ picks the gun item by the gun's
     * type.
     */
    public ItemStack build(HolderLookup.Provider registries) { return new ItemStack(GUN, 1, tag); }
}
