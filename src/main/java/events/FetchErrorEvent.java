package events;

public class FetchErrorEvent {
    public final Class jobClass;

    public FetchErrorEvent(Class jobClass) {
        this.jobClass = jobClass;
    }
}
