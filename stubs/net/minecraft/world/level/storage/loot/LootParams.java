// Stand-in for Minecraft 1.21.1's LootParams: the level and parameters of a drop.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

public final class LootParams {
    private LootParams() {
    }

    public static class Builder {
        private final Level level;
        private final Map<LootContextParam<?>, Object> parameters = new HashMap<>();

        /**
         * Takes any Level here, while Minecraft's builder takes a ServerLevel.
         */
        public Builder(Level level) {
            this.level = level;
        }

        public Level getLevel() {
            return level;
        }

        public <T> Builder withOptionalParameter(LootContextParam<T> parameter, T value) {
            parameters.put(parameter, value);
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T> T getOptionalParameter(LootContextParam<T> parameter) {
            return (T) parameters.get(parameter);
        }
    }
}
