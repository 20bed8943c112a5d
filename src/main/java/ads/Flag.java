package ads;

// the moments at which the consent-denied message may be shown (AppConfig.deniedMessageTrigger)
public enum Flag {
    OPEN_NEWS("open_news");

    public final String key;

    Flag(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
