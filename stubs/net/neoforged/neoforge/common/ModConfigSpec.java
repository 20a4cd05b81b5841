// Stand-in for NeoForge 21.1's ModConfigSpec: values hold their defaults until set; with no config file, nothing is corrected.
package net.neoforged.neoforge.common;

import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.neoforged.fml.config.IConfigSpec;

public final class ModConfigSpec implements IConfigSpec {
    private ModConfigSpec() {
    }

    public static class Builder {
        /**
         * The bounds are ignored here, while NeoForge corrects a loaded value that lies outside
         * them.
         */
        public ConfigValue<Long> defineInRange(String path, long defaultValue, long min, long max) {
            return new ConfigValue<>(defaultValue);
        }

        public ConfigValue<Integer> defineInRange(String path, int defaultValue, int min, int max) {
            return new ConfigValue<>(defaultValue);
        }

        public ConfigValue<Boolean> define(String path, boolean defaultValue) {
            return new ConfigValue<>(defaultValue);
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue,
                                                                      Supplier<T> newElementSupplier, Predicate<Object> elementValidator) {
            return new ConfigValue<>(defaultValue);
        }

        public ModConfigSpec build() {
            return new ModConfigSpec();
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private T value;

        ConfigValue(T defaultValue) {
            this.value = defaultValue;
        }

        @Override
        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
        }
    }
}
