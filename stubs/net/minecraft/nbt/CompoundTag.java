// Minecraft's CompoundTag stand-in.
package net.minecraft.nbt;

import java.util.HashMap;

/**
 * Holds any object here; real tags hold only NBT values.
 */
public class CompoundTag extends HashMap<String, Object> {
    public boolean getBoolean(String key) { return get(key) instanceof Boolean b && b; }
    public void putBoolean(String key, boolean value) { put(key, value); }
}
