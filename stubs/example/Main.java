// The example: the game's part, for three skeletons.
package example;

import com.miriza.armedskeletons.ArmedSkeletons;
import com.miriza.armedskeletons.Config;
import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.item.gun.FireMode;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

public class Main {
    public static void main(String[] args) {
        new ArmedSkeletons(BusBuilder.builder().build(), new ModContainer());
        TimelessAPI.registerGun("tacz:ak47", "tacz:762x39", 30, FireMode.SEMI, FireMode.AUTO);
        TimelessAPI.registerGun("tacz:glock_17", "tacz:9mm", 17, FireMode.UNKNOWN, FireMode.SEMI);
        Config.DROP_CHANCE.set(50);
        Config.AMMO_DROP_CHANCE.set(50);
        Config.AMMO_DROP_AMOUNT.set("12-16");

        for (int distance = 4; distance <= 8; distance += 2) {
            Level level = new Level(false);
            Skeleton skeleton = new Skeleton(level, 0, 0, 0);
            LivingEntity target = new LivingEntity(level, distance, 0, 0);
            level.addFreshEntity(skeleton);
            level.addFreshEntity(target);
            skeleton.setTarget(target);
            for (int tick = 0; tick < 40; tick++) {
                skeleton.goalSelector.tick();
            }
            System.out.printf("Skeleton with %s; target %d blocks off: %.0f health; drops %s%n", skeleton.getMainHandItem().tag(),
                    distance, target.getHealth(), NeoForge.EVENT_BUS.post(new LivingDropsEvent(skeleton)).getDrops().stream().map(drop -> drop.getItem().count() + " " + drop.getItem().tag()).toList());
        }
    }
}
