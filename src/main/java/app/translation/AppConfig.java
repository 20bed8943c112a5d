package app.translation;

public class AppConfig {
    // server
    public static String baseUrl = "https://api.hotgossip.example";
    public static String fallbackHost = "api.hotgossip.example";

    // title translation
    public static boolean translationEnabled = true;
    public static boolean batchTitleTranslation = false;
    public static String translationHost = "translate.googleapis.com";
    public static String translationUrlFormat = "http://%s/translate_a/single?client=gtx&sl=en&tl=%s&dt=t&q=%s";

    // interstitials
    public static boolean pauseAdsAfterShow = true;
    public static long interstitialIntervalSeconds = 120L;
    public static double deniedMessageIntervalMinutes = 60.0;
    public static String deniedMessageTrigger = "open_news";
    public static long interstitialNewsThreshold = 3L;
    public static boolean directInterstitialShow = false;
    public static String primaryAdUnitId = "ca-app-pub-3940256099942544/1033173712";
    public static String secondaryAdUnitId = "ca-app-pub-3940256099942544/1033173712";
    public static long loadingAdDelayMillis = 1000L;
    public static String interstitialUnitId = "ca-app-pub-3940256099942544/1033173712";
    public static long interstitialDelay = 1000L;
    public static boolean appOpenEnabled = true;
    public static String appOpenUnitId = "ca-app-pub-3940256099942544/9257395921";
    public static boolean adsEnabled = true;
    public static int deniedMessageBlockCount = 3;
    public static boolean blockedByAdmin = false;

    // rewarded
    public static boolean rewardedEnabled = true;
    public static String firstRewardedUnitId = "ca-app-pub-3940256099942544/5224354917";
    public static String secondRewardedUnitId = "ca-app-pub-3940256099942544/5224354917";

    // banners and native ads
    public static boolean doubleBanner = false;
    public static String bannerUnitId = "ca-app-pub-3940256099942544/6300978111";
    public static String firstBannerUnitId = "ca-app-pub-3940256099942544/6300978111";
    public static String secondBannerUnitId = "ca-app-pub-3940256099942544/6300978111";
    public static String SEARCH_AD_UNIT_ID = "ca-app-pub-3940256099942544/2247696110";
    public static String NATIVE_AD_UNIT_ID = "ca-app-pub-3940256099942544/2247696110";
    public static boolean USE_SPLIT_NATIVE_ADS = false;
    public static String NATIVE_AD_UNIT_ID_PRIMARY = "ca-app-pub-3940256099942544/2247696110";
    public static String NATIVE_AD_UNIT_ID_SECONDARY = "ca-app-pub-3940256099942544/2247696110";
    public static boolean RELOAD_ADS_ON_BIND = false;
    public static boolean alwaysRequestConsent = false;

    // premium
    public static boolean premiumAvailable = true;
    public static boolean premiumEnabled = true;
    public static boolean PREMIUM_OFFER_ENABLED = true;
    public static boolean premiumOnboardingEnabled = true;
    public static int premiumOnboardingMinDays = 3;
    public static String yearlySku = "premium_yearly";

    // rating and sharing
    public static boolean rateOnShare = true;
    public static boolean useInAppReview = true;

    // notifications
    public static String notificationExperiment = "notification_experiment_control";
    public static String bigPictureExperiment = "notification_experiment_control";
    public static String notificationText = "See what is new in celebrity news today";

    // screens
    public static boolean cardsEnabled = true;
    public static boolean cardSelectPromptEnabled = true;
    public static boolean summaryTabOnStart = false;
    public static boolean forYouTabDefault = false;

    public static String getYearlySku() {
        return yearlySku;
    }
}
