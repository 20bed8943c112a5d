package events;

public class DummyEvent {
}
