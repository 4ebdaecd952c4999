// Stands in for the event manager d.c.a.a.k_2 of an unidentified library (MyApp's component hands it out;
// VideoFragment posts RefreshEvent to it): a(event) hands the event to the handlers registered for its class.
package d.c.a.a;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class k_2 {
    public interface Handler {
        void handle(Object event);
    }

    private final Map<Class<?>, List<Handler>> handlers = new ConcurrentHashMap<>();

    public void register(Class<?> eventType, Handler handler) {
        handlers.computeIfAbsent(eventType, t -> new CopyOnWriteArrayList<>()).add(handler);
    }

    public void a(Object event) {
        for (Handler handler : handlers.getOrDefault(event.getClass(), List.of())) {
            handler.handle(event);
        }
    }
}
