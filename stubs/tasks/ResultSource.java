// Stand-in for Google Play services Tasks' TaskCompletionSource: the side that completes a task.
package tasks;

public class ResultSource<T> {
    public final PendingResult<T> result = new PendingResult<>();
}
