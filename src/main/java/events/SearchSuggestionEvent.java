package events;

public class SearchSuggestionEvent {
}
