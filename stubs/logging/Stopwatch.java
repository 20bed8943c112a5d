// Stand-in for ML Kit's internal stopwatch.
package logging;

public class Stopwatch {
    private long started;

    public void start() {
        started = System.nanoTime();
    }

    public long elapsedMillis() {
        return (System.nanoTime() - started) / 1000000L;
    }
}
