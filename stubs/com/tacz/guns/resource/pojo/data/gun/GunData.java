// TACZ's GunData stand-in.
package com.tacz.guns.resource.pojo.data.gun;

import com.tacz.guns.api.item.gun.FireMode;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

/**
 * Only three of TACZ's gun data fields.
 */
public record GunData(ResourceLocation getAmmoId, int getAmmoAmount, List<FireMode> getFireModeSet) {
}
