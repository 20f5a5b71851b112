// Stand-in for Forge (not the real mod loader): only what the mod calls, written from its callers.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Calls each listener whose event type the posted event is an instance of, in the order they were
 * added. A listener added without its type is tried with every event, and skipped when its
 * lambda's own cast refuses the event.
 */
public class EventBus implements IEventBus {
    private record Listener(Class<?> type, Consumer<Event> consumer) {
    }

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        for (Method m : cls.getMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || m.getParameterCount() != 1
                    || Modifier.isStatic(m.getModifiers()) != isClass) {
                continue;
            }
            Object receiver = isClass ? null : target;
            listeners.add(new Listener(m.getParameterTypes()[0], e -> {
                try {
                    m.invoke(receiver, e);
                } catch (ReflectiveOperationException ex) {
                    throw new RuntimeException(ex.getCause() != null ? ex.getCause() : ex);
                }
            }));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        listeners.add(new Listener(null, (Consumer<Event>) consumer));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer) {
        // Priority and receiveCanceled are ignored here, so listeners run in the order added,
        // canceled or not, while Forge orders them by priority and skips canceled events for
        // listeners that did not ask for them.
        listeners.add(new Listener(eventType, (Consumer<Event>) consumer));
    }

    @Override
    public boolean post(Event event) {
        for (Listener l : new ArrayList<>(listeners)) {
            if (l.type != null) {
                if (l.type.isInstance(event)) {
                    l.consumer.accept(event);
                }
                continue;
            }
            try {
                l.consumer.accept(event);
            } catch (ClassCastException ex) {
                // Thrown by the lambda's own cast before its body runs (its hidden frame is left
                // out of the trace): not this listener's event
                StackTraceElement[] trace = ex.getStackTrace();
                if (trace.length == 0 || !(trace[0].getClassName().equals(EventBus.class.getName())
                        || trace[0].getClassName().contains("$$Lambda"))) {
                    throw ex;
                }
            }
        }
        return event.isCanceled();
    }
}
