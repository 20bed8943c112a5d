// Stand-in for the ReferenceQueue of ML Kit's CloseGuard.Factory: a daemon thread closes the guards of collected objects.
package guard;

import java.lang.ref.ReferenceQueue;

import sdk.ResourceGuard;

public final class GuardQueues {
    private static ReferenceQueue<Object> queue;

    public static synchronized ReferenceQueue<Object> newQueue() {
        if (queue == null) {
            ReferenceQueue<Object> q = queue = new ReferenceQueue<>();
            Thread cleaner = new Thread(() -> {
                try {
                    while (true) {
                        ((ResourceGuard) q.remove()).close();
                    }
                } catch (InterruptedException e) {
                }
            }, "guard-cleaner");
            cleaner.setDaemon(true);
            cleaner.start();
        }
        return queue;
    }
}
