package events;

public class CardSizeChangedEvent {
}
