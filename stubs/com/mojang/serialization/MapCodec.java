// Stand-in for DataFixerUpper's MapCodec: blocks name their codec, and nothing here encodes with it.
package com.mojang.serialization;

public final class MapCodec<A> {
}
