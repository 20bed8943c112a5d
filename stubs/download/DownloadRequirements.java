// Stand-in for ML Kit's DownloadConditions (com.google.mlkit.common.model.DownloadConditions).
package download;

public class DownloadRequirements {
    public DownloadRequirements(boolean requireWifi) {
    }
}
