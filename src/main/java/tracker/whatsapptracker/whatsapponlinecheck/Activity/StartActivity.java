/*
 * Collects one phone number, typed after a country picker or picked from the device contacts,
 * saves it through a local database helper and pushes a record under a new key at the Firebase
 * Realtime Database root. Text watchers and the picker's validity listener keep the summary label
 * maelomat_kamla and the field namtakmlaman current, and the add button reads those shared fields.
 * A counter in shared preferences under adskeynumber goes up on each create and each add click; on
 * the add click a stored value of 1 saves and stays on this screen, and any other value runs a
 * progress sequence. In that sequence a worker thread steps progressBarValue every 300 ms and
 * posts each step to the main-thread handler, which updates a percentage label, shows a dialog at
 * 100 and opens TrackingListActivity at 108. Interstitial and banner ads load in onCreate, and
 * Back shows the interstitial when one is loaded.
 */
package tracker.whatsapptracker.whatsapponlinecheck.Activity;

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

import java.util.Random;

import tracker.whatsapptracker.whatsapponlinecheck.Database.DatabaseHelpergforeme;
import tracker.whatsapptracker.whatsapponlinecheck.R;

public class StartActivity extends AppCompatActivity {

    /**
     * Country picker bound in onCreate to the carrier field shihaja_for_pamaratee; its validity
     * callback fills the three country strings below.
     */
    CountryCodePicker add_conatct;
    EditText shihaja_for_pamaratee;
    /**
     * Manual number entry; the add button accepts 6 to 14 characters here.
     */
    EditText add_man;
    /**
     * Holds the display name of the contact chosen in the system picker; a non-empty value makes
     * the add button take the contact path.
     */
    EditText autoCompleteTextView;
    ImageView add_man_img;
    ImageView add_auto_img;
    TextView add_man_img_txt;
    TextView add_auto_img_txt;
    private TextView btnAdd;
    TextView namedoo;
    /**
     * Shows the number of the picked contact; the contact path saves this text as the record's
     * number.
     */
    TextView phoneshoo;
    /**
     * Summary line in the form "( name // name code // +code ) number", rebuilt by both text
     * watchers and saved as the record's phone field.
     */
    TextView maelomat_kamla;
    TextView processde;
    LinearLayout invisibllkhe;
    LinearLayout linyerlayout;
    ProgressDialog progressDialog;
    /**
     * These three strings are written only by PhoneValidityListener, so until it first fires they
     * are null and appear as "null" inside the summary text.
     */
    String code_with_plus_add;
    String country_name_add;
    String coutry_name_code_add;
    AdView ad1, ad2;
    private InterstitialAd mInterstitialAd;
    /**
     * numberaaa comes from the picked contact; namtakmlaman is the dialing code joined to the
     * manual digits, for example "+1" and "5550100" give "+15550100".
     */
    String numberaaa, namtakmlaman;
    DatabaseReference ref;
    private String userId;
    FirebaseDatabase database;
    DatabaseHelpergforeme db;
    /**
     * Never assigned in this class, so it keeps the int default 0, which is also the default
     * onCreate reads for adskeynumber.
     */
    int thisnumshow;
    private LinearLayout adView;
    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer;
    /**
     * Stays false in this class, so onResume posts runnable on every resume.
     */
    private boolean flag = false;
    /**
     * Created while the activity is constructed on the main thread, so blocks posted to it from
     * the worker threads run on the UI thread where views may be touched.
     */
    Handler handler = new Handler();
    /**
     * One counter shared by all four progress runnables; each loop raises it and stops once it
     * reaches 109, so it starts a second sequence partway through if one has already run.
     */
    int progressBarValue = 0;
    /**
     * Posted with an 8 second delay from onResume; its body does nothing.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

        }
    };
    AVLoadingIndicatorView picprocess;

    @Override
    @SuppressLint("WrongConstant")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, getString(R.string.start_app_aduint), true);
        setContentView(R.layout.activity_start);

        // Runs before any listener is attached, so mInterstitialAd is set before the add button or
        // Back can call it.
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
        // Binding the carrier field lets the picker check the number typed there and report
        // changes through PhoneValidityListener.
        add_conatct.registerCarrierNumberEditText(shihaja_for_pamaratee);
        autoCompleteTextView = findViewById(R.id.autoCompleteTextView1);
        add_man_img = findViewById(R.id.imageView);
        add_man_img_txt = findViewById(R.id.textView3);
        add_auto_img = findViewById(R.id.add_auto_img);
        add_auto_img_txt = findViewById(R.id.add_auto_img_txt);

        btnAdd = findViewById(R.id.addd);
        linyerlayout = findViewById(R.id.linearLayout);
        database = FirebaseDatabase.getInstance();
        ref = database.getReference();

        //get value for ads after save new contact
        int adsNumber = getSharedPreferences("your_prefs",
                MODE_PRIVATE).getInt("adskeynumber", thisnumshow);
        // The default is thisnumshow, which is 0, so a first launch reads 0 and stores 1.
        SharedPreferences.Editor editor = getSharedPreferences("your_prefs",
                MODE_PRIVATE).edit();
        // Every create adds one before any click, which is why the add button's first click after
        // a first launch sees 1.
        editor.putInt("adskeynumber", adsNumber + 1);
        editor.apply();

        //this is for progress bar status and background when a name or number is already present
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
            // The counter sleeps between steps, so it runs on its own thread; the UI changes it
            // triggers go through handler.
            Thread thread = new Thread(new LoadingCounterRunnable());
            thread.start();
        } else if (add_man.length() != 0 && autoCompleteTextView.length() == 0) {

            //toggle the soft keyboard
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_FORCED makes the keyboard appear even though the input fields are hidden in the
            // next lines.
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
            Thread thread = new Thread(new ModuloLoadingRunnable());
            thread.start();
        }


        // setShowSoftInputOnFocus exists only from API 21, so older devices skip it; the field is
        // filled from the contact picker rather than by typing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            autoCompleteTextView.setShowSoftInputOnFocus(false);
        add_man_img.setOnClickListener(new AddManualClickListener());
        add_man_img_txt.setOnClickListener(new AddManualTextClickListener());
        // Must be built before any click, because AddDatafforme writes through this helper and not
        // through db.
        mDatabaseHelpergforeme = new DatabaseHelpergforeme(this);
        btnAdd.setOnClickListener(new AddButtonClickListener());
        autoCompleteTextView.setOnClickListener(new ContactPickerClickListener());
        db = new DatabaseHelpergforeme(this);
        // A validity change clears both entry fields, which in turn fires both text watchers.
        add_conatct.setPhoneNumberValidityChangeListener(new PhoneValidityListener());
        autoCompleteTextView.addTextChangedListener(new AutoCompleteTextWatcher());
        add_man.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void afterTextChanged(Editable s) {

                // A length is never negative, so this runs after every edit; clearing the field
                // leaves namtakmlaman as just the dialing code, such as "+1".
                if (add_man.getText().length() >= 0) {

                    // With "United States", "US", "+1" and the digits 5550100 this gives "( United
                    // States // US // +1 ) 5550100".
                    maelomat_kamla.setText("( " + country_name_add + " // " + coutry_name_code_add + " // " + code_with_plus_add + " ) " + add_man.getText().toString());
                    namtakmlaman = code_with_plus_add + add_man.getText().toString();
                }

            }
        });
    }

    DatabaseHelpergforeme mDatabaseHelpergforeme;

    /**
     * Writes one entry through mDatabaseHelpergforeme; a false result shows a short error toast,
     * and success is silent.
     */
    public void AddDatafforme(String newEntry) {
        boolean insertData = mDatabaseHelpergforeme.AddDatafforme(newEntry);

        if (!insertData) {
            toastMessage(getString(R.string.something_went_wrong));
        }
    }

    private void toastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the system contact picker limited to phone rows, with request code 1 so
     * onActivityResult can tell its result apart from the list screen launched with 0.
     */
    class ContactPickerClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Uri uri = Uri.parse("content://contacts");
            Intent intent = new Intent(Intent.ACTION_PICK, uri);
            intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
            startActivityForResult(intent, 1);
            overridePendingTransition(R.anim.righttoleft, R.anim.stableback);
        }
    }

    /**
     * Refreshes the summary when the contact name changes, using numberaaa rather than the field
     * text.
     */
    class AutoCompleteTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @SuppressLint("SetTextI18n")
        @Override
        public void afterTextChanged(Editable s) {
            // Always true, so the summary is rebuilt on every change, including the clears done by
            // the picker and manual-entry listeners.
            if (autoCompleteTextView.getText().length() >= 0) {
                maelomat_kamla.setText("( " + country_name_add + " // " + coutry_name_code_add + " // " + code_with_plus_add + " ) " + numberaaa);

            }
        }
    }

    /**
     * Stores the picker's current country before clearing the fields, so the watchers fired by the
     * clears already use the new country.
     */
    class PhoneValidityListener implements CountryCodePicker.PhoneNumberValidityChangeListener {
        @Override
        public void onValidityChanged(boolean isValidNumber) {
            code_with_plus_add = add_conatct.getSelectedCountryCodeWithPlus();
            country_name_add = add_conatct.getSelectedCountryName();
            coutry_name_code_add = add_conatct.getSelectedCountryNameCode();
            // Clearing the contact name makes the next add click take the manual path.
            autoCompleteTextView.setText("");
            add_man.setText("");
        }
    }

    class AddButtonClickListener implements View.OnClickListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View view) {

            // The default of -1 applies only when onCreate has never stored the key. adsNumber is
            // the count before this click's increment. For example, the first click after a
            // first launch reads 1 and stores 2.
            int adsNumber = getSharedPreferences("your_prefs",
                    MODE_PRIVATE).getInt("adskeynumber", -1);
            SharedPreferences.Editor editor = getSharedPreferences("your_prefs",
                    MODE_PRIVATE).edit();
            editor.putInt("adskeynumber", adsNumber + 1);
            editor.apply();

            // Shown on every click, before any input is checked.
            mInterstitialAd.show();

            // A chosen contact takes priority; the manual field is checked only when the contact
            // name is empty.
            if (autoCompleteTextView.length() != 0) {

                // With the stored count at 1 the contact is saved but the form stays on screen and
                // no progress sequence starts.
                if (adsNumber == 1) {
                    AddDatafforme(autoCompleteTextView.getText().toString());

                    overridePendingTransition(R.anim.righttoleft, R.anim.stableback);
                    String number = phoneshoo.getText().toString();
                    String name = autoCompleteTextView.getText().toString();
                    // The record's phone field gets the whole summary line, not a bare number.
                    String phone = maelomat_kamla.getText().toString();
                    Detailsforttrr detailsforttrr = new Detailsforttrr();
                    detailsforttrr.setNumber(number);
                    detailsforttrr.setName(name);
                    detailsforttrr.setPhone(phone);
                    // push() makes a new unique child key on each call, so repeated clicks add
                    // separate records rather than overwriting one.
                    userId = ref.push().getKey();
                    // Writes the record under the new key at the database root.
                    ref.child(userId).setValue(detailsforttrr);

                } else {
                    AddDatafforme(autoCompleteTextView.getText().toString());

                    overridePendingTransition(R.anim.righttoleft, R.anim.stableback);
                    String number = phoneshoo.getText().toString();
                    String name = autoCompleteTextView.getText().toString();
                    String phone = maelomat_kamla.getText().toString();
                    Detailsforttrr detailsforttrr = new Detailsforttrr();
                    detailsforttrr.setNumber(number);
                    detailsforttrr.setName(name);
                    detailsforttrr.setPhone(phone);
                    userId = ref.push().getKey();
                    ref.child(userId).setValue(detailsforttrr);
                    // Hides the form and shows the progress views before the counter thread
                    // starts, so the percentage text is visible from the first step.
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
                    // Leaves this screen at step 108, about 32 seconds later when the counter
                    // starts from 0.
                    Thread thread = new Thread(new ProgressCounterRunnable());
                    thread.start();
                }


            } else if (add_man.length() == 0) {
                // Reached when both entry fields are empty; nothing is saved.
                toastMessage(getString(R.string.java_hint_add_number_or_name));

            } else if (adsNumber == 1) {
                // Length 6 to 14 passes: 5550100 has 7 characters and is accepted, 12345 has 5 and
                // gets the error.
                if (add_man.length() > 5 && add_man.length() < 15) {

                    // Locally the dialing code is kept, as in "+15550100", while the Firebase
                    // record below gets only the typed digits.
                    AddDatafforme(namtakmlaman);

                    String number = add_man.getText().toString();
                    String phone = maelomat_kamla.getText().toString();

                    userId = ref.push().getKey();
                    Detailsforttrr detailsforttrr = new Detailsforttrr();
                    detailsforttrr.setNumber(number);
                    detailsforttrr.setPhone(phone);
                    ref.child(userId).setValue(detailsforttrr);
                } else {
                    add_man.setError("Invalid Number");
                }

            } else if (add_man.length() > 5 && add_man.length() < 15) {

                //hide the soft keyboard
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Closes the keyboard before the manual field is hidden below.
                imm.hideSoftInputFromWindow(add_man.getWindowToken(), 0);

                AddDatafforme(namtakmlaman);

                String number = add_man.getText().toString();
                String phone = maelomat_kamla.getText().toString();

                userId = ref.push().getKey();
                Detailsforttrr detailsforttrr = new Detailsforttrr();
                detailsforttrr.setNumber(number);
                detailsforttrr.setPhone(phone);
                ref.child(userId).setValue(detailsforttrr);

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
                // Same progress sequence as the contact path, but without the progkeey counter
                // update.
                Thread thread = new Thread(new ProgressRedirectRunnable());
                thread.start();
            } else {
                add_man.setError("Invalid Number");
            }

        }

        /**
         * Runs on a worker thread, raising the shared counter once per 300 ms and handing each
         * value to the main thread.
         */
        class ProgressRedirectRunnable implements Runnable {

            @Override
            public void run() {

                // Starting from 0 the loop makes 109 passes, so step 100 is posted after about
                // 29.7 seconds and step 108 after about 32.1 seconds.
                while (progressBarValue < 109) {
                    progressBarValue++;
                    final int step = progressBarValue;

                    Random rand = new Random();

                    // nextInt(79) gives 0 to 78, so ontime falls in 20 to 98; the transition
                    // override fires only when it matches the step it was drawn with, for example
                    // both 45.
                    int ontime = rand.nextInt(79) + 20;

                    // The posted block uses the value of this step, even when it runs late. Once
                    // the screen is finishing, for example after Back, it does nothing.
                    handler.post(new Runnable() {

                        @Override

                        public void run() {
                            if (isFinishing()) return;
                            // A new dialog is built for each step, but only the one from step 100
                            // is shown.
                            progressDialog = new ProgressDialog(StartActivity.this);
                            progressDialog.setMessage(getString(R.string.loading));
                            // Steps 1 to 99 show the percentage, 100 shows the success text and
                            // dialog, 108 leaves the screen, and 101 to 107 and 109 change
                            // nothing.
                            if (step < 100) {
                                processde.setText(getString(R.string.page_progress) + step + "%");
                                if (step == ontime) {
                                    overridePendingTransition(R.anim.righttoleft, R.anim.stableback);

                                }
                            } else if (step == 100) {
                                processde.setText(getString(R.string.process_Successfully));
                                progressDialog.show();
                            } else if (step == 108) {


                                Intent intent = new Intent(StartActivity.this, TrackingListActivity.class);
                                // The list screen is started before finish so it replaces this
                                // one; its request code 0 is ignored by onActivityResult.
                                startActivityForResult(intent, 0);
                                overridePendingTransition(R.anim.righttoleft, R.anim.stableback);
                                // The launcher offers the rate dialog when this screen ends with RESULT_OK.
                                setResult(RESULT_OK);
                                finish();
                            }
                        }

                    });

                    try {
                        // The sleep sets the pace; an interrupt only prints the trace and the loop
                        // carries on.
                        Thread.sleep(300);
                    } catch (InterruptedException e) {

                        e.printStackTrace();
                    }

                }

            }
        }

        /**
         * Same stepping and step handling as ProgressRedirectRunnable, run for the contact path,
         * with a persistent counter raised when it leaves.
         */
        class ProgressCounterRunnable implements Runnable {

            @Override
            public void run() {

                while (progressBarValue < 109) {
                    progressBarValue++;
                    final int step = progressBarValue;

                    Random rand = new Random();

                    int ontime = rand.nextInt(79) + 20;

                    handler.post(new Runnable() {

                        @Override

                        public void run() {
                            // The posted block uses its own captured step, and once the activity
                            // is finishing it returns before touching any views.
                            if (isFinishing()) return;
                            progressDialog = new ProgressDialog(StartActivity.this);
                            progressDialog.setMessage(getString(R.string.loading));
                            if (step < 100) {
                                processde.setText(getString(R.string.page_progress) + step + "%");
                                if (step == ontime) {
                                    overridePendingTransition(R.anim.righttoleft, R.anim.stableback);

                                }
                            } else if (step == 100) {
                                processde.setText(getString(R.string.process_Successfully));
                                progressDialog.show();
                            } else if (step == 108) {
                                // The default of -1 means the first finish stores 0 under
                                // progkeey, and each later one adds one.
                                int thisprogvalue = getSharedPreferences("progrefiile",
                                        MODE_PRIVATE).getInt("progkeey", -1);
                                SharedPreferences.Editor editor = getSharedPreferences("progrefiile",
                                        MODE_PRIVATE).edit();
                                editor.putInt("progkeey", thisprogvalue + 1);
                                editor.apply();

                                    Intent intent = new Intent(StartActivity.this, TrackingListActivity.class);
                                    startActivityForResult(intent, 0);
                                    overridePendingTransition(R.anim.righttoleft, R.anim.stableback);
                                    setResult(RESULT_OK);
                                    finish();
                            }
                        }

                    });

                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {

                        e.printStackTrace();
                    }

                }

            }
        }

    }


    /**
     * Switches the form to manual entry: the contact field and manual-add controls go away and the
     * manual field appears.
     */
    class AddManualTextClickListener implements View.OnClickListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View view) {
            autoCompleteTextView.setVisibility(View.INVISIBLE);
            add_man_img.setVisibility(View.GONE);
            add_man_img_txt.setVisibility(View.GONE);
            add_man.setVisibility(View.VISIBLE);
            add_auto_img.setVisibility(View.VISIBLE);
            add_auto_img_txt.setVisibility(View.VISIBLE);
            // Starts 1500 pixels to the right and slides to place over 800 ms; the same animation
            // object drives both views.
            TranslateAnimation translateAnimation = new TranslateAnimation(1500, 0, 0, 0);
            translateAnimation.setDuration(800);
            add_auto_img.startAnimation(translateAnimation);
            add_auto_img_txt.startAnimation(translateAnimation);
            // Emptying the contact name makes the add button use the manual field and fires
            // AutoCompleteTextWatcher to rebuild the summary.
            autoCompleteTextView.setText("");
        }
    }

    /**
     * Attached to add_man_img and identical in effect to AddManualTextClickListener.
     */
    class AddManualClickListener implements View.OnClickListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View view) {
            autoCompleteTextView.setVisibility(View.INVISIBLE);
            add_man_img.setVisibility(View.GONE);
            add_man_img_txt.setVisibility(View.GONE);
            add_man.setVisibility(View.VISIBLE);
            add_auto_img.setVisibility(View.VISIBLE);
            add_auto_img_txt.setVisibility(View.VISIBLE);
            TranslateAnimation translateAnimation = new TranslateAnimation(1500, 0, 0, 0);
            translateAnimation.setDuration(800);
            add_auto_img.startAnimation(translateAnimation);
            add_auto_img_txt.startAnimation(translateAnimation);
            autoCompleteTextView.setText("");
        }
    }


    /**
     * Handles only request code 1 with RESULT_OK, so a cancelled picker leaves the fields as they
     * were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // The returned URI points to the chosen phone row, queried for just its number and
                // display name.
                Uri uri = data.getData();
                String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
                        };
                Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
                // A picked phone URI names one row, so only the first row is read.
                cursor.moveToFirst();
                int numberColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                // numberaaa is set before the name so that the watcher fired by setText below
                // already puts the new number in the summary.
                numberaaa = cursor.getString(numberColumnIndex);
                int nameColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                autoCompleteTextView.setText(cursor.getString(nameColumnIndex));
                cursor.close();
                phoneshoo.setText(numberaaa);
                // Sets the animation used when returning from the picker.
                overridePendingTransition(R.anim.toback, R.anim.stable);

            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!flag) {
            // Posts the empty runnable after 8 seconds each time the screen resumes.
            handler.postDelayed(runnable, 8000);
        }

    }


    /**
     * Returns true only when an active network exists and is connected or connecting; with no
     * active network it returns false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }


    /**
     * Creates and starts loading one interstitial that the add button and Back both use.
     */
    private void fullads() {
        mInterstitialAd = new InterstitialAd(StartActivity.this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.Fullscreen));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Loads a fresh ad after each close so the next show has one ready; onBackPressed
                // replaces this listener with one that does not reload.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());


            }
        });
    }

    private void requestForBannerAd() {
        // Initialises the mobile ads SDK with the Banner string resource before the banner
        // request.
        MobileAds.initialize(this, getResources().getString(R.string.Banner));
        ad1 = findViewById(R.id.adView1);//Banner ad
        AdRequest adRequest = new AdRequest.Builder().build();
        ad1.loadAd(adRequest);
    }


    /**
     * Progress sequence started from onCreate when a contact name is present; the posted block
     * reads the live progressBarValue when it runs, not a copy of its step.
     */
    class LoadingCounterRunnable implements Runnable {

        @Override
        public void run() {

            while (progressBarValue < 109) {
                progressBarValue++;

                Random rand = new Random();

                int ontime = rand.nextInt(79) + 20;

                handler.post(new Runnable() {

                    @Override

                    public void run() {
                        progressDialog = new ProgressDialog(StartActivity.this);
                        progressDialog.setMessage(getString(R.string.loading));
                        if (progressBarValue < 100) {
                            processde.setText(getString(R.string.page_progress) + progressBarValue + "%");
                            if (progressBarValue == ontime) {
                                overridePendingTransition(R.anim.righttoleft, R.anim.stableback);

                            }
                        } else if (progressBarValue == 100) {
                            processde.setText(getString(R.string.process_Successfully));
                            progressDialog.show();
                        } else if (progressBarValue == 108) {
                            // Same progkeey update as in ProgressCounterRunnable: -1 when absent,
                            // then stored plus one.
                            int thisprogvalue = getSharedPreferences("progrefiile",
                                    MODE_PRIVATE).getInt("progkeey", -1);
                            SharedPreferences.Editor editor = getSharedPreferences("progrefiile",
                                    MODE_PRIVATE).edit();
                            editor.putInt("progkeey", thisprogvalue + 1);
                            editor.apply();
                            int modulofinish = thisprogvalue % thisnumshow;
                            // Both branches start the list screen and finish, and neither sets
                            // RESULT_OK, unlike the add-button sequences.
                            if (modulofinish == 1) {
                                Intent intent = new Intent(StartActivity.this, TrackingListActivity.class);
                                startActivityForResult(intent, 0);
                                overridePendingTransition(R.anim.righttoleft, R.anim.stableback);
                                finish();
                            } else {
                                Intent intent = new Intent(StartActivity.this, TrackingListActivity.class);
                                startActivityForResult(intent, 0);
                                overridePendingTransition(R.anim.righttoleft, R.anim.stableback);
                                finish();
                            }
                        }
                    }

                });

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {

                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Same sequence as LoadingCounterRunnable, started from onCreate when only the manual field
     * has text.
     */
    class ModuloLoadingRunnable implements Runnable {

        @Override
        public void run() {
            while (progressBarValue < 109) {
                progressBarValue++;

                Random rand = new Random();

                int ontime = rand.nextInt(79) + 20;

                handler.post(new Runnable() {

                    @Override

                    public void run() {
                        progressDialog = new ProgressDialog(StartActivity.this);
                        progressDialog.setMessage(getString(R.string.loading));
                        // Reads the live progressBarValue, so the label shows the counter's value
                        // at run time rather than the value from when this block was posted.
                        if (progressBarValue < 100) {
                            processde.setText(getString(R.string.page_progress) + progressBarValue + "%");
                            if (progressBarValue == ontime) {
                                overridePendingTransition(R.anim.righttoleft, R.anim.stableback);
                            }
                        } else if (progressBarValue == 100) {
                            processde.setText(getString(R.string.process_Successfully));
                            progressDialog.show();
                        } else if (progressBarValue == 108) {
                            int thisprogvalue = getSharedPreferences("progrefiile",
                                    MODE_PRIVATE).getInt("progkeey", -1);
                            SharedPreferences.Editor editor = getSharedPreferences("progrefiile",
                                    MODE_PRIVATE).edit();
                            editor.putInt("progkeey", thisprogvalue + 1);
                            editor.apply();
                            // Whichever result the modulo gives, both branches below start the
                            // same screen and finish.
                            int modulofinish = thisprogvalue % thisnumshow;
                            if (modulofinish == 1) {
                                Intent intent = new Intent(StartActivity.this, TrackingListActivity.class);
                                startActivityForResult(intent, 0);
                                overridePendingTransition(R.anim.righttoleft, R.anim.stableback);
                                finish();
                            } else {
                                Intent intent = new Intent(StartActivity.this, TrackingListActivity.class);
                                startActivityForResult(intent, 0);
                                overridePendingTransition(R.anim.righttoleft, R.anim.stableback);
                                finish();
                            }

                        }
                    }

                });

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {

                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {


        // With an ad loaded, Back only shows it and the screen stays; without one, it goes back
        // and closes the screen.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            // Replaces the listener set in fullads, so closing this ad does not load another one.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

            });
        } else {
            super.onBackPressed();
            // Lets the StartApp SDK handle the back press as well.
            StartAppAd.onBackPressed(this);
            // Called after super.onBackPressed so the activity closes.
            finish();
        }
    }

}
