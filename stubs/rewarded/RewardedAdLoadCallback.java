// Stand-in for Google Mobile Ads' RewardedAdLoadCallback (rewarded.RewardedAdLoadCallback).
package rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
