// TACZ's IGun stand-in.
package com.tacz.guns.api.item;

import com.tacz.guns.api.item.gun.FireMode;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public interface IGun {
    static IGun getIGunOrNull(ItemStack stack) { return stack.item() instanceof IGun gun ? gun : null; }
    /**
     * A stack with no GunId gives null here; TACZ gives its empty gun id.
     */
    default ResourceLocation getGunId(ItemStack gun) { return (ResourceLocation) gun.tag().get("GunId"); }
    default FireMode getFireMode(ItemStack gun) { return (FireMode) gun.tag().get("GunFireMode"); }
    default int getCurrentAmmoCount(ItemStack gun) { return (int) gun.tag().getOrDefault("GunCurrentAmmoCount", 0); }
    default void setCurrentAmmoCount(ItemStack gun, int count) { gun.tag().put("GunCurrentAmmoCount", count); }
    default boolean hasBulletInBarrel(ItemStack gun) { return gun.tag().getBoolean("HasBulletInBarrel"); }
    default int getDummyAmmoAmount(ItemStack gun) { return (int) gun.tag().getOrDefault("DummyAmmo", 0); }
    default void setDummyAmmoAmount(ItemStack gun, int amount) { gun.tag().put("DummyAmmo", amount); }
    default void setMaxDummyAmmoAmount(ItemStack gun, int amount) { gun.tag().put("MaxDummyAmmo", amount); }
}
