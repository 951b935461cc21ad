// Stand-in for the restaurant back-office server's entity manager: it hands an entity that the
// server creates or updates to the listeners registered for its class.
package resto.db;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AsyncEntityManager {
    private final Map<Class<?>, List<ObjectEventListener<?>>> listeners = new ConcurrentHashMap<>();

    public <T> void addListener(Class<T> type, ObjectEventListener<T> listener) {
        listeners.computeIfAbsent(type, t -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public void entityCreated(Object entity) {
        listenersOf(entity).forEach(l -> l.onCreated(entity));
    }

    public void entityUpdated(Object entity) {
        listenersOf(entity).forEach(l -> l.onUpdated(entity));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private List<ObjectEventListener<Object>> listenersOf(Object entity) {
        return (List) listeners.getOrDefault(entity.getClass(), Collections.emptyList());
    }
}
