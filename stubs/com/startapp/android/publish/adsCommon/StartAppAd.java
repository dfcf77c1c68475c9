// Stand-in for the StartApp ad SDK's ads (ad service, not served here): no ad is ever shown.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public static void showAd(Context context) {
    }

    public static void onBackPressed(Context context) {
    }
}
