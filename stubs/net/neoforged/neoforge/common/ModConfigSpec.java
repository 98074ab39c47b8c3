// NeoForge's ModConfigSpec stand-in: reads no file; values keep defaults until set.
package net.neoforged.neoforge.common;

import java.util.List;
import java.util.function.Predicate;

public class ModConfigSpec {
    public static class Builder {
        public Builder push(String path) { return this; }
        public Builder pop() { return this; }
        public Builder comment(String... comment) { return this; }
        /**
         * Bounds and validators are dropped here; NeoForge corrects loaded values against them.
         */
        public IntValue defineInRange(String path, int value, int min, int max) { return new IntValue(value); }
        public DoubleValue defineInRange(String path, double value, double min, double max) { return new DoubleValue(value); }
        public <T> ConfigValue<T> define(String path, T value, Predicate<Object> validator) { return new ConfigValue<>(value); }
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> value, Predicate<Object> elementValidator) { return new ConfigValue<>(value); }
        public ModConfigSpec build() { return new ModConfigSpec(); }
    }

    public static class ConfigValue<T> {
        private T value;
        ConfigValue(T value) { this.value = value; }
        /**
         * NeoForge throws here until its config is loaded.
         */
        public T get() { return value; }
        public void set(T value) { this.value = value; }
    }
    public static class IntValue extends ConfigValue<Integer> { IntValue(int value) { super(value); } }

    public static class DoubleValue extends ConfigValue<Double> { DoubleValue(double value) { super(value); } }
}
