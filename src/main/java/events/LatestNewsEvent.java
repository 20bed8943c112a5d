package events;

public class LatestNewsEvent {
}
