// Stand-in for Google Mobile Ads' native ad (ad service, not served here): a type only.
package com.google.android.gms.ads.formats;

public abstract class NativeAd {
}
