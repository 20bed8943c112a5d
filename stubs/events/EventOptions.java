// Stand-in for an ML Kit internal log-event options object: when the event happened.
package events;

public class EventOptions {
    public final long timestamp = System.currentTimeMillis();
}
