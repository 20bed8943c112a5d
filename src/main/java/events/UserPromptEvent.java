package events;

public class UserPromptEvent {
}
