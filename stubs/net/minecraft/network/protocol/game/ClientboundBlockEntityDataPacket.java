// Stand-in for Minecraft 1.21.1's ClientboundBlockEntityDataPacket: this host has no clients to send it to.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class ClientboundBlockEntityDataPacket implements Packet<ClientGamePacketListener> {
    public static ClientboundBlockEntityDataPacket create(BlockEntity blockEntity) {
        return new ClientboundBlockEntityDataPacket();
    }
}
