// Stand-in for the maker's provider registry (common.provider), which no registry serves:
// one instance per type, registered by the program (the platform's own providers, in
// PlatformProviders, are there from the start); a class with a public no-argument
// constructor is made on first use when nothing was registered.
package common.provider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ProviderFactory {
    private static final ProviderFactory INSTANCE = new ProviderFactory();

    private final Map<Class<?>, Object> providers = new ConcurrentHashMap<>();

    private ProviderFactory() {
        PlatformProviders.registerAll(this);
    }

    public static ProviderFactory get() {
        return INSTANCE;
    }

    public <T> void register(Class<T> type, T provider) {
        providers.put(type, provider);
    }

    public <T> T get(Class<T> type) {
        return type.cast(providers.computeIfAbsent(type, t -> {
            try {
                return t.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no provider registered for " + t.getName(), e);
            }
        }));
    }
}
