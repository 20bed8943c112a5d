// Stand-in for ML Kit internal log details.
package logging;

import events.EventOptions;

public class EventDetails {
    public final EventOptions options;

    public EventDetails(EventOptions options) {
        this.options = options;
    }
}
