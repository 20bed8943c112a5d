// Stand-in for ML Kit's CloseGuard (com.google.mlkit.common.sdkinternal.CloseGuard): runs a cleanup once.
package sdk;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

public class ResourceGuard extends PhantomReference<Object> {
    private final Set<ResourceGuard> registry;
    private final Runnable cleanup;

    public ResourceGuard(Object referent, Set<ResourceGuard> registry, Runnable cleanup, ReferenceQueue<Object> queue) {
        super(referent, queue);
        this.registry = registry;
        this.cleanup = cleanup;
        registry.add(this);
    }

    public void close() {
        if (registry.remove(this)) {
            cleanup.run();
        }
    }
}
