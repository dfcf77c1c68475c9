/*
 * Lists the entries stored by DatabaseHelpergforeme and, when one is tapped, looks up its row id
 * by name. It then opens UserResultActivity with the id, the name and the adapter's online text,
 * and finishes. Each tap that finds an id bumps the "adskeynumber" counter, which is shared with
 * OpenWhatsActivity. When the count before the increment leaves remainder 1 mod 3, it opens
 * directly; otherwise it first shows a long toast. The image button opens OpenWhatsActivity, the
 * back image finishes, and interstitial and banner ads load on create.
 */
package tracker.whatsapptracker.whatsapponlinecheck.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import tracker.whatsapptracker.whatsapponlinecheck.Database.DatabaseHelpergforeme;
import tracker.whatsapptracker.whatsapponlinecheck.Database.ListItemAdapter;
import tracker.whatsapptracker.whatsapponlinecheck.R;

import java.util.ArrayList;
import java.util.Random;

/**
 * Passes itself to ListItemAdapter as the item callback, whose OnOnlineItemClick here does
 * nothing.
 */
public class TrackingListActivity extends Activity implements ListItemAdapter.OnronoffItemClick {
    private static final String TAG = "ListDataActivity";

    DatabaseHelpergforeme mDatabaseHelpergforeme;
    private ListView mListView;
    ImageView back;
ImageView imgclick;
   /**
    * Static, so other classes can read it. Each list tap sets it to a value from 1 to 5.
    */
   public static int randomnum;
    private InterstitialAd mInterstitialAd;
    private InterstitialAd mInterstitialAdMob;
    private String onlineString;
    ProgressDialog progressDialog;
    AdView ad1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, getString(R.string.start_app_aduint), true);
        setContentView(R.layout.activity_tracking_list);
        fullads();
        requestForBannerAd();
        back = findViewById(R.id.back);
        back.setOnClickListener(new BackClickListener());
        mListView =findViewById(R.id.mylist);
        mDatabaseHelpergforeme = new DatabaseHelpergforeme(this);

        populateListView();
        TranslateAnimation animate = new TranslateAnimation(
                400,                             0,                      0,                     0);
        animate.setDuration(1000);
        mListView.startAnimation(animate);
        imgclick = findViewById(R.id.imageclick);
        imgclick.setOnClickListener(new OpenWhatsClickListener());
    }
    /**
     * Builds the list from column index 1 of every row, closes the cursor, and attaches the
     * adapter and the tap listener.
     */
    private void populateListView() {
        Log.d(TAG, "populateListView: Displaying data in the ListView.");
        Cursor data = mDatabaseHelpergforeme.getData();
        ArrayList<String> listData = new ArrayList<>();
        while(data.moveToNext()){
            listData.add(data.getString(1));
        }
        data.close();
        ListItemAdapter adapter = new ListItemAdapter(this, TrackingListActivity.this,R.layout.infludes,listData);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new ListItemClickListener());
    }
    /**
     * Both ends are inclusive. For (1, 5), nextInt(5) gives 0 to 4, and adding 1 gives 1 to 5.
     */
    private int getRandomNumber(int min,int max) {

        return (new Random()).nextInt((max - min) + 1) + min;
    }

    @Override
    public void OnOnlineItemClick(String onlineItem) {

    }
    class ListItemClickListener implements AdapterView.OnItemClickListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
        {
            randomnum = getRandomNumber(1, 5);
            Log.e("rrb", "onCreate: " + randomnum);
            // Reads the adapter's static onOffModels at the tapped position, so that list must
            // hold an entry at i in the same order as the rows shown.
            onlineString = ListItemAdapter.onOffModels.get(i).getOnItem();
            //get the value from the listview clicked item
            String name = adapterView.getItemAtPosition(i).toString();
            Log.d(TAG, "onItemClick: You Clicked on " + name);
            //get the id associated with that name
            Cursor data = mDatabaseHelpergforeme.getItemID(name); //get the id from the db
            int itemID = -1;
            // If several rows share the name, the last id returned wins; with no row, itemID stays
            // -1.
            while (data.moveToNext()) {
                itemID = data.getInt(0);
            }
            data.close();
            if (itemID > -1)
            {
                Log.d(TAG, "onItemClick: The ID is: " + itemID);
                int myvalue = 0;
                SharedPreferences sharedPref = getSharedPreferences("your_prefs", Activity.MODE_PRIVATE);
                // Unlike OpenWhatsActivity, the default here is -1. A stored 1 opens without the
                // toast and becomes 2, and so do 4, 7 and so on; 0, 2 or 3 show the toast first.
                int mynum = sharedPref.getInt("adskeynumber", -1);

                SharedPreferences.Editor editor = getSharedPreferences("your_prefs", MODE_PRIVATE).edit();
                editor.putInt("adskeynumber", mynum + 1);
                editor.apply();


                if (mynum % 3 == 1)
                {
                    Intent editScreenIntent = new Intent(TrackingListActivity.this, UserResultActivity.class);
                    editScreenIntent.putExtra("id", itemID);
                    editScreenIntent.putExtra("name", name);
                    editScreenIntent.putExtra("online", onlineString);
                    // Both branches pass request code 0 and then finish, which removes this list
                    // from the back stack.
                    startActivityForResult(editScreenIntent, myvalue);

                    overridePendingTransition(R.anim.righttoleft, R.anim.stableback);
                    finish();

                }


                else
                    {
                    Intent editScreenIntent = new Intent(TrackingListActivity.this, UserResultActivity.class);

                    // Only this branch shows the toast; the extras and the navigation match the
                    // branch above.
                    Toast.makeText(TrackingListActivity.this, "Required To 24 Hours Data Update!", Toast.LENGTH_LONG).show();
                    editScreenIntent.putExtra("id", itemID);
                    editScreenIntent.putExtra("name", name);
                    editScreenIntent.putExtra("online", onlineString);
                    startActivityForResult(editScreenIntent, myvalue);

                    overridePendingTransition(R.anim.righttoleft, R.anim.stableback);
                    finish();
                }

            } else
                {
                toastMessage("No ID associated with that name");
            }
        }
    }

private void toastMessage(String message)
{
        Toast.makeText(this,message, Toast.LENGTH_SHORT).show();
}

/**
 * Loads the interstitial and reloads it after each close, as in OpenWhatsActivity.
 */
private void fullads()
{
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
/**
 * Initialises Mobile Ads with the banner string and loads a banner into adView1.
 */
private void requestForBannerAd(){

    MobileAds.initialize(this, getResources().getString(R.string.Banner));

    ad1 = findViewById(R.id.adView1);


    AdRequest adRequest = new AdRequest.Builder().build();
    ad1.loadAd(adRequest);
}
    /**
     * With an ad loaded, back only shows it and the screen stays open. When none is loaded, back
     * leaves normally with the StartApp back ad.
     */
    @Override
    public void onBackPressed()
    {
        if(mInterstitialAd.isLoaded())
        {
            mInterstitialAd.show();
            // Replaces the reloading listener from fullads, so this close does not trigger a new
            // load.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                }
            });
        }
        else
        {

            super.onBackPressed();
            StartAppAd.onBackPressed(this);
            finish();
        }


    }

    /**
     * Opens the send-message screen with its own transition, leaving this list on the back stack.
     */
    class OpenWhatsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(TrackingListActivity.this, OpenWhatsActivity.class));
            overridePendingTransition(R.anim.toback,R.anim.stable);
        }
    }

    /**
     * Closes the list directly, with no interstitial, unlike the hardware back button.
     */
    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            finish();
        }
    }

}
