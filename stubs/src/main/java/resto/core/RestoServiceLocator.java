// Stand-in for the restaurant back-office server's service locator: one shared instance per class.
package resto.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import resto.RestoException;

public class RestoServiceLocator {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    public static <T> T get(Class<T> type) {
        return type.cast(SERVICES.computeIfAbsent(type, c -> {
            try {
                return c.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RestoException("Cannot create " + c.getName(), e);
            }
        }));
    }
}
