// Stand-in for FML's FMLClientSetupEvent: work queued here runs after the event.
package net.neoforged.fml.event.lifecycle;

import java.util.List;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class FMLClientSetupEvent extends Event implements IModBusEvent {
    private final List<Runnable> workQueue;

    public FMLClientSetupEvent(List<Runnable> workQueue) {
        this.workQueue = workQueue;
    }

    public void enqueueWork(Runnable work) {
        workQueue.add(work);
    }
}
