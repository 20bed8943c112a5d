// Stand-in for ML Kit's internal log-event builder.
package logging;

public class LogEventBuilder {
    public LanguagePairInfo languages;
    public EventDetails details;
}
