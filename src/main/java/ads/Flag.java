package ads;

// the moments at which the consent-denied message may be shown (AppConfig.deniedMessageTrigger)
public enum Flag {
    OPEN_NEWS;

    public String getKey() {
        return "open_news";
    }
}
