package app.translation;

public class AppConfig {
    static final String INTERSTITIAL = "ca-app-pub-3940256099942544/1033173712", REWARDED = "ca-app-pub-3940256099942544/5224354917",
            BANNER = "ca-app-pub-3940256099942544/6300978111", NATIVE = "ca-app-pub-3940256099942544/2247696110";
    public static String baseUrl = "https://api.hotgossip.example";
    public static String fallbackHost = "api.hotgossip.example";
    public static boolean translationEnabled = true;
    public static boolean batchTitleTranslation;
    public static String translationHost = "translate.googleapis.com";
    public static String translationUrlFormat = "http://%s/translate_a/single?client=gtx&sl=en&tl=%s&dt=t&q=%s";
    public static boolean pauseAdsAfterShow = true;
    public static long interstitialIntervalSeconds = 120L;
    public static double deniedMessageIntervalMinutes = 60.0;
    public static String deniedMessageTrigger = "open_news";
    public static long interstitialNewsThreshold = 3L;
    public static boolean directInterstitialShow;
    public static String primaryAdUnitId = INTERSTITIAL;
    public static String secondaryAdUnitId = INTERSTITIAL;
    public static long loadingAdDelayMillis = 1000L;
    public static String interstitialUnitId = INTERSTITIAL;
    public static long interstitialDelay = 1000L;
    public static boolean appOpenEnabled = false;
    public static String appOpenUnitId = "ca-app-pub-3940256099942544/9257395921";
    public static boolean adsEnabled = true;
    public static int deniedMessageBlockCount = 3;
    public static boolean blockedByAdmin;
    public static boolean rewardedEnabled = true;
    public static String firstRewardedUnitId = REWARDED;
    public static String secondRewardedUnitId = REWARDED;
    public static boolean doubleBanner;
    public static String bannerUnitId = BANNER;
    public static String firstBannerUnitId = BANNER;
    public static String secondBannerUnitId = BANNER;
    public static String SEARCH_AD_UNIT_ID = NATIVE;
    public static String NATIVE_AD_UNIT_ID = NATIVE;
    public static boolean USE_SPLIT_NATIVE_ADS;
    public static String NATIVE_AD_UNIT_ID_PRIMARY = NATIVE;
    public static String NATIVE_AD_UNIT_ID_SECONDARY = NATIVE;
    public static boolean RELOAD_ADS_ON_BIND;
    public static boolean alwaysRequestConsent;
    public static boolean premiumAvailable = true;
    public static boolean premiumEnabled = true;
    public static boolean PREMIUM_OFFER_ENABLED = true;
    public static boolean premiumOnboardingEnabled = true;
    public static int premiumOnboardingMinDays = 3;
    public static String yearlySku = "premium_yearly";
    public static boolean rateOnShare = true;
    public static boolean useInAppReview = true;
    public static String notificationExperiment = "notification_experiment_control";
    public static String bigPictureExperiment = "notification_experiment_control";
    public static String notificationText = "See what is new in celebrity news today";
    public static boolean cardsEnabled = true;
    public static boolean cardSelectPromptEnabled = true;
    public static boolean summaryTabOnStart;
    public static boolean forYouTabDefault;

    public static String getYearlySku() {
        return yearlySku;
    }
}
