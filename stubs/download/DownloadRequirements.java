// Stand-in for ML Kit's DownloadConditions (com.google.mlkit.common.model.DownloadConditions).
package download;

public class DownloadRequirements {
    public final boolean requireWifi;

    public DownloadRequirements(boolean requireWifi) {
        this.requireWifi = requireWifi;
    }
}
