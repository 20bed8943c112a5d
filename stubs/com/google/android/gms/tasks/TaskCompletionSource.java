// Stand-in for Google Play services Tasks' TaskCompletionSource: the side that completes a task.
package com.google.android.gms.tasks;

public class TaskCompletionSource<T> {
    private final Task<T> task = new Task<>();

    public Task<T> getTask() {
        return task;
    }
}
