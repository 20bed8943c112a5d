package crash;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CrashReporter {
    private static CrashReporter instance;

    public final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

    public static synchronized CrashReporter getInstance() {
        if (instance == null) {
            instance = new CrashReporter();
        }
        return instance;
    }

    public void record(Throwable throwable) {
        crashlytics.recordException(throwable);
    }

    public void report(Throwable throwable) {
        record(throwable);
    }
}
