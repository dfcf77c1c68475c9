/*
 * Runs the app's home screen: it starts the StartApp and Mobile Ads SDKs, loads an interstitial
 * and a banner, binds the buttons and the overflow popup, and on API 23+ asks for storage
 * permissions. Taps are routed by view id in onClick, or by menu item id in
 * PopupMenuClickListener, to the store page, a share intent, WebActivity, or StartActivity.
 * Returning from StartActivity with RESULT_OK can open the rate dialog once per process, guarded
 * by Globals.isRate. A network receiver is registered in onResume and removed in onPause, and
 * permission answers are routed by request code in onRequestPermissionsResult.
 */
package tracker.whatsapptracker.whatsapponlinecheck.splashexit.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.PopupMenu;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tracker.whatsapptracker.whatsapponlinecheck.Activity.StartActivity;
import tracker.whatsapptracker.whatsapponlinecheck.R;
import tracker.whatsapptracker.whatsapponlinecheck.splashexit.global.Globals;
import tracker.whatsapptracker.whatsapponlinecheck.splashexit.receiver.NetworkChangeReceiver;

public class SplashActivity extends Activity implements View.OnClickListener {
    /**
     * Used for the share permission request; onRequestPermissionsResult has no case for 1, so
     * those answers go to its default branch.
     */
    private static final int MY_REQUEST_CODE_SHARE = 1;
    /**
     * Appears only inside onRequestPermissionsResult, where a denied answer re-requests storage
     * read under this same code.
     */
    private static final int MY_REQUEST_CODE = 110;
    /**
     * Used by checkMultiplePermissions; a denial under this code closes the activity.
     */
    private static final int REQ_CODE_GALLERY_CAMERA = 124;
    private static final int REQ_START = 112;
    /**
     * Used by checkAndRequestPermissions for its five-permission request.
     */
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 101;
    private static final String TAG = "SplashActivity";
    private LinearLayout ll_share;
    private LinearLayout ll_rate;
    private LinearLayout ll_more;
    private LinearLayout ll_privacy;
    ImageView llStart;
    ImageView menu;
    /**
     * A fresh receiver is created on each resume and must be the one unregistered on the matching
     * pause.
     */
    private NetworkChangeReceiver mNetworkBroadcastReceiver;
    String statusText;
    AdView bannerAd;
    static SharedPreferences sharedPreferences;
    static SharedPreferences.Editor editor;
    SQLiteDatabase database;
    private LinearLayout nativeAdContainer;
    private LinearLayout adView;
    private Animation zoomin;
    private Animation zoomout;
    private int counter;
    /**
     * Created in onCreate through fullads; onClick and onBackPressed read it without a null check,
     * so it must exist before any tap.
     */
    private InterstitialAd mInterstitialAd;
    private NativeAd nativeAd;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // StartApp is initialised before the window is set up and before any StartApp ad call in
        // onClick or onBackPressed.
        StartAppSDK.init(this, getString(R.string.start_app_aduint), true);
        // Window features must be requested before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_splash);
        // Window features and content are in place by now, so the ad views and buttons can be
        // looked up.
        this.fullads();
        this.requestForBannerAd();
        this.bindView();
        // Must follow bindView, because it reads nativeAdContainer, which bindView assigns.
        this.setNetworkdetail();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.checkMultiplePermissions();
        }

        // A launching intent can ask for the rate dialog at once through the boolean extra isRate.
        if(this.getIntent() != null && this.getIntent().getBooleanExtra("isRate", false)) {
            this.ShowRateDialog(this);
        }

    }

    @SuppressLint({"WrongConstant"})
    public void setNetworkdetail() {
        // The native ad container is shown only when Globals.CheckNet reports a connection, and is
        // removed from layout otherwise.
        if(Globals.CheckNet(this)) {
            this.nativeAdContainer.setVisibility(View.VISIBLE);
        } else {
            this.nativeAdContainer.setVisibility(View.GONE);
        }

    }

    private void checkMultiplePermissions() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissionsNeeded = new ArrayList<>();
            ArrayList<String> permissionsList = new ArrayList<>();
            // addPermission puts every missing permission into permissionsList whatever it
            // returns; its return value only decides whether a label goes into permissionsNeeded.
            if(!this.addPermission(permissionsList, "android.permission.READ_EXTERNAL_STORAGE")) {
                permissionsNeeded.add("Read Storage");
            }

            if(!this.addPermission(permissionsList, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                permissionsNeeded.add("Read Storage");
            }

            // Requests only what is missing; the answer arrives under REQ_CODE_GALLERY_CAMERA,
            // where a denial finishes the activity.
            if(permissionsList.size() > 0) {
                this.requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), REQ_CODE_GALLERY_CAMERA);
            } else {
                Log.d("ABSOLUTE", "c");
            }
        }

    }

    /**
     * Adds the permission to the list when it is not granted. Returns false only
     * when it is missing and no rationale should be shown, as on a first request or after "don't
     * ask again".
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && this.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            if(!this.shouldShowRequestPermissionRationale(permission)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Every clickable view gets this activity as its listener, and onClick tells them apart by
     * view id.
     */
    private void bindView() {
        this.menu = this.findViewById(R.id.menu);
        this.menu.setOnClickListener(this);
        this.nativeAdContainer = this.findViewById(R.id.native_ad_container);
        this.llStart = this.findViewById(R.id.ll_start);
        this.llStart.setOnClickListener(this);
        this.ll_rate = this.findViewById(R.id.ll_rate);
        this.ll_rate.setOnClickListener(this);
        this.ll_share = this.findViewById(R.id.ll_share);
        this.ll_share.setOnClickListener(this);
        this.ll_more = this.findViewById(R.id.ll_more);
        this.ll_more.setOnClickListener(this);
        this.ll_privacy = this.findViewById(R.id.ll_privacy);
        this.ll_privacy.setOnClickListener(this);
    }

    protected void onResume() {
        super.onResume();
        this.mNetworkBroadcastReceiver = new NetworkChangeReceiver(this);
        // Pairing registration here with unregistration in onPause keeps exactly one registration
        // while the screen is in front; unregisterReceiver throws IllegalArgumentException for a
        // receiver that is not registered.
        this.registerReceiver(this.mNetworkBroadcastReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    protected void onPause() {
        super.onPause();
        this.unregisterReceiver(this.mNetworkBroadcastReceiver);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1020 is the request code used when ll_start opens StartActivity.
        // ShowRateDialog sets Globals.isRate, so this path stays off while that flag is true.
        if(resultCode == RESULT_OK && requestCode == 1020 && !Globals.isRate && !Globals.getPrefBoolean(this, "isRate")) {
            this.ShowRateDialog(this);
        }

    }

    /**
     * Setting Globals.isRate first keeps onActivityResult from opening a second rate dialog in the
     * same process.
     */
    private void ShowRateDialog(Context mContext) {
        Globals.isRate = true;
        final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rate_us_dailog);
        // Not cancelable, so only the rate or later text closes the dialog.
        dialog.setCancelable(false);
        TextView rateText = dialog.findViewById(R.id.txtRate);
        TextView laterText = dialog.findViewById(R.id.txtRateLater);
        final LinearLayout llStar = dialog.findViewById(R.id.llStar);
        // Both animations are reloaded each time the dialog opens; the two listeners start each
        // other on end, so the stars pulse in and out in a loop.
        this.zoomin = AnimationUtils.loadAnimation(this, R.anim.zoomin);
        this.zoomout = AnimationUtils.loadAnimation(this, R.anim.zoomout);
        llStar.startAnimation(this.zoomin);
        this.zoomin.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                llStar.startAnimation(SplashActivity.this.zoomout);
            }
        });
        this.zoomout.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                llStar.startAnimation(SplashActivity.this.zoomin);
            }
        });
        rateText.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"WrongConstant"})
            public void onClick(View v) {
                try {
                    // Opens the store listing through the market scheme; any exception shows a
                    // toast, and the finally block dismisses the dialog either way.
                    SplashActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + SplashActivity.this.getPackageName())));
                } catch (Exception e) {
                    Toast.makeText(SplashActivity.this, "You don\'t have Google Play installed", Toast.LENGTH_LONG).show();
                } finally {
                    dialog.dismiss();
                }

            }
        });
        laterText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @SuppressLint({"WrongConstant"})
    public void onClick(View v) {
        // For ll_more, ll_privacy, ll_start and the pre-API-23 share path, the interstitial is
        // shown right after the action starts its activity.
        switch(v.getId()) {
            case R.id.ll_more:
                this.moreapp();
                this.mInterstitialAd.show();
                break;
            case R.id.ll_privacy:
                this.startActivity(new Intent(this, WebActivity.class));
                this.mInterstitialAd.show();
                break;
            case R.id.ll_rate:
                this.gotoStore();
                break;
            case R.id.ll_share:
                // On API 23+ the share either runs at once when storage read is granted or
                // requests it under code 1; this path shows no interstitial.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if(this.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                        this.share();
                    } else if(this.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        this.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, MY_REQUEST_CODE_SHARE);
                    }
                } else {
                    this.share();
                    this.mInterstitialAd.show();
                }
                break;
            case R.id.ll_start:
                // Request code 1020 is matched in onActivityResult, where RESULT_OK can open the
                // rate dialog; a StartApp ad is shown as well as the interstitial.
                this.startActivityForResult(new Intent(this, StartActivity.class), 1020);
                this.mInterstitialAd.show();
                StartAppAd.showAd(this);
                break;
            case R.id.menu:
                this.showPopup(v);
        }

    }

    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.splash_menu, popup.getMenu());
        // Menu items are handled by PopupMenuClickListener, which repeats the button actions
        // without showing ads.
        popup.setOnMenuItemClickListener(new PopupMenuClickListener());

        // Makes the popup's internal helper field accessible via reflection
        try {
            Class classPopupHelper = Class.forName(popup.getClass().getName());
            Field popupField = classPopupHelper.getDeclaredField("mPopup");
            popupField.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Menu menu = popup.getMenu();

        for(int i = 0; i < menu.size(); ++i) {
            MenuItem item = menu.getItem(i);
            SubMenu subMenu = item.getSubMenu();
            if(subMenu != null && subMenu.size() > 0) {
                for(int j = 0; j < subMenu.size(); ++j) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                }
            }
        }

        popup.show();
    }

    /**
     * Sends plain text with a store details link built from this package name; with no app able to
     * handle SEND, startActivity throws ActivityNotFoundException.
     */
    private void share() {
        Intent sendIntent = new Intent();
        sendIntent.setAction("android.intent.action.SEND");
        sendIntent.putExtra("android.intent.extra.TEXT", "Hey check out my app at: https://play.google.com/store/apps/details?id=" + this.getPackageName());
        sendIntent.setType("text/plain");
        this.startActivity(sendIntent);
    }

    @SuppressLint({"WrongConstant"})
    private void moreapp() {
        try {
            // Opens the developer's store page as a web URL; only ActivityNotFoundException is
            // caught and turned into a toast.
            this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Sample Studio")));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don\'t have Google Play installed", Toast.LENGTH_LONG).show();
        }

    }

    @SuppressLint({"WrongConstant"})
    public void gotoStore() {
        try {
            this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + this.getPackageName())));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don\'t have Google Play installed", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Checks five permissions, requests all missing ones in one call and returns false; returns
     * true only when all five are already granted. The answer arrives under
     * REQUEST_ID_MULTIPLE_PERMISSIONS.
     */
    private boolean checkAndRequestPermissions() {
        int readContact = ContextCompat.checkSelfPermission(this, "android.permission.READ_CONTACTS");
        int write = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        int read = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
        int writeContact = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_CONTACTS");
        int camera = ContextCompat.checkSelfPermission(this, "android.permission.CAMERA");
        ArrayList<String> listPermissionsNeeded = new ArrayList<>();
        if(write != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }

        if(readContact != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add("android.permission.READ_CONTACTS");
        }

        if(read != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add("android.permission.READ_EXTERNAL_STORAGE");
        }

        if(writeContact != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add("android.permission.WRITE_CONTACTS");
        }

        if(camera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add("android.permission.CAMERA");
        }

        if(!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        } else {
            return true;
        }
    }

    @SuppressLint({"WrongConstant"})
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        HashMap<String, Integer> perms;
        int i;
        switch(requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS:
                // Every permission starts as granted and is overwritten by the actual results.
                // A permission missing from this request therefore counts as granted.
                perms = new HashMap<>();
                perms.put("android.permission.READ_CONTACTS", PackageManager.PERMISSION_GRANTED);
                perms.put("android.permission.WRITE_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED);
                perms.put("android.permission.READ_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED);
                perms.put("android.permission.WRITE_CONTACTS", PackageManager.PERMISSION_GRANTED);
                perms.put("android.permission.CAMERA", PackageManager.PERMISSION_GRANTED);
                // An empty grantResults, as when the request was interrupted, skips all checks.
                if(grantResults.length > 0) {
                    for(i = 0; i < permissions.length; ++i) {
                        perms.put(permissions[i], grantResults[i]);
                    }

                    if(perms.get("android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED && perms.get("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && perms.get("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && perms.get("android.permission.WRITE_CONTACTS") == PackageManager.PERMISSION_GRANTED && perms.get("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                        Log.d(TAG, "sms & location services permission granted");
                    } else {
                        Log.d(TAG, "Some permissions are not granted ask again ");
                        // The retry dialog appears only if at least one permission may still show
                        // a rationale; when every one is denied with "don't ask again", nothing
                        // more happens.
                        if(ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_CONTACTS") || ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE") || ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE") || ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_CONTACTS") || ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA")) {
                            this.showDialogOK("SMS and Location Services Permission required for this app", new PermissionRetryListener());
                        }
                    }
                }
                break;
            case MY_REQUEST_CODE:
                // Expects at least one result; when storage read is still denied, the same request
                // is made again under this code.
                if(grantResults[0] != PackageManager.PERMISSION_GRANTED && this.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    this.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, MY_REQUEST_CODE);
                }
                break;
            case REQ_CODE_GALLERY_CAMERA:
                // As in the five-permission case, both storage permissions start as granted and
                // are overwritten by the actual answers.
                perms = new HashMap<>();
                perms.put("android.permission.WRITE_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED);
                perms.put("android.permission.READ_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED);

                for(i = 0; i < permissions.length; ++i) {
                    perms.put(permissions[i], grantResults[i]);
                }

                // Both granted only logs; otherwise, on API 23+ where this request is made, a
                // toast is shown and the activity finishes.
                if(perms.get("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && perms.get("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    Log.d("ABSOLUTE", "d");
                } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Toast.makeText(this.getApplicationContext(), "My App cannot run without Storage Permissions.\nRelaunch My App or allow permissions in Applications Settings", Toast.LENGTH_LONG).show();
                    this.finish();
                }
                break;
            default:
                // Any other code, including the share request code 1, goes to the framework
                // default.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * The same listener gets both buttons and tells them apart by the which argument.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        (new AlertDialog.Builder(this)).setMessage(message).setPositiveButton("OK", okListener).setNegativeButton("Cancel", okListener).create().show();
    }

    private void fullads() {
        // The interstitial is loaded at creation, and the listener loads another after each close
        // so one is ready for the next tap.
        this.mInterstitialAd = new InterstitialAd(this);
        this.mInterstitialAd.setAdUnitId(this.getResources().getString(R.string.Fullscreen));
        this.mInterstitialAd.loadAd(new AdRequest.Builder().build());
        this.mInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                SplashActivity.this.mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    private void requestForBannerAd() {
        // Initialises Mobile Ads with the R.string.Banner value, then loads the banner view
        // adView1, which exists only after setContentView.
        MobileAds.initialize(this, this.getResources().getString(R.string.Banner));
        this.bannerAd = this.findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        this.bannerAd.loadAd(adRequest);
    }

    public void onBackPressed() {
        // With a loaded ad, back shows the ad and the activity stays open; the new listener
        // replaces the one from fullads, so no new ad is loaded after this close.
        if(this.mInterstitialAd.isLoaded()) {
            this.mInterstitialAd.show();
            this.mInterstitialAd.setAdListener(new AdListener() {
                public void onAdClosed() {
                    super.onAdClosed();
                }
            });
        } else {
            // Without a loaded ad, the normal back handling runs, StartApp is told about the back
            // press, and the activity finishes.
            super.onBackPressed();
            StartAppAd.onBackPressed(this);
            this.finish();
        }

    }

    class PopupMenuClickListener implements PopupMenu.OnMenuItemClickListener {
        @SuppressLint({"WrongConstant"})
        public boolean onMenuItemClick(MenuItem item) {
            switch(item.getItemId()) {
                case R.id.more:
                    SplashActivity.this.moreapp();
                    break;
                case R.id.privacy_policy:
                    SplashActivity.this.startActivity(new Intent(SplashActivity.this, WebActivity.class));
                    break;
                case R.id.rate:
                    SplashActivity.this.gotoStore();
                    break;
                case R.id.share:
                    // On API 23+ shares when storage read is granted and otherwise requests it
                    // under code 1; below API 23 it shares at once.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if(SplashActivity.this.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED || SplashActivity.this.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                            SplashActivity.this.share();
                        } else {
                            SplashActivity.this.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, MY_REQUEST_CODE_SHARE);
                        }
                    } else {
                        SplashActivity.this.share();
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    }

    class PermissionRetryListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            switch(which) {
                // The positive button requests again. Cancel and other values do nothing.
                case DialogInterface.BUTTON_POSITIVE:
                    // Re-requests the missing permissions; the answer returns under
                    // REQUEST_ID_MULTIPLE_PERMISSIONS, which can show this dialog again while a
                    // rationale is still allowed.
                    SplashActivity.this.checkAndRequestPermissions();
                case DialogInterface.BUTTON_NEGATIVE:
                default:
            }
        }
    }

}
