// TACZ's TimelessAPI stand-in; registerGun stands for gun packs.
package com.tacz.guns.api;

import com.tacz.guns.api.item.gun.FireMode;
import com.tacz.guns.resource.index.CommonGunIndex;
import com.tacz.guns.resource.pojo.data.gun.GunData;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class TimelessAPI {
    private static final Map<ResourceLocation, CommonGunIndex> GUNS = new LinkedHashMap<>();

    public static void registerGun(String id, String ammoId, int magazine, FireMode... fireModes) {
        GUNS.put(ResourceLocation.tryParse(id), new CommonGunIndex(new GunData(ResourceLocation.tryParse(ammoId), magazine, List.of(fireModes))));
    }

    public static Optional<CommonGunIndex> getCommonGunIndex(ResourceLocation id) { return Optional.ofNullable(GUNS.get(id)); }
    public static Set<Map.Entry<ResourceLocation, CommonGunIndex>> getAllCommonGunIndex() { return GUNS.entrySet(); }
}
