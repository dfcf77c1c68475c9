// Stand-in for Google Mobile Ads' set-up call (ad service, not served here): it does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
