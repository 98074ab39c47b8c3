// NeoForge's EntityJoinLevelEvent stand-in.
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;

/**
 * Not cancellable, unlike NeoForge's.
 */
public class EntityJoinLevelEvent extends Event {
    private final LivingEntity entity;
    private final Level level;

    public EntityJoinLevelEvent(LivingEntity entity, Level level) { this.entity = entity; this.level = level; }
    public LivingEntity getEntity() { return entity; }
    public Level getLevel() { return level; }
}
