// Stand-in for Google Play services Tasks' Tasks under its R8 name r7.j_2 (g = whenAll, a = await).
package r7;

import com.google.android.gms.tasks.Task;

import java.util.Collection;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

public final class j_2 {
    public static g_2<Void> g(Collection<? extends Task<?>> tasks) {
        g_2<Void> all = new g_2<>();
        AtomicInteger left = new AtomicInteger(tasks.size() + 1);
        Runnable done = () -> {
            if (left.decrementAndGet() == 0) {
                for (Task<?> task : tasks) {
                    if (!task.isSuccessful()) {
                        all.setException(new ExecutionException(task.getException()));
                        return;
                    }
                }
                all.setResult(null);
            }
        };
        tasks.forEach(task -> task.addOnCompleteListener(Runnable::run, t -> done.run()));
        done.run();
        return all;
    }

    public static <T> T a(Task<T> task) throws ExecutionException, InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        task.addOnCompleteListener(Runnable::run, t -> latch.countDown());
        latch.await();
        if (!task.isSuccessful()) {
            throw new ExecutionException(task.getException());
        }
        return task.getResult();
    }
}
