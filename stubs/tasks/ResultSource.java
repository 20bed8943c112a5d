// Stand-in for Google Play services Tasks' TaskCompletionSource: the side that completes a task.
package tasks;

public class ResultSource<T> {
    private final r7.x_2<T> task = new r7.x_2<>();

    public r7.x_2<T> getResult() {
        return task;
    }

    public void setResult(T value) {
        task.setResult(value);
    }

    public void setException(Exception e) {
        task.setException(e);
    }
}
