package events;

public class SettingsChangedEvent {
}
