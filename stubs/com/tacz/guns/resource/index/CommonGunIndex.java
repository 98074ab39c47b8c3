// TACZ's CommonGunIndex stand-in.
package com.tacz.guns.resource.index;

import com.tacz.guns.resource.pojo.data.gun.GunData;

/**
 * Holds only gun data here.
 */
public record CommonGunIndex(GunData getGunData) {
}
