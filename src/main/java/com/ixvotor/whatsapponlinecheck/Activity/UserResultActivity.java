/*
 * Shows a result screen for one stored entry. onCreate reads its id and name from the launching
 * intent and fills a list with TrackingListActivity.randomnum placeholder rows, each paired with a
 * generated hour:minute:second time. It also loads banner and interstitial ads. Three image
 * buttons lead back to the tracking list, delete the entry, or write the shown name back to the
 * database helper, the last two after a confirmation dialog. The dialog listeners read the
 * selectedID and selectedName fields set in onCreate. Back press shows the interstitial if one is
 * loaded and otherwise returns to the tracking list.
 */
package com.ixvotor.whatsapponlinecheck.Activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import tracker.whatsapptracker.whatsapponlinecheck.Activity.TrackingListActivity;
import tracker.whatsapptracker.whatsapponlinecheck.Database.CntactAdapter;
import tracker.whatsapptracker.whatsapponlinecheck.Database.Contact;
import tracker.whatsapptracker.whatsapponlinecheck.Database.DatabaseHelpergforeme;
import tracker.whatsapptracker.whatsapponlinecheck.R;
import tracker.whatsapptracker.whatsapponlinecheck.splashexit.activity.SplashActivity;
import tracker.whatsapptracker.whatsapponlinecheck.splashexit.modal.TimeModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public class UserResultActivity extends AppCompatActivity {
    Handler handler;
    int progressBarValue;
    Random random;

    /**
     * Created and first loaded by fullads; onBackPressed checks isLoaded before showing it.
     */
    private InterstitialAd mInterstitialAd;
    AdView ad1;


    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised before the layout is inflated and before any view or ad setup
        // below.
        StartAppSDK.init(this, getString(R.string.start_app_aduint), true);
        setContentView(R.layout.activity_user_result);

        fullads();
        // Must follow setContentView, because requestForBannerAd looks up the ad view in the
        // inflated layout.
        requestForBannerAd();
        handler = new Handler();
        progressBarValue = 0;
        random = new Random();
        mylisttrackiing = findViewById(R.id.mylisttracking);
        btnDelete = findViewById(R.id.imageView9);
        imageView8 = findViewById(R.id.imageView8);
        bassk = findViewById(R.id.kkaze);
        editable_item = findViewById(R.id.editable_item);
        textView6sd = findViewById(R.id.textView6);

        mDatabaseHelpergforeme = new DatabaseHelpergforeme(this);

        ArrayList<Contact> contact = new ArrayList<>();

        // Builds randomnum identical placeholder rows; the loop below adds the same number of
        // times, so the adapter gets two lists of equal length.
        for (int i = 0; i < TrackingListActivity.randomnum; i++) {
            contact.add(new Contact("today", "-- : --", "-- : --", "-- : -- min"));
        }


        Calendar calendar = Calendar.getInstance();
        hourb = calendar.get(Calendar.HOUR_OF_DAY);  //HOUR_OF_DAY
        // Each further entry is placed two hours earlier than the previous one, wrapping to the
        // day before: at 1 the rows read 1, 23, 21.
        for (int i = 0; i < TrackingListActivity.randomnum; i++) {
            if (i == 0) {
                // Neither the hour nor the random parts are zero-padded, so a first row at 14 with
                // minute 7 and second 32 reads "14:7:32".
                timeList.add(new TimeModel(hourb + ":" + getRandomNumber(00, 59)+":"+getRandomNumber(00, 59)));
                Log.e("rr","onCreate: "+hourb);
            } else {
                // Adding 22 mod 24 subtracts two hours with wrap-around. The assignment also
                // updates hourb, so each row starts from the previous one, for example 14, 12, 10.
                timeList.add(new TimeModel((hourb = (hourb + 22) % 24) + ":" + getRandomNumber(00, 59)+":"+getRandomNumber(00, 59)));
                Log.e("rr","onCreate: "+hourb);
            }

        }

        CntactAdapter cntactAdapter = new CntactAdapter(UserResultActivity.this, R.layout.contactlayout, contact,timeList);
        mylisttrackiing.setAdapter(cntactAdapter);

        SharedPreferences sharedPreferences = getSharedPreferences("saveonetime", MODE_PRIVATE);
       String show2 =sharedPreferences.getString("oooonnee","");

        Intent receiverdataintent = getIntent();
        // Falls back to -1 when the intent has no "id" extra; that id is then passed to updateName
        // and deleteName unchanged.
        selectedID = receiverdataintent.getIntExtra("id", -1);
        selectedName = receiverdataintent.getStringExtra("name");
        selectedOnline = receiverdataintent.getStringExtra("online");

        Log.e("rrrrrr", "onCreate: " + selectedOnline);
        editable_item.setText(selectedName);


        // The three buttons only read the fields set above, so the intent data must be loaded
        // before any click is handled.
        bassk.setOnClickListener(new BackToTrackingListener());
        btnDelete.setOnClickListener(new DeleteClickListener());
        imageView8.setOnClickListener(new UpdateClickListener());

    }

    ListView mylisttrackiing;
    private String selectedName;
    private String selectedOnline;
    private TextView editable_item;
    private TextView textView6sd;

    ImageView btnDelete;
    ImageView imageView8, bassk,showresault;
    DatabaseHelpergforeme mDatabaseHelpergforeme;
    private int selectedID;
    /**
     * Holds the hour of the last generated row, not the current hour, once onCreate's loop has
     * run.
     */
    private int hourb;
    private ArrayList<TimeModel> timeList = new ArrayList<>();

    private int getRandomNumber(int min, int max) {
        // nextInt(max - min + 1) yields 0..max-min, and adding min shifts it to the inclusive
        // range; for (0, 59) that is nextInt(60), giving 0 to 59.
        return (new Random()).nextInt((max - min) + 1) + min;
    }


    private void toastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Loads one interstitial and, through the listener, requests a fresh one each time it is
     * closed, so a later back press can find one ready.
     */
    private void fullads() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.Fullscreen));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    private void requestForBannerAd() {
        MobileAds.initialize(this, getResources().getString(R.string.Banner));

        ad1 = findViewById(R.id.adView1);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        AdRequest badgeRequest = new AdRequest.Builder().build();
        // Only adRequest1 is sent; the banner loads asynchronously after this returns.
        ad1.loadAd(adRequest1);
    }

    /**
     * While the interstitial is loaded, it is shown, SplashActivity is started and this activity
     * is not finished. Otherwise the tracking list is started and this screen closes.
     */
    @Override
    public void onBackPressed() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            startActivity(new Intent(UserResultActivity.this, SplashActivity.class));
            // Replaces the reloading listener set in fullads, so closing this ad no longer
            // requests a new one.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                }
            });
        } else {

            Intent i = new Intent(UserResultActivity.this, TrackingListActivity.class);
            startActivityForResult(i, 0);
            // super.onBackPressed already finishes the activity; the StartApp back hook and the
            // explicit finish run after it.
            super.onBackPressed();
            StartAppAd.onBackPressed(this);
            finish();
        }


    }


    /**
     * Logs the ad load error code under the "rina" tag and takes no other action.
     */
    class NativeAdFailListener extends AdListener {

        @Override
        public void onAdFailedToLoad(int i) {
            Log.e("rina", "Failed to load native ad:: " + i);
        }
    }

    /**
     * Asks for confirmation naming the selected entry. Only the positive button runs
     * UpdateConfirmListener; the negative one just dismisses.
     */
    class UpdateClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            AlertDialog.Builder builder = new AlertDialog.Builder(UserResultActivity.this);
            builder.setMessage(getString(R.string.Dataupdate) + " " + selectedName + "?");
            builder.setPositiveButton(getString(R.string.ok), new UpdateConfirmListener());
            builder.setNegativeButton(getString(R.string.cancel), new DismissListener());
            AlertDialog conf = builder.create();
            conf.show();
        }

        class DismissListener implements DialogInterface.OnClickListener {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }

        class UpdateConfirmListener implements DialogInterface.OnClickListener {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming the update dialog writes the shown name back to the stored entry,
                // which stays. It then closes this screen without opening the tracking list.
                mDatabaseHelpergforeme.updateName(editable_item.getText().toString(), selectedID, selectedName);
                // Cleared only after its text was read by updateName above.
                editable_item.setText("");
                // Set just before finish so the custom exit animation replaces the default one.
                overridePendingTransition(R.anim.righttoleft, R.anim.stableback);
                finish();
            }
        }
    }

    /**
     * Asks for confirmation before deleting. The positive button removes the entry, and the
     * negative button only dismisses the dialog.
     */
    class DeleteClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            AlertDialog.Builder builder = new AlertDialog.Builder(UserResultActivity.this);
            builder.setTitle(getString(R.string.confirm));
            builder.setMessage(getString(R.string.you_want_to_delete) + " " + selectedName + "?");
            builder.setPositiveButton(getString(R.string.yes), new DeleteConfirmListener());
            builder.setNegativeButton(getString(R.string.ok), new CancelDialogListener());
            AlertDialog conf = builder.create();
            conf.show();
        }

        class CancelDialogListener implements DialogInterface.OnClickListener {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }

        class DeleteConfirmListener implements DialogInterface.OnClickListener {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Uses both the id and the name from the launching intent, not the possibly edited
                // text in editable_item.
                mDatabaseHelpergforeme.deleteName(selectedID, selectedName);

                editable_item.setText("");
                // selectedName is still intact here, since only the text view was cleared.
                toastMessage(selectedName + " " + getString(R.string.java_romoved));
                // Unlike the update flow, deletion opens a new tracking list screen before
                // finishing this one.
                startActivity(new Intent(UserResultActivity.this, TrackingListActivity.class));
                overridePendingTransition(R.anim.righttoleft, R.anim.stableback);
                finish();
            }

        }

    }

    /**
     * Same navigation as a completed delete, but leaves the database untouched.
     */
    class BackToTrackingListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            startActivity(new Intent(UserResultActivity.this, TrackingListActivity.class));
            overridePendingTransition(R.anim.righttoleft, R.anim.stableback);
            finish();
        }
    }
}
