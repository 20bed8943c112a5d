// Stand-in for Google Play services Tasks' Tasks under its R8 name r7.j_2 (g = whenAll, a = await).
package r7;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

import tasks.PendingResult;

public final class j_2 {
    private static final java.util.concurrent.Executor DIRECT = Runnable::run;

    // whenAll: completes when every task has; fails when one of them failed
    public static g_2<Void> g(Collection<? extends PendingResult<?>> tasks) {
        g_2<Void> all = new g_2<>();
        List<PendingResult<?>> list = new ArrayList<>(tasks);
        if (list.isEmpty()) {
            all.setResult(null);
            return all;
        }
        AtomicInteger left = new AtomicInteger(list.size());
        for (PendingResult<?> task : list) {
            task.addListener(DIRECT, done -> {
                if (left.decrementAndGet() == 0) {
                    for (PendingResult<?> t : list) {
                        if (!t.isSuccessful()) {
                            all.setException(new ExecutionException("a task failed", t.getException()));
                            return;
                        }
                    }
                    all.setResult(null);
                }
            });
        }
        return all;
    }

    // await: blocks until the task is complete
    public static <T> T a(PendingResult<T> task) throws ExecutionException, InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        task.addListener(DIRECT, done -> latch.countDown());
        latch.await();
        if (!task.isSuccessful()) {
            throw new ExecutionException(task.getException());
        }
        return task.getResult();
    }
}
