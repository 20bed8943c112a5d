// Stand-in for ML Kit's MlKitContext (com.google.mlkit.common.sdkinternal.MlKitContext): one instance per component.
package sdk;

import java.util.HashMap;
import java.util.Map;

public class SdkContext {
    private static SdkContext instance;
    private final Map<Class<?>, Object> components = new HashMap<>();

    public static synchronized SdkContext getInstance() {
        if (instance == null) {
            instance = new SdkContext();
        }
        return instance;
    }

    public synchronized <T> T get(Class<T> type) {
        Object component = components.get(type);
        if (component == null) {
            try {
                component = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no component " + type.getName(), e);
            }
            components.put(type, component);
        }
        return type.cast(component);
    }
}
