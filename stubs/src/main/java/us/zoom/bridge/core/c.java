// Plain stand-in for the SDK's internals, written from its callers.
package us.zoom.bridge.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Service registry: a(type) returns the service registered for type, or null. */
public final class c {
    private static final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    private c() {
    }

    public static <T> T a(Class<T> type) {
        return type.cast(services.get(type));
    }

    /** Registers service for type; a null service removes the registration. */
    public static <T> void register(Class<T> type, T service) {
        if (service == null) {
            services.remove(type);
        } else {
            services.put(type, service);
        }
    }
}
