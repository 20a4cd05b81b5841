// Stand-in for Mekanism 10.7's Chemical: a tint and the tags it belongs to.
package mekanism.api.chemical;

import java.util.Set;

import mekanism.api.MekanismAPI;

import net.minecraft.tags.TagKey;

public final class Chemical {
    private final int tint;
    private final Set<TagKey<Chemical>> tags;

    public Chemical(int tint, Set<TagKey<Chemical>> tags) {
        this.tint = tint;
        this.tags = tags;
    }

    public int getTint() {
        return tint;
    }

    public boolean is(TagKey<Chemical> tag) {
        return tags.contains(tag);
    }

    public boolean isEmptyType() {
        return this == MekanismAPI.EMPTY_CHEMICAL;
    }
}
