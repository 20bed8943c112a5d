// Stand-in for ML Kit's MlKitContext (com.google.mlkit.common.sdkinternal.MlKitContext): one instance per component.
package sdk;

import java.util.HashMap;
import java.util.Map;

public class SdkContext {
    private static final SdkContext instance = new SdkContext();
    private final Map<Class<?>, Object> components = new HashMap<>();

    public static SdkContext getInstance() {
        return instance;
    }

    public synchronized <T> T get(Class<T> type) {
        return type.cast(components.computeIfAbsent(type, t -> {
            try {
                return t.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }));
    }
}
