// Stand-in for Google Mobile Ads' ad listener (ad service, not served here). No ad ever loads, so
// nothing calls it.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
