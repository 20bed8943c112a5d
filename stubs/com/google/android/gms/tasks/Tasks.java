// Stand-in for Google Play services Tasks' Tasks.
package com.google.android.gms.tasks;

import java.util.Collection;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

public final class Tasks {
    public static Task<Void> whenAll(Collection<? extends Task<?>> tasks) {
        Task<Void> all = new Task<>();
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

    public static <T> T await(Task<T> task) throws ExecutionException, InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        task.addOnCompleteListener(Runnable::run, t -> latch.countDown());
        latch.await();
        if (!task.isSuccessful()) {
            throw new ExecutionException(task.getException());
        }
        return task.getResult();
    }
}
