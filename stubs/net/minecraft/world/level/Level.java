// Minecraft's Level stand-in.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

public class Level {
    public final boolean isClientSide;
    private final List<LivingEntity> entities = new ArrayList<>();

    public Level(boolean isClientSide) { this.isClientSide = isClientSide; }
    public HolderLookup.Provider registryAccess() { return new HolderLookup.Provider() {}; }
    public List<LivingEntity> getEntities() { return entities; }

    public void addFreshEntity(LivingEntity entity) {
        // Cancelling is not checked; NeoForge's cancel keeps the entity out.
        NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this));
        entities.add(entity);
    }
}
