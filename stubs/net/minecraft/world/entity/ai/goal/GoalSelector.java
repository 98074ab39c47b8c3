// Minecraft's GoalSelector stand-in.
package net.minecraft.world.entity.ai.goal;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Predicate;

public class GoalSelector {
    private final Set<WrappedGoal> goals = new LinkedHashSet<>();

    /**
     * Priority ignored; Minecraft ranks goals by it.
     */
    public void addGoal(int priority, Goal goal) { goals.add(new WrappedGoal(goal)); }
    public void removeAllGoals(Predicate<Goal> filter) { goals.removeIf(wrapped -> filter.test(wrapped.goal)); }
    public Set<WrappedGoal> getAvailableGoals() { return goals; }

    public void tick() {
        for (WrappedGoal wrapped : goals) {
            // Minecraft asks running goals canContinueToUse.
            boolean usable = wrapped.goal.canUse();
            if (usable && !wrapped.running) wrapped.goal.start();
            if (usable) wrapped.goal.tick();
            wrapped.running = usable;
        }
    }
}
