package events;

public class SelectEntitiesEvent {
}
