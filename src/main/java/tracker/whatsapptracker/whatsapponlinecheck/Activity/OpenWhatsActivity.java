/*
 * Lets the user pick a country, type a local number and an optional message, then opens a WhatsApp
 * chat for that number through an api.whatsapp.com link and stores the full number with
 * DatabaseHelper. The country picker's listener sets codecountry and clears the number field. The
 * text watcher rebuilds fullnnummber from the code and the digits on every edit, and the send
 * listener reads that field, so changing the country also discards a typed number. Counters in the
 * "your_prefs" shared preferences are bumped on each screen open and on each valid send.
 * Interstitial and banner ads load on create, and back shows the interstitial when one is ready.
 */
package tracker.whatsapptracker.whatsapponlinecheck.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.hbb20.CountryCodePicker;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import tracker.whatsapptracker.whatsapponlinecheck.Database.DatabaseHelper;
import tracker.whatsapptracker.whatsapponlinecheck.R;
import tracker.whatsapptracker.whatsapponlinecheck.splashexit.activity.SplashActivity;

public class OpenWhatsActivity extends AppCompatActivity
{
    private Intent intent;
    private TextView oopeen;
    private CheckBox chechhkBox;
    private CountryCodePicker ccp;
    private EditText numbber,editTextCarrierNumber;
    /**
     * Number sent and stored, built as "+" then codecountry then the typed digits, for example
     * "+44" plus "7700900123". It is null until the number field's text first changes.
     */
    private String fullnnummber;
    /**
     * Set only by CountryCodeChangeListener from the picker's selected country code.
     */
    private String codecountry,mynumads;
    private DatabaseHelper mDatabaseHelper;
    public String puttext;
    private EditText textputt;
    private TextView textVi_what;
    private InterstitialAd mInterstitialAd;
    private ImageView imageView_what, imageVi_what;
    private TextView textView_what;
    private EditText editText_what;
    /**
     * Never assigned, so as an int field it is 0; it only serves as the default when
     * "adskeynumber" is unset.
     */
    private int thisnumshow;



    AdView ad1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, getString(R.string.start_app_aduint), true);
        setContentView(R.layout.activity_open_whats);
        fullads();
        requestForBannerAd();
        oopeen = findViewById(R.id.openwhitwhats);
        ccp = findViewById(R.id.ccp);
        numbber = findViewById(R.id.nnnumbbber);
        textputt = findViewById(R.id.editText3);
        chechhkBox = findViewById(R.id.checkBox);

        editTextCarrierNumber = findViewById(R.id.editText_carrierNumber);

        // Counts screen opens under "adskeynumber", a key that TrackingListActivity also
        // increments. The first open reads the default 0 and stores 1.
        SharedPreferences sharedPref = getSharedPreferences("your_prefs", MODE_PRIVATE);
        int mynums = sharedPref.getInt("adskeynumber",thisnumshow);
        SharedPreferences.Editor editor = getSharedPreferences("your_prefs", MODE_PRIVATE).edit();
        editor.putInt("adskeynumber", mynums + 1);
        editor.apply();




        mDatabaseHelper = new DatabaseHelper(this);
        TranslateAnimation animate = new TranslateAnimation(
                400,                             0,                      0,                     0);
        animate.setDuration(1000);



        // Nothing is typed yet when the screen opens, so no empty entry is stored here.
        if (fullnnummber != null) AddData(fullnnummber);
        puttext = textputt.getText().toString();
        overridePendingTransition(R.anim.righttoleft, R.anim.stableback);
        numbber.setText("");
        textputt.setText("");
        TranslateAnimation animat = new TranslateAnimation(
                -400,                             0,                      0,                     0);
        animat.setDuration(1000);




        // Binds the carrier field to the picker, so the picker judges that field's validity and
        // fires the listener set below.
        ccp.registerCarrierNumberEditText(editTextCarrierNumber);
        chechhkBox.setOnClickListener(new CheckBoxClickListener());
        ccp.setPhoneNumberValidityChangeListener(new CountryCodeChangeListener());
        numbber.addTextChangedListener(new  NumberTextWatcher());
        oopeen.setOnClickListener(new SendClickListener());
    }
    /**
     * Inserts one row through the helper and shows a toast only when addData reports failure; a
     * success is silent.
     */
    public void AddData(String newEntry) {
        boolean insertData = mDatabaseHelper.addData(newEntry);
        if (!insertData) {
            toastMessage("something went wrong");
        }
    }

    private void toastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
    /**
     * Creates and loads the interstitial. The listener reloads it after each close, so another ad
     * can be ready for the next back press.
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
     * With an interstitial loaded, it shows the ad and starts SplashActivity while this activity
     * stays open. Otherwise it does the normal back, the StartApp back ad, and finish.
     */
    @Override
    public void onBackPressed()
    {
        if(mInterstitialAd.isLoaded())
        {
            mInterstitialAd.show();
            startActivity(new Intent(this, SplashActivity.class));
            // Replaces the reloading listener set in fullads with one that only calls the base
            // onAdClosed.
            mInterstitialAd.setAdListener(new AdListener()
            {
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

    class SendClickListener implements View.OnClickListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View v) {
            String newEntry = fullnnummber;
            // Accepts 6 to 10 typed characters. For example, 10 digits pass, while 5 or 11 digits
            // get the error on the field.
            if (numbber.length() >5 && numbber.length() < 11) {
                SharedPreferences sharedPref = getSharedPreferences("your_prefs", MODE_PRIVATE);
                // Counts valid sends under "your_int_key". The first tap reads the default -1 and
                // stores 0.
                int mynum = sharedPref.getInt("your_int_key", -1);

                SharedPreferences.Editor editor = getSharedPreferences("your_prefs", MODE_PRIVATE).edit();
                editor.putInt("your_int_key", mynum + 1);
                editor.apply();
                // When the count before incrementing leaves remainder 1 mod 10 (1, 11, 21, ...),
                // the tap also plays the transition first; every tap stores and sends.
                if (mynum % 10 == 1)
                {
                    overridePendingTransition(R.anim.righttoleft, R.anim.stableback);
                }
                    {
                    AddData(newEntry);
                    puttext = textputt.getText().toString();
                    try {
                        // The message goes through Uri.encode so spaces, & and # stay inside the
                        // text parameter. fullnnummber is inserted as it is, leading "+" included.
                        String url = "https://api.whatsapp.com/send?phone=" + fullnnummber + "&text=" + Uri.encode(puttext) + "";
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        // Restricts the intent to the WhatsApp package. Without it installed,
                        // startActivity throws and the catch shows the toast.
                        i.setPackage("com.whatsapp");
                        startActivity(i);
                    } catch (Exception e)
                    {
                        Toast.makeText(OpenWhatsActivity.this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
                    }
                    overridePendingTransition(R.anim.righttoleft, R.anim.stableback);
                    // Clearing the number fires the watcher again, which leaves fullnnummber as
                    // "+" plus the code with no digits.
                    numbber.setText("");
                    textputt.setText("");
                    TranslateAnimation animate = new TranslateAnimation(
                            -400,                             0,                      0,                     0);
                    animate.setDuration(1000);
                }

            } else {
                numbber.setError("Invalid number");
            }

        }
    }
    class NumberTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Holds for every length, so each edit, clearing included, rebuilds fullnnummber.
            if (numbber.getText().length() >=0 ){

                fullnnummber = "+" + codecountry + numbber.getText().toString();

            }
        }
    }

    class CountryCodeChangeListener implements CountryCodePicker.PhoneNumberValidityChangeListener {

        @Override
        public void onValidityChanged(boolean isValidNumber) {
            // Runs when the carrier field's validity flips. Clearing numbber here also resets
            // fullnnummber, through the watcher, to the new code alone.
            codecountry = ccp.getSelectedCountryCode();
            numbber.setText("");
            numbber.setSelection(numbber.getText().length());

        }
    }

    /**
     * Shows the message box when checked. Unchecking hides it and empties it, so a hidden message
     * is not sent.
     */
    class CheckBoxClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (chechhkBox.isChecked()) {
                textputt.setVisibility(View.VISIBLE);
            } else {
                textputt.setVisibility(View.GONE);
                textputt.setText("");
            }
        }
    }



}
