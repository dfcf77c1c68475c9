/*
 * Whenever the Firebase library reports a token refresh, fetches the current instance ID token and
 * writes it to the debug log under the MyAndroidFCMIIDService tag.
 */
package tracker.whatsapptracker.whatsapponlinecheck.Subfile;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyAndroidFirebaseInstanceIdService extends FirebaseInstanceIdService {
    private static final String TAG = "MyAndroidFCMIIDService";

    public void onTokenRefresh() {
        String recent_token = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token: " + recent_token);
    }

    private void sendRegistrationToServer(String token) {
    }
}
