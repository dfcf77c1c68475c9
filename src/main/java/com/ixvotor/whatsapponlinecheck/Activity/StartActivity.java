/*
 * Collects a phone number, either typed next to a country-code picker or picked from the contacts,
 * and sends it to a tracking list. The add button saves the entry through DatabaseHelpergforeme
 * and writes a Detailsforttrr record under a new Firebase push key. Depending on a
 * SharedPreferences tap counter, it then hides the form and starts a worker thread that counts
 * progressBarValue up every 300 ms. That thread posts each step to the main-thread handler, which
 * updates the progress text, shows a dialog at 100 and at 108 opens TrackingListActivity and
 * finishes. Country fields set by the picker's validity listener feed the summary text and the
 * full number that both text watchers rebuild. Interstitial, banner and StartApp ads are set up in
 * onCreate, and Back shows the interstitial first when one is loaded.
 */
package com.ixvotor.whatsapponlinecheck.Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.hbb20.CountryCodePicker;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.wang.avi.AVLoadingIndicatorView;
import tracker.whatsapptracker.whatsapponlinecheck.Activity.Detailsforttrr;
import tracker.whatsapptracker.whatsapponlinecheck.Activity.TrackingListActivity;
import tracker.whatsapptracker.whatsapponlinecheck.Database.DatabaseHelpergforeme;
import tracker.whatsapptracker.whatsapponlinecheck.R;

import java.util.Random;

public class StartActivity extends AppCompatActivity {
    /**
     * Default for the "adskeynumber" read in onCreate, so on a first launch the stored value
     * becomes this field plus one.
     */
    int thisnumshow;
    EditText shihaja_for_pamaratee;
    TextView processde,namedoo,maelomat_kamla;
    AVLoadingIndicatorView picprocess;
    TextView phoneshoo;
    ImageView add_auto_img;
    /**
     * namtakmlaman is the picker's plus-prefixed code followed by the typed digits, rebuilt by
     * textWatcher; numberaaa is the number from the last contact pick; the three country strings
     * are filled by the validity listener.
     */
    String code_with_plus_add,country_name_add,coutry_name_code_add,numberaaa,namtakmlaman;
    CountryCodePicker add_conatct;
    EditText add_man;
    ImageView add_man_img;
    private InterstitialAd mInterstitialAd;
    EditText autoCompleteTextView;
    LinearLayout invisibllkhe, linyerlayout;
    DatabaseHelpergforeme db;
    TextView add_man_img_txt;
    TextView add_auto_img_txt;
    private LinearLayout adView, nativeAdContainer;
    AdView ad1, ad2;
    private TextView btnAdd;
    private boolean flag = false;
    private NativeAd nativeAd;
    private String userId;
    DatabaseHelpergforeme mDatabaseHelpergforeme;
    DatabaseReference ref;
    FirebaseDatabase database;
    ProgressDialog progressDialog;
    /**
     * Created with the activity on the main thread, so Runnables posted from the progress threads
     * run on the UI thread and may touch views.
     */
    Handler handler = new Handler();
    /**
     * Posted from onResume; its body does nothing when it runs.
     */
    Runnable runnable = new Runnable() {
        public void run() {

        }
    };
    /**
     * Shared counter for every progress runnable; each loop raises it from its current value to
     * 109 in steps of one.
     */
    int progressBarValue = 0;

    /**
     * Attached to add_man at the end of onCreate; after each edit it rewrites the summary line and
     * namtakmlaman from the current country fields.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @SuppressLint("SetTextI18n")
        @Override
        public void afterTextChanged(Editable s) {
            if (add_man.getText().length() >= 0) {
                maelomat_kamla.setText("( " + country_name_add + " // " + coutry_name_code_add + " // " + code_with_plus_add + " ) " + add_man.getText().toString());
                // With code "+91" and typed "98765" this gives "+9198765", the value saved locally
                // and shown as the name on the progress view.
                namtakmlaman=code_with_plus_add+add_man.getText().toString();
            }
        }

    };

    /**
     * True only when an active network exists and reports connected or connecting;
     * getActiveNetworkInfo returns null when there is no active network, giving false.
     */
    public boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager) StartActivity.this.getSystemService(Context.CONNECTIVITY_SERVICE);
        @SuppressLint("MissingPermission") NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    /**
     * StartApp is initialised before setContentView. The ads and views come next, then the launch
     * counter is raised. Only after that do the listeners get attached, so nothing in the
     * first-state check can fire a watcher.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(StartActivity.this, getString(R.string.start_app_aduint) ,true);
        setContentView(R.layout.activity_start);
        fullads();
        requestForBannerAd();
        nativeAdContainer = findViewById(R.id.native_ad_container);

        picprocess = findViewById(R.id.sfkhuajbfsac);
        processde = findViewById(R.id.processss);
        namedoo = findViewById(R.id.thenamess);
        invisibllkhe = findViewById(R.id.mytoaddd);
        phoneshoo = findViewById(R.id.textnuppp);
        maelomat_kamla = findViewById(R.id.allfuulinfo);
        shihaja_for_pamaratee = findViewById(R.id.shihaja_for_pamarat);
        add_man = findViewById(R.id.editText2);
        add_conatct = findViewById(R.id.add_conatctrt);
        add_conatct.registerCarrierNumberEditText(shihaja_for_pamaratee);
        autoCompleteTextView = findViewById(R.id.autoCompleteTextView1);

        add_man_img = findViewById(R.id.imageView);
        add_man_img_txt = findViewById(R.id.textView3);
        add_auto_img = findViewById(R.id.add_auto_img);
        add_auto_img_txt = findViewById(R.id.add_auto_img_txt);
        btnAdd = findViewById(R.id.addd);
        database = FirebaseDatabase.getInstance();
        ref = database.getReference();


        linyerlayout= findViewById(R.id.linearLayout);

        // With the key unset, the read returns thisnumshow (0 by default) and 1 is stored; the
        // first add tap then reads 1 and takes the save-only branch, while later taps and later
        // launches read 2 or more.
        SharedPreferences prefs1 = getSharedPreferences("your_prefs", MODE_PRIVATE);
        int continuation_key1 = prefs1.getInt("adskeynumber", thisnumshow);
        SharedPreferences.Editor editor = getSharedPreferences("your_prefs", MODE_PRIVATE).edit();
        editor.putInt("adskeynumber", continuation_key1 + 1); // increment
        editor.apply();

        // Only the contact field holds text: the form is replaced by the progress view showing
        // that name, and ModuloProgressRunnable drives it. If both fields or neither hold text,
        // the form stays as laid out.
        if (add_man.length() == 0 && autoCompleteTextView.length() != 0) {
            linyerlayout.setVisibility(View.VISIBLE);
            picprocess.setVisibility(View.VISIBLE);
            processde.setVisibility(View.VISIBLE);
            namedoo.setVisibility(View.VISIBLE);
            namedoo.setText(autoCompleteTextView.getText().toString());
            phoneshoo.setVisibility(View.INVISIBLE);
            maelomat_kamla.setVisibility(View.GONE);
            shihaja_for_pamaratee.setVisibility(View.INVISIBLE);
            add_man.setVisibility(View.INVISIBLE);
            add_conatct.setVisibility(View.INVISIBLE);
            autoCompleteTextView.setVisibility(View.INVISIBLE);
            add_man_img.setVisibility(View.INVISIBLE);
            add_man_img_txt.setVisibility(View.INVISIBLE);
            add_auto_img.setVisibility(View.INVISIBLE);
            add_auto_img_txt.setVisibility(View.INVISIBLE);
            btnAdd.setVisibility(View.GONE);
            invisibllkhe.setVisibility(View.GONE);

            Thread thread = new Thread(new ModuloProgressRunnable());
            thread.start();
        } else if (add_man.length() != 0 && autoCompleteTextView.length() == 0) {
            // Forces the soft keyboard to toggle before the typed-number progress view is shown;
            // ProgressRunnable then runs the count.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            linyerlayout.setVisibility(View.VISIBLE);
            picprocess.setVisibility(View.VISIBLE);
            processde.setVisibility(View.VISIBLE);
            namedoo.setVisibility(View.VISIBLE);
            phoneshoo.setVisibility(View.GONE);
            namedoo.setText(namtakmlaman);
            maelomat_kamla.setVisibility(View.GONE);
            shihaja_for_pamaratee.setVisibility(View.GONE);
            add_man.setVisibility(View.GONE);
            add_conatct.setVisibility(View.GONE);
            autoCompleteTextView.setVisibility(View.GONE);
            add_man_img.setVisibility(View.GONE);
            add_man_img_txt.setVisibility(View.GONE);
            add_auto_img.setVisibility(View.GONE);
            add_auto_img_txt.setVisibility(View.GONE);
            btnAdd.setVisibility(View.GONE);
            invisibllkhe.setVisibility(View.GONE);
            Thread thread = new Thread(new ProgressRunnable());
            thread.start();

        }


        // From API 21, focusing the contact field no longer opens the keyboard, so a tap goes only
        // to its click listener, which launches the contact picker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            autoCompleteTextView.setShowSoftInputOnFocus(false);
        }


        // Switches to manual entry. Clearing the contact field matters because btnAdd checks that
        // field first and would otherwise ignore the typed number; the clear also fires its
        // watcher and refreshes the summary.
        add_man_img.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                autoCompleteTextView.setVisibility(View.INVISIBLE);
                add_man_img.setVisibility(View.GONE);
                add_man_img_txt.setVisibility(View.GONE);
                add_man.setVisibility(View.VISIBLE);
                add_auto_img.setVisibility(View.VISIBLE);
                add_auto_img_txt.setVisibility(View.VISIBLE);
                // Offsets run in pixels, from 1500 to the right back to the view's own place over
                // 800 ms; the same animation object drives both the icon and its label.
                TranslateAnimation mBlueTranslateAnimation = new TranslateAnimation(1500, 0, 0, 0); // new TranslateAnimation(xFrom,xTo, yFrom,yTo)
                mBlueTranslateAnimation.setDuration(800);
                add_auto_img.startAnimation(mBlueTranslateAnimation);
                add_auto_img_txt.startAnimation(mBlueTranslateAnimation);
                autoCompleteTextView.setText("");
            }
        });
        // Same switch as the image above, so tapping the label works like tapping the icon.
        add_man_img_txt.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                autoCompleteTextView.setVisibility(View.INVISIBLE);
                add_man_img.setVisibility(View.GONE);
                add_man_img_txt.setVisibility(View.GONE);
                add_man.setVisibility(View.VISIBLE);
                add_auto_img.setVisibility(View.VISIBLE);
                add_auto_img_txt.setVisibility(View.VISIBLE);
                TranslateAnimation mBlueTranslateAnimation = new TranslateAnimation(1500, 0, 0, 0); // new TranslateAnimation(xFrom,xTo, yFrom,yTo)
                mBlueTranslateAnimation.setDuration(800);
                add_auto_img.startAnimation(mBlueTranslateAnimation);
                add_auto_img_txt.startAnimation(mBlueTranslateAnimation);
                autoCompleteTextView.setText("");
            }
        });
        mDatabaseHelpergforeme = new DatabaseHelpergforeme(this);
        // Each tap raises the counter, shows the interstitial and then routes on the fields: a
        // picked contact first, then the empty-input toast, then the typed number with its length
        // check.
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // The value is read before it is raised, so the key==1 tests below see the count
                // from before this tap. With a default of -1, the stored value becomes 0 if the
                // key were ever missing.
                SharedPreferences prefs = getSharedPreferences("your_prefs", MODE_PRIVATE);
                int continuation_key = prefs.getInt("adskeynumber", -1);
                SharedPreferences.Editor editor = getSharedPreferences("your_prefs", MODE_PRIVATE).edit();
                editor.putInt("adskeynumber", continuation_key + 1); // increment
                editor.apply();

                // Called on every tap, before any field is validated.
                mInterstitialAd.show();
                // The contact field takes priority; the typed number is used only when the contact
                // field is empty.
                if (autoCompleteTextView.length() != 0) {
            // Counter of 1 (the first tap after the first launch) only saves and uploads, and the
            // form stays on screen.
            if( continuation_key==1){
                AddDatafforme(autoCompleteTextView.getText().toString());
                overridePendingTransition(R.anim.righttoleft, R.anim.stableback);
                // Number comes from phoneshoo, which onActivityResult fills with the picked
                // number; phone is the bracketed country summary line.
                String mUniqueNumber = phoneshoo.getText().toString();
                String mUniqueName = autoCompleteTextView.getText().toString();
                String mUniquePhone = maelomat_kamla.getText().toString();
                Detailsforttrr mdetails = new Detailsforttrr();
                mdetails.setNumber(mUniqueNumber);
                mdetails.setName(mUniqueName);
                mdetails.setPhone(mUniquePhone);
                // push() makes a new unique child key under the database root, so each tap adds a
                // separate record rather than overwriting one.
                userId = ref.push().getKey();
                ref.child(userId).setValue(mdetails);
            }else {
                AddDatafforme(autoCompleteTextView.getText().toString());
                overridePendingTransition(R.anim.righttoleft, R.anim.stableback);
                String mUniqueNumber = phoneshoo.getText().toString();
                String mUniqueName = autoCompleteTextView.getText().toString();
                String mUniquePhone = maelomat_kamla.getText().toString();
                Detailsforttrr mdetails = new Detailsforttrr();
                mdetails.setNumber(mUniqueNumber);
                mdetails.setName(mUniqueName);
                mdetails.setPhone(mUniquePhone);
                userId = ref.push().getKey();
                ref.child(userId).setValue(mdetails);
                // Any other counter value also hides the form and hands over to
                // PrefsProgressRunnable, which ends on the tracking list.
                linyerlayout.setVisibility(View.VISIBLE);
                        picprocess.setVisibility(View.VISIBLE);
                        processde.setVisibility(View.VISIBLE);
                        namedoo.setVisibility(View.VISIBLE);
                        namedoo.setText(autoCompleteTextView.getText().toString());
                        phoneshoo.setVisibility(View.INVISIBLE);
                        maelomat_kamla.setVisibility(View.GONE);
                        shihaja_for_pamaratee.setVisibility(View.INVISIBLE);
                        add_man.setVisibility(View.GONE);
                        add_conatct.setVisibility(View.GONE);
                        autoCompleteTextView.setVisibility(View.GONE);
                        add_man_img.setVisibility(View.GONE);
                        add_man_img_txt.setVisibility(View.GONE);
                        btnAdd.setVisibility(View.GONE);
                        invisibllkhe.setVisibility(View.GONE);

                Thread thread = new Thread(new PrefsProgressRunnable());
                thread.start();

            }

                } else if (add_man.length() == 0) {
                    // Reached when both inputs are empty.
                    toastMessage((getString(R.string.java_hint_add_number_or_name)));
                  } else {
                    // Typed-number path, split on the same counter rule as the contact path.
                    if (continuation_key == 1) {
                        // Only add_man's own characters count, not the country code, so 6 to 14
                        // characters pass: "12345" is rejected and "123456" accepted.
                        if (add_man.length() > 5 && add_man.length()< 15) {
                            // The local store gets the full number with country code, while the
                            // Firebase record gets the bare typed digits plus the summary, with no
                            // name set.
                            AddDatafforme(namtakmlaman);
                            String mUniqueNumber = add_man.getText().toString();
                            String mUniquePhone = maelomat_kamla.getText().toString();
                            userId = ref.push().getKey();
                            Detailsforttrr mdetails = new Detailsforttrr();
                            mdetails.setNumber(mUniqueNumber);
                            mdetails.setPhone(mUniquePhone);
                            ref.child(userId).setValue(mdetails);

                        } else  {
                            add_man.setError("Invalid Number");
                        }
                    } else {
                        if (add_man.length() > 5 && add_man.length()< 15) {
                            // Hides the keyboard opened for add_man before the form is swapped for
                            // the progress view.
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(add_man.getWindowToken(), 0);
                            AddDatafforme(namtakmlaman);
                            String mUniqueNumber = add_man.getText().toString();

                            String mUniquePhone = maelomat_kamla.getText().toString();
                            userId = ref.push().getKey();
                            Detailsforttrr mdetails = new Detailsforttrr();
                            mdetails.setNumber(mUniqueNumber);
                            mdetails.setPhone(mUniquePhone);
                            ref.child(userId).setValue(mdetails);

                            linyerlayout.setVisibility(View.VISIBLE);
                            picprocess.setVisibility(View.VISIBLE);
                            processde.setVisibility(View.VISIBLE);
                            namedoo.setVisibility(View.VISIBLE);
                            namedoo.setText(namtakmlaman);
                            phoneshoo.setVisibility(View.GONE);
                            maelomat_kamla.setVisibility(View.GONE);
                            shihaja_for_pamaratee.setVisibility(View.GONE);
                            add_man.setVisibility(View.GONE);
                            add_conatct.setVisibility(View.GONE);
                            autoCompleteTextView.setVisibility(View.GONE);
                            add_man_img.setVisibility(View.GONE);
                            add_man_img_txt.setVisibility(View.GONE);
                            add_auto_img.setVisibility(View.GONE);
                            add_auto_img_txt.setVisibility(View.GONE);
                            btnAdd.setVisibility(View.GONE);
                            invisibllkhe.setVisibility(View.GONE);
                            Thread thread = new Thread(new PlainProgressRunnable());
                            thread.start();

                        } else{
                            add_man.setError("Invalid Number");
                        }
                    }
                }
            }
            // Runs on its own thread: 109 passes of 300 ms each, about 32.7 s in all. Step 100 is
            // reached near 30 s and shows the dialog; step 108, near 32.4 s, opens the tracking
            // list and finishes this screen.
            class PlainProgressRunnable implements Runnable {
                public void run() {
                    while (progressBarValue < 109) {
                        progressBarValue += 1;
                        final int step = progressBarValue;
                        Random r = new Random();
                        // nextInt(79) yields 0 to 78, so ontime falls between 20 and 98. It is
                        // drawn again on each pass, and the transition override runs only when the
                        // posted step happens to match it.
                        final int ontime = r.nextInt(100 - 21) + 20;
                        // Update the progress bar and display the
                        //current value in the text view
                        handler.post(new Runnable() {
                            public void run() {
                                if (isFinishing()) return;
                                progressDialog = new ProgressDialog(StartActivity.this);
                                progressDialog.setMessage(getString(R.string.loading));
                                // step is the value when the post was queued, so a late post
                                // still hits == 100 and == 108. After Back has finished this
                                // screen, posts do nothing.
                                if (step < 100) {
                                    processde.setText(getString(R.string.page_progress) + step + "%");
                                    if (step == (ontime)) {
                                        overridePendingTransition(R.anim.righttoleft, R.anim.stableback);
                                    }
                                } else if (step == 100) {
                                    processde.setText(getString(R.string.process_Successfully));
                                    progressDialog.show();
                                } else if (step == 108) {
                                        startActivityForResult(new Intent(StartActivity.this, TrackingListActivity.class), 0);
                                        overridePendingTransition(R.anim.righttoleft, R.anim.stableback);
                                        finish();
                                    }

                            }

                        });
                        try {
                            // Sleep for 300 milliseconds.
                            //Just to display the progress slowly
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Same timing and steps as PlainProgressRunnable; at step 108 it also raises the
            // "progkeey" counter before opening the list.
            class PrefsProgressRunnable implements Runnable {
                public void run() {
                    while (progressBarValue < 109) {
                        progressBarValue += 1;
                        final int step = progressBarValue;
                        Random r = new Random();
                        final int ontime = r.nextInt(100 - 21) + 20;
                        // Update the progress bar and display the
                        //current value in the text view
                        handler.post(new Runnable() {
                            public void run() {
                                if (isFinishing()) return;
                                progressDialog = new ProgressDialog(StartActivity.this);
                                progressDialog.setMessage(getString(R.string.loading));
                                if (step < 100) {
                                    processde.setText(getString(R.string.page_progress) + step + "%");
                                    if (step == (ontime)) {
                                        overridePendingTransition(R.anim.righttoleft, R.anim.stableback);
                                    }
                                } else if (step == 100) {
                                    processde.setText(getString(R.string.process_Successfully));
                                    progressDialog.show();
                                } else if (step == 108) {
                                    // The first write stores 0, since a missing key reads as -1.
                                    SharedPreferences prefs = getSharedPreferences("progrefiile", MODE_PRIVATE);
                                    int progress_num = prefs.getInt("progkeey", -1);
                                    SharedPreferences.Editor editor = getSharedPreferences("progrefiile", MODE_PRIVATE).edit();
                             editor.putInt("progkeey", progress_num + 1); // increment
                                    editor.apply();


                                        startActivityForResult(new Intent(StartActivity.this, TrackingListActivity.class), 0);
                                        overridePendingTransition(R.anim.righttoleft, R.anim.stableback);
                                       finish();


                                }
                            }
                        });
                        try {
                            // Sleep for 300 milliseconds.
                            //Just to display the progress slowly
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        });


        // Launches the phone-contact picker with request code 1; the result comes back in
        // onActivityResult, which fills the name, number and summary.
        autoCompleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pickIntent = new Intent(Intent.ACTION_PICK, Uri.parse("content://contacts"));
                pickIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                startActivityForResult(pickIntent, 1);
                overridePendingTransition(R.anim.righttoleft, R.anim.stableback);
            }
        });
        db = new DatabaseHelpergforeme(this);

             // Fires when the picker judges the carrier number valid or invalid. It refreshes the
             // three country strings and clears both inputs, and each clear fires that field's
             // watcher. As a result, namtakmlaman drops back to the country code alone.
             add_conatct.setPhoneNumberValidityChangeListener(new CountryCodePicker.PhoneNumberValidityChangeListener() {
            @Override
            public void onValidityChanged(boolean isValidNumber) {
                code_with_plus_add = add_conatct.getSelectedCountryCodeWithPlus();
                country_name_add = add_conatct.getSelectedCountryName();
                coutry_name_code_add = add_conatct.getSelectedCountryNameCode();
                autoCompleteTextView.setText("");
                add_man.setText("");
            }
        });
        autoCompleteTextView.addTextChangedListener(new TextWatcher() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            public void afterTextChanged(Editable editable) {
                if (autoCompleteTextView.getText().length() >= 0) {
                    // Uses numberaaa rather than the field text, since the field shows the
                    // contact's name while the summary needs the picked number.
                    maelomat_kamla.setText("( " + country_name_add + " // " + coutry_name_code_add + " // " + code_with_plus_add + " ) " + numberaaa);
                }
            }

        });
        add_man.addTextChangedListener(textWatcher);

    }


    /**
     * Delegates to the helper's method of the same name and stays silent on success; a false
     * result shows the generic error toast.
     */
    public void AddDatafforme(String newEntry) {
        boolean insertData = mDatabaseHelpergforeme.AddDatafforme(newEntry);
        if (insertData) {


        } else {
            toastMessage(getString(R.string.something_went_wrong));
        }
    }

    /**
     * Short-duration toast bound to this activity's context.
     */
    private void toastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only request code 1, the contact pick, is handled; the code 0 used when starting the
     * tracking list is ignored here.
     */
    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        if (reqCode == 1) {

            // A cancelled pick changes nothing.
            if (resultCode == RESULT_OK) {
                Uri contactData = data.getData();
                // Asks the picked row for just two columns, the number and the display name.
                Cursor c = getContentResolver().query(contactData, new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME}, null, null, null);
                // Moves to the single row the picked URI refers to before reading columns.
                c.moveToFirst();
                // numberaaa is set before the name goes into the field, so the watcher fired by
                // that setText already sees the new number.
                numberaaa = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                String name = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                c.close();
                autoCompleteTextView.setText(name);
                phoneshoo.setText(numberaaa);
                overridePendingTransition(R.anim.toback, R.anim.stable);

            }
        }
    }

    /**
     * Started from onCreate when only a typed number is present; same 109 passes at 300 ms. The
     * posted code reads the shared field when it runs, not a copy taken per pass, and at step 108
     * it raises "progkeey" before opening the list.
     */
    class ProgressRunnable implements Runnable {
        public void run() {
            while (progressBarValue < 109) {
                progressBarValue += 1;
                Random r = new Random();
                final int ontime = r.nextInt(100 - 21) + 20;
                // Update the progress bar and display the
                //current value in the text view
                handler.post(new Runnable() {
                    public void run() {
                        progressDialog = new ProgressDialog(StartActivity.this);
                        progressDialog.setMessage(getString(R.string.loading));
                        if (progressBarValue < 100) {
                            processde.setText(getString(R.string.page_progress) + progressBarValue + "%");
                            if (progressBarValue == (ontime)) {
                                overridePendingTransition(R.anim.righttoleft, R.anim.stableback);
                            }
                        } else if (progressBarValue == 100) {
                            processde.setText(getString(R.string.process_Successfully));
                            progressDialog.show();
                        } else if (progressBarValue == 108) {
                            SharedPreferences prefs = getSharedPreferences("progrefiile", MODE_PRIVATE);
                            int progress_num = prefs.getInt("progkeey", -1);
                            SharedPreferences.Editor editor = getSharedPreferences("progrefiile", MODE_PRIVATE).edit();
                            editor.putInt("progkeey", progress_num +1 ); // increment
                            editor.apply();
                            if (progress_num % thisnumshow == 1) {
                                startActivityForResult(new Intent(StartActivity.this, TrackingListActivity.class), 0);
                                overridePendingTransition(R.anim.righttoleft, R.anim.stableback);
                                finish();
                            } else {
                                startActivityForResult(new Intent(StartActivity.this,TrackingListActivity.class), 0);
                                overridePendingTransition(R.anim.righttoleft, R.anim.stableback);
                                finish();
                            }

                        }


                    }

                });
                try {
                    // Sleep for 300 milliseconds.
                    //Just to display the progress slowly
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Started from onCreate when only a contact name is present; its steps, timing and "progkeey"
     * update match ProgressRunnable.
     */
    class ModuloProgressRunnable implements Runnable {
        public void run() {
            while (progressBarValue < 109) {
                progressBarValue += 1;
                Random r = new Random();
                final int ontime = r.nextInt(100 - 21) + 20;
                // Update the progress bar and display the
                //current value in the text view
                handler.post(new Runnable() {
                    public void run() {
                        progressDialog = new ProgressDialog(StartActivity.this);
                        progressDialog.setMessage(getString(R.string.loading));
                        if (progressBarValue < 100) {
                            processde.setText(getString(R.string.page_progress) + progressBarValue + "%");
                            if (progressBarValue == (ontime)) {
                                overridePendingTransition(R.anim.righttoleft, R.anim.stableback);
                            }
                        } else if (progressBarValue == 100) {
                            processde.setText(getString(R.string.process_Successfully));
                            progressDialog.show();
                        } else if (progressBarValue == 108) {
                            SharedPreferences prefs = getSharedPreferences("progrefiile", MODE_PRIVATE);
                            int progress_num = prefs.getInt("progkeey", -1);
                            SharedPreferences.Editor editor = getSharedPreferences("progrefiile", MODE_PRIVATE).edit();
                            editor.putInt("progkeey", progress_num + 1); // increment
                            editor.apply();
                            if (progress_num % thisnumshow == 1) {
                                startActivityForResult(new Intent(StartActivity.this, TrackingListActivity.class), 0);
                                overridePendingTransition(R.anim.righttoleft, R.anim.stableback);
                                finish();
                            } else {
                                startActivityForResult(new Intent(StartActivity.this,TrackingListActivity.class), 0);
                                overridePendingTransition(R.anim.righttoleft, R.anim.stableback);
                                finish();
                            }
                        }


                    }


                });
                try {
                    // Sleep for 300 milliseconds.
                    //Just to display the progress slowly
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (flag) {
        } else {
            handler.postDelayed(runnable, 8000);
        }
    }

    /**
     * Builds the interstitial from the Fullscreen unit string and starts loading it. The close
     * listener reloads straight away, so a later show call has an ad ready.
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

    /**
     * Initialises the Mobile Ads SDK with the Banner string, then loads one ad into adView1.
     */
    private void requestForBannerAd() {
        MobileAds.initialize(this, getResources().getString(R.string.Banner));
        ad1 = findViewById(R.id.adView1);

        AdRequest adRequest = new AdRequest.Builder().build();
        ad1.loadAd(adRequest);


    }

    /**
     * When an interstitial is loaded, Back shows it instead of leaving the screen. Its listener is
     * replaced with one that only calls the base method, so closing it no longer reloads an ad.
     * With none loaded, Back runs the normal handling, then StartApp's back hook, then finish.
     */
    @Override
    public void onBackPressed() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }
            });
        } else {
            super.onBackPressed();
            StartAppAd.onBackPressed(this);
            finish();
        }
    }
}
