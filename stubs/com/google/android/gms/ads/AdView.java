// Stand-in for Google Mobile Ads' AdView.
package com.google.android.gms.ads;

public class AdView extends BaseAdView {
    public AdView(android.content.Context context) {
        super(context);
    }
}
