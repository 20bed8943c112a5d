// Stand-in for the ReferenceQueue of ML Kit's CloseGuard.Factory: a daemon thread closes the guards of collected objects.
package guard;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;

import sdk.ResourceGuard;

public final class GuardQueues {
    private static ReferenceQueue<Object> queue;

    public static synchronized ReferenceQueue<Object> newQueue() {
        if (queue == null) {
            ReferenceQueue<Object> q = new ReferenceQueue<>();
            Thread cleaner = new Thread(() -> {
                while (true) {
                    try {
                        Reference<?> ref = q.remove();
                        if (ref instanceof ResourceGuard) {
                            ((ResourceGuard) ref).close();
                        }
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }, "guard-cleaner");
            cleaner.setDaemon(true);
            cleaner.start();
            queue = q;
        }
        return queue;
    }
}
