/*
 * Shows the result screen for one entry picked on the list screen. It displays the name from the
 * launching intent above TrackingListActivity.randomnum placeholder rows, and each row carries a
 * generated time stamp. onCreate sets up the ads, builds the rows and wires three image buttons:
 * back to the list, delete and rename. Delete and rename each go through a confirm dialog that
 * calls DatabaseHelpergforeme with the id and name read from the intent, then finishes. A back
 * press either shows a loaded interstitial and opens the splash screen, or returns to the list
 * screen.
 */
package tracker.whatsapptracker.whatsapponlinecheck.Activity;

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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import tracker.whatsapptracker.whatsapponlinecheck.Database.CntactAdapter;
import tracker.whatsapptracker.whatsapponlinecheck.Database.Contact;
import tracker.whatsapptracker.whatsapponlinecheck.Database.DatabaseHelpergforeme;
import tracker.whatsapptracker.whatsapponlinecheck.R;
import tracker.whatsapptracker.whatsapponlinecheck.splashexit.activity.SplashActivity;
import tracker.whatsapptracker.whatsapponlinecheck.splashexit.modal.TimeModel;

public class UserResultActivity extends AppCompatActivity {

    /**
     * Database helper shared by the delete and rename confirm listeners.
     */
    DatabaseHelpergforeme mDatabaseHelpergforeme;

    ListView mylisttrackiing;
    ImageView btnDelete, showresault;
    ImageView bassk;
    ImageView imageView8;
    private TextView editable_item;

    /**
     * Read once in onCreate from the "id" extra, so it is -1 when that extra is absent. It is
     * passed unchanged to deleteName and updateName.
     */
    private int selectedID;
    private String selectedName;
    private String selectedOnline;

    Handler handler = new Handler();
    int progressBarValue = 0;

    AdView bannerAd;
    private TextView textView6sd;
    private InterstitialAd mInterstitialAd;
    Random random = new Random();
    private int hourb;
    /**
     * One TimeModel per row, filled in onCreate and handed to CntactAdapter, which looks it up by
     * row position.
     */
    private ArrayList<TimeModel> timeList = new ArrayList<>();


    /**
     * Both bounds are inclusive: nextInt(max - min + 1) yields 0 to max - min, then min is added.
     * For (0, 59) that is nextInt(60) plus 0, giving 0 to 59.
     */
    private int getRandomNumber(int min, int max) {
        return (new Random()).nextInt((max - min) + 1) + min;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts the StartApp SDK before the layout is set, using the app id held in string
        // resources.
        StartAppSDK.init(this, getString(R.string.start_app_aduint), true);

        setContentView(R.layout.activity_user_result);

        // This call must come before any back press, because onBackPressed reads mInterstitialAd
        // with no null check.
        fullads();
        // This call must follow setContentView, because it looks up adView1 in the inflated
        // layout.
        requestForBannerAd();

        mylisttrackiing = findViewById(R.id.mylisttracking);
        btnDelete = findViewById(R.id.imageView9);
        imageView8 = findViewById(R.id.imageView8);
        bassk = findViewById(R.id.kkaze);
        editable_item = findViewById(R.id.editable_item);

        textView6sd = findViewById(R.id.textView6);

        mDatabaseHelpergforeme = new DatabaseHelpergforeme(this);

        // Every row gets the same placeholder Contact. CntactAdapter shows only its title
        // ("today") plus the row's time stamp.
        ArrayList<Contact> contacts = new ArrayList<>();
        for (int i = 0; i < TrackingListActivity.randomnum; i++) {
            contacts.add(new Contact("today", "-- : --", "-- : --", "-- : -- min"));
        }


        // The first row takes the current hour and each later row is two hours earlier, wrapping
        // to the day before. For example, at 14 the rows start 14, 12, 10, and at 1 they read 1,
        // 23, 21.
        hourb = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        for (int i = 0; i < TrackingListActivity.randomnum; i++) {
            if (i == 0) {
                // The stamp is hour:minute:second with no zero padding, so hour 9, minute 5 and
                // second 30 give "9:5:30".
                timeList.add(new TimeModel(hourb + ":" + getRandomNumber(00, 59) + ":" + getRandomNumber(00, 59)));
                Log.e("rr", "onCreate: " + hourb);
            } else {
                hourb = (hourb + 22) % 24;
                timeList.add(new TimeModel(hourb + ":" + getRandomNumber(00, 59) + ":" + getRandomNumber(00, 59)));
                Log.e("rr", "onCreate: " + hourb);
            }
        }


        // Both lists hold randomnum entries, so the adapter's timeList.get(position) stays in
        // range for every row.
        CntactAdapter adapter = new CntactAdapter(this, R.layout.contactlayout, contacts, timeList);

        mylisttrackiing.setAdapter(adapter);


        SharedPreferences sharedPreferences = getSharedPreferences(
                "saveonetime", MODE_PRIVATE
        );
        String onlinechc = sharedPreferences.getString("oooonnee", "");


        // The extras "id", "name" and "online" come from the screen that launched this one.
        Intent receivedIntennt = getIntent();
        //now get the itemID we passed as an extra
        selectedID = receivedIntennt.getIntExtra("id", -1); //NOTE: -1 is just the default value
        //now get the name we passed as an extra
        selectedName = receivedIntennt.getStringExtra("name");

        selectedOnline = receivedIntennt.getStringExtra("online");
        Log.e("rrrrrr", "onCreate: " + selectedOnline);


        //set the texts to reflect selected item
        editable_item.setText(selectedName);


        // The three image buttons map to back, delete and rename; delete and rename both act on
        // selectedID and selectedName.
        bassk.setOnClickListener(new BackClickListener());

        btnDelete.setOnClickListener(new DeleteClickListener());
        imageView8.setOnClickListener(new UpdateClickListener());

    }


    private void toastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Creates and loads the interstitial, then sets a listener that loads a fresh ad after each
     * close so one can be ready for the next back press.
     */
    private void fullads() {
        mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.Fullscreen));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    /**
     * Initialises the ads library with the Banner resource string, then loads a banner into
     * adView1.
     */
    private void requestForBannerAd() {

        MobileAds.initialize(this, getResources().getString(R.string.Banner));
        bannerAd = findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
    }

    /**
     * When an ad is loaded, this shows it and starts SplashActivity straight away without
     * finishing this screen. It also swaps in a listener that no longer reloads on close.
     * Otherwise it opens the list screen, runs the default back handling, lets StartApp handle the
     * back press and finishes.
     */
    @Override
    public void onBackPressed() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            Intent intent = new Intent(UserResultActivity.this, SplashActivity.class);
            startActivity(intent);
            mInterstitialAd.setAdListener(new AdListener() {
                public void onAdClosed() {
                    super.onAdClosed();
                }
            });
        } else {
            Intent i = new Intent(UserResultActivity.this,
                    TrackingListActivity.class);
            startActivityForResult(i, 0);
            super.onBackPressed();
            StartAppAd.onBackPressed(this);
            finish();

        }
    }


    /**
     * Opens the list screen with a slide animation and finishes, without going through the
     * interstitial check in onBackPressed.
     */
    class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {


            startActivity(new Intent(UserResultActivity.this, TrackingListActivity.class));
            overridePendingTransition(R.anim.righttoleft, R.anim.stableback);

            finish();

        }

    }

    /**
     * Asks for confirmation, naming the entry. The positive button deletes the entry and the
     * negative button only closes the dialog.
     */
    class DeleteClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            AlertDialog.Builder builder =
                    new AlertDialog.Builder(UserResultActivity.this);
            builder.setTitle(getString(R.string.confirm));
            builder.setMessage(getString(R.string.you_want_to_delete) + " " + selectedName + "?");
            builder.setPositiveButton(getString(R.string.yes), new ConfirmDeleteListener());
            builder.setNegativeButton(getString(R.string.ok), new NoDeleteDismissListener());
            builder.create().show();

        }


        class NoDeleteDismissListener implements DialogInterface.OnClickListener {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        }


        /**
         * Deletes by id and name, then shows a toast that still has the name because it comes from
         * selectedName, not from the cleared text view. It then opens a fresh list screen and
         * finishes.
         */
        class ConfirmDeleteListener implements DialogInterface.OnClickListener {

            @Override
            public void onClick(DialogInterface dialog, int whichButton) {


                mDatabaseHelpergforeme.deleteName(selectedID, selectedName);
                editable_item.setText("");
                toastMessage(selectedName + " " + getString(R.string.java_romoved));
                Intent j = new Intent(UserResultActivity.this, TrackingListActivity.class);
                startActivity(j);
                overridePendingTransition(R.anim.righttoleft, R.anim.stableback);


                finish();
            }


        }

    }

    /**
     * Asks before writing the edited name back for the selected entry.
     */
    class UpdateClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            AlertDialog.Builder builder =
                    new AlertDialog.Builder(UserResultActivity.this);
            builder.setMessage(getString(R.string.Dataupdate) + " " + selectedName + "?");

            builder.setPositiveButton(getString(R.string.ok), new ConfirmUpdateListener());
            builder.setNegativeButton(getString(R.string.cancel), new NoUpdateDismissListener());
            builder.create().show();

        }

        class NoUpdateDismissListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }

        /**
         * Writes the shown name back to the selected entry, which stays. It does not start a new
         * list screen, so finish() returns to whatever is beneath this one on the back stack.
         */
        class ConfirmUpdateListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                // The text must be read before the next line clears it; in the other order,
                // updateName would receive an empty string.
                mDatabaseHelpergforeme.updateName(editable_item.getText().toString(), selectedID, selectedName);
                editable_item.setText("");
                overridePendingTransition(R.anim.righttoleft, R.anim.stableback);


                finish();

            }
        }
    }

    /**
     * Logs the error code when an ad fails to load.
     */
    class NativeAdFailListener extends AdListener {
        @Override
        public void onAdFailedToLoad(int error) {
            Log.e("rina", "Failed to load native ad:: " + error);
        }
    }
}
