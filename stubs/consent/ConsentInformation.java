// Stand-in for Google UMP's ConsentInformation: the status is a stored value, "not required" unless a test sets another.
package consent;

import android.content.Context;

public class ConsentInformation {
    public static final int NOT_REQUIRED = 1;
    public static final int REQUIRED = 2;
    public static final int OBTAINED = 3;
    public static ConsentInformation instance;
    public final android.content.SharedPreferences prefs;

    public ConsentInformation(Context context) {
        prefs = context.getSharedPreferences("ump_consent", Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation(context);
        }
        return instance;
    }

    public int getConsentStatus() {
        return prefs.getInt("consent_status", NOT_REQUIRED);
    }

    // getConsentStatus under its release-build name
    public int b() {
        return getConsentStatus();
    }

    public void setConsentStatus(int status) {
        prefs.edit().putInt("consent_status", status).apply();
    }

    // canRequestAds
    public boolean hasConsent() {
        return getConsentStatus() != REQUIRED;
    }

    public PrivacyStatus getPrivacyStatus() {
        return getConsentStatus() == NOT_REQUIRED ? PrivacyStatus.NOT_REQUIRED : PrivacyStatus.REQUIRED;
    }

    public void requestConsentInfoUpdate(android.app.Activity activity) {
    }
}
