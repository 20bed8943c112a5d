// Stand-in for Google UMP's ConsentInformation (com.google.android.ump:user-messaging-platform): the consent status is a
// stored value, "not required" unless a test's own call sets another; nothing reaches the network and no form is shown.
package consent;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class ConsentInformation {
    public static final int UNKNOWN = 0;
    public static final int NOT_REQUIRED = 1;
    public static final int REQUIRED = 2;
    public static final int OBTAINED = 3;

    public static ConsentInformation instance;

    public final SharedPreferences prefs;
    public int updateCount;

    public ConsentInformation(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("ump_consent", Context.MODE_PRIVATE);
    }

    public static synchronized ConsentInformation getInstance(Context context) {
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
        int status = getConsentStatus();
        return status == NOT_REQUIRED || status == OBTAINED;
    }

    // the privacy options form is offered where consent is asked for
    public PrivacyStatus getPrivacyStatus() {
        int status = getConsentStatus();
        if (status == UNKNOWN) {
            return PrivacyStatus.UNKNOWN;
        }
        return status == NOT_REQUIRED ? PrivacyStatus.NOT_REQUIRED : PrivacyStatus.REQUIRED;
    }

    // answers at once from the stored status
    public void requestConsentInfoUpdate(Activity activity) {
        updateCount++;
    }
}
