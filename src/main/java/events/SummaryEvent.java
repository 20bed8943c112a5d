package events;

public class SummaryEvent {
}
