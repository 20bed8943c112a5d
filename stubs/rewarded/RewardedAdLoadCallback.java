// Stand-in for Google Mobile Ads' RewardedAdLoadCallback.
package rewarded;

public abstract class RewardedAdLoadCallback extends com.google.android.gms.ads.AdLoadCallback<RewardedAd> {
}
