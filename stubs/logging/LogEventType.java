// Stand-in for ML Kit's internal log-event type enum.
package logging;

public enum LogEventType {
    ON_DEVICE_TRANSLATOR_CREATE
}
