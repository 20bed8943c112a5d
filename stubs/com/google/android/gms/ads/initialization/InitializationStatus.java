// Stand-in for Google Mobile Ads' InitializationStatus (com.google.android.gms:play-services-ads): no mediation adapters.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
