// Stand-in for ML Kit's DownloadConditions: nothing is downloaded, so the conditions are only kept.
package com.google.mlkit.common.model;

public class DownloadConditions {
    public final boolean requireWifi;

    private DownloadConditions(boolean requireWifi) {
        this.requireWifi = requireWifi;
    }

    public static class Builder {
        private boolean requireWifi;

        public Builder requireWifi() {
            requireWifi = true;
            return this;
        }

        public DownloadConditions build() {
            return new DownloadConditions(requireWifi);
        }
    }
}
