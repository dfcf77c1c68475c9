/*
 * Forwards each broadcast it receives to the SplashActivity handed to its constructor, by calling
 * that activity's setNetworkdetail; the receiver keeps that activity reference for as long as it
 * exists.
 */
package tracker.whatsapptracker.whatsapponlinecheck.splashexit.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import tracker.whatsapptracker.whatsapponlinecheck.splashexit.activity.SplashActivity;

/**
 * On each connectivity change the splash screen's native-ad container follows the network.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    private SplashActivity activity;

    public NetworkChangeReceiver(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * The context and intent are ignored, so any action it is registered for triggers the same
     * refresh.
     */
    public void onReceive(Context context, Intent intent) {
        this.activity.setNetworkdetail();
    }
}
