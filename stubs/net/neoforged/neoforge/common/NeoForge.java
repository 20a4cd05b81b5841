// Stand-in for NeoForge 21.1's NeoForge class: the game event bus, built on the real event bus library.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.IModBusEvent;

public final class NeoForge {
    public static final IEventBus EVENT_BUS = BusBuilder.builder().classChecker(eventType -> {
        if (IModBusEvent.class.isAssignableFrom(eventType)) {
            throw new IllegalArgumentException(eventType + " is a mod bus event and cannot be used on the game bus");
        }
    }).build();

    private NeoForge() {
    }
}
