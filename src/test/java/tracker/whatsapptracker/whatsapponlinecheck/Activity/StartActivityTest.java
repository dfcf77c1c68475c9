/*
 * Robolectric tests of the screen where a tracked number is added, either picked from contacts or
 * typed with a country. The number is stored as a name through DatabaseHelpergforeme, and a typed
 * number is also sent as a Detailsforttrr record to the online database. A later tap on Add runs a
 * counting progress on a background thread, then finishes with RESULT_OK and opens
 * TrackingListActivity. selectCountry and names are reused by the other screen tests.
 */
package tracker.whatsapptracker.whatsapponlinecheck.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import tracker.whatsapptracker.whatsapponlinecheck.Database.DatabaseHelpergforeme;
import tracker.whatsapptracker.whatsapponlinecheck.R;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * The contact number as the fake provider returns it, spaces included; the pick test expects
     * it to be shown unchanged.
     */
    private static final String NUMBER = "+44 7700 900123";
    private StartActivity activity;

    /** The phone rows of the contacts provider: one contact. */
    public static class Contacts extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        /**
         * Builds one row whose columns follow the requested projection. The Phone.NUMBER column
         * gets NUMBER and every other column gets Ada, so whatever name column the screen asks for
         * reads Ada; selection and arguments are ignored.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            List<Object> row = new ArrayList<>();
            for (String column : projection) {
                row.add(column.equals(ContactsContract.CommonDataKinds.Phone.NUMBER) ? NUMBER : "Ada");
            }
            cursor.addRow(row);
            return cursor;
        }

        /**
         * The remaining ContentProvider members return null or 0 and change nothing.
         */
        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void launch() {
        // The loading indicators spin without end: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true);
        // Frames are already paused when setupActivity takes the screen through create, start and
        // resume.
        activity = Robolectric.setupActivity(StartActivity.class);
    }

    /**
     * Text of a TextView on the given activity as a String, for equality checks.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Matches by label prefix, for example United Kingdom. The loop does not stop at a match, so
     * if several labels start with the name, the last one stays selected.
     */
    static void selectCountry(Spinner picker, String name) {
        for (int i = 0; i < picker.getCount(); i++) {
            if (picker.getItemAtPosition(i).toString().startsWith(name)) {
                picker.setSelection(i);
            }
        }
    }

    /**
     * Column 1, the name, of every tracked_table row in id order; UserResultActivityTest uses it
     * too.
     */
    static List<String> names(Context context) {
        Cursor cursor = new DatabaseHelpergforeme(context).getData();
        List<String> names = new ArrayList<>();
        while (cursor.moveToNext()) {
            names.add(cursor.getString(1));
        }
        return names;
    }

    /**
     * What Add does depends on what is entered and on earlier taps, as the tests below show.
     */
    private void tapAdd() {
        activity.findViewById(R.id.addd).performClick();
    }

    /** Drives the main looper (and its frames, which lay the views out) while the progress thread counts; returns each text it showed. */
    private List<String> runProgress() throws InterruptedException {
        List<String> shown = new ArrayList<>();
        // Wall-clock deadline, so a progress that never completes fails the assertions instead of
        // hanging: at 20 ms a pass, that is about 3000 passes at most.
        long end = System.currentTimeMillis() + 60000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            // The real sleep lets the background counter move. Idling the looper for 20 ms then
            // runs the updates and frames it posted, and the progress text is sampled after each
            // pass.
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            shown.add(text(activity, R.id.processss));
        }
        return shown;
    }

    /**
     * Both add flows end in this same progress: the halfway text and the completion text must have
     * been seen, a ProgressDialog shown, and the screen finished with RESULT_OK after starting the
     * list.
     */
    private void assertProgressEndsOnTheList() throws InterruptedException {
        List<String> shown = runProgress();
        assertTrue(shown.contains("Progress: 50%"));
        assertTrue(shown.contains("Process completed successfully"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(TrackingListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickedContactIsStoredAndLaterTapPlaysTheProgress() throws Exception {
        // Tapping the name field starts a pick for phone-type data, which is checked by action and
        // MIME type.
        activity.findViewById(R.id.autoCompleteTextView1).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE, pick.intent.getType());

        // The fake provider is registered under the contacts authority before the result arrives,
        // so the returned data URI is answered by it.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        // On delivery the screen queries the picked row. The name goes to the name field, the raw
        // number to textnuppp, and the full info line ends with ') ' followed by the number.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/data/1")));
        assertEquals("Ada", text(activity, R.id.autoCompleteTextView1));
        assertEquals(NUMBER, text(activity, R.id.textnuppp));
        assertTrue(text(activity, R.id.allfuulinfo).endsWith(") " + NUMBER));

        // The first Add stores the contact name, not the number, and leaves the progress area
        // gone.
        tapAdd();
        assertEquals(Collections.singletonList("Ada"), names(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.addd).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.linearLayout).getVisibility());

        // The second Add shows the progress area with the name and runs the progress. It also
        // stores the name again, giving two Ada rows.
        tapAdd();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayout).getVisibility());
        assertEquals("Ada", text(activity, R.id.thenamess));
        assertProgressEndsOnTheList();
        assertEquals(Arrays.asList("Ada", "Ada"), names(activity));
    }

    /** The records sent to the online database, emptied first. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> online() throws Exception {
        // Reflection reaches the private values field of the shared FirebaseDatabase instance.
        // Clearing it drops anything earlier writes left, so the size checks count only what
        // follows.
        Field field = FirebaseDatabase.class.getDeclaredField("values");
        field.setAccessible(true);
        Map<String, Object> online = (Map<String, Object>) field.get(FirebaseDatabase.getInstance());
        online.clear();
        return online;
    }

    @Test
    public void typedNumberIsStoredAndSentThenLaterTapPlaysTheProgress() throws Exception {
        Map<String, Object> online = online();

        // The image button hides itself and shows the typed-number input and its add image.
        activity.findViewById(R.id.imageView).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.editText2).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.add_auto_img).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.imageView).getVisibility());
        selectCountry((Spinner) activity.findViewById(R.id.add_conatctrt), "United Kingdom");
        ((EditText) activity.findViewById(R.id.editText2)).setText("7700900123");

        // Worked case: +44 with 7700900123 is stored locally as +447700900123. The online record
        // keeps the bare digits in number, and in phone a '( country // ISO // code ) digits'
        // line.
        tapAdd();
        assertEquals(Collections.singletonList("+447700900123"), names(activity));
        assertEquals(1, online.size());
        Object record = online.values().iterator().next();
        assertEquals("7700900123", read(record, "number"));
        assertEquals("( United Kingdom // GB // +44 ) 7700900123", read(record, "phone"));

        // The second tap sends another record before the progress starts, so the map grows to two,
        // and the progress area shows the stored form with the code.
        tapAdd();
        assertEquals(2, online.size());
        assertEquals("+447700900123", text(activity, R.id.thenamess));
        assertProgressEndsOnTheList();
    }

    private static Object read(Object record, String name) throws Exception {
        // Detailsforttrr has setters only, so its fields are read by reflection.
        Field field = Detailsforttrr.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(record);
    }

    /** Types a number and taps Add twice, with the counter set to from: the second tap starts the progress. */
    private void startTypedProgress(int from) {
        // progressBarValue is set before the taps so the count starts near its end, and the tests
        // need not wait for a full count.
        activity.progressBarValue = from;
        activity.findViewById(R.id.imageView).performClick();
        ((EditText) activity.findViewById(R.id.editText2)).setText("7700900123");
        tapAdd();
        tapAdd();
    }

    @Test
    public void aLateMainThreadStillReachesTheList() throws Exception {
        // From 100 the count is already done. The 3 s sleep lets the thread finish while the main
        // looper is idle, and a single 20 ms idle must then still deliver the finish and the start
        // of the list.
        startTypedProgress(100);
        Thread.sleep(3000);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));

        assertTrue(activity.isFinishing());
        assertEquals(TrackingListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backDuringTheProgressStopsIt() throws Exception {
        // From 98 only a few steps remain. Back is pressed right after the progress starts, and
        // 180 passes of 20 ms (3.6 s) give the thread time to run; no dialog may then exist and
        // nothing may be started.
        startTypedProgress(98);
        activity.onBackPressed();
        for (int i = 0; i < 180; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }

        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theCopyInTheOtherPackageAddsATypedNumberToo() throws Exception {
        // your_prefs is cleared before the copy is set up, so whatever the screen from launch()
        // left in that file cannot affect the copy.
        activity.getSharedPreferences("your_prefs", Context.MODE_PRIVATE).edit().clear().commit();
        Activity copy = Robolectric.setupActivity(com.ixvotor.whatsapponlinecheck.Activity.StartActivity.class);
        // online() is called after the copy's setup, so only the Add tap's writes remain in the
        // map.
        Map<String, Object> online = online();
        // In the copy, textView3 reveals the typed-number input.
        copy.findViewById(R.id.textView3).performClick();
        assertEquals(View.VISIBLE, copy.findViewById(R.id.add_auto_img).getVisibility());
        selectCountry((Spinner) copy.findViewById(R.id.add_conatctrt), "United Kingdom");
        ((EditText) copy.findViewById(R.id.editText2)).setText("7700900123");

        copy.findViewById(R.id.addd).performClick();
        // Both copies use the same tracked_table, so names() reads the copy's row through this
        // package's helper.
        assertEquals(Collections.singletonList("+447700900123"), names(copy));
        assertEquals("7700900123", read(online.values().iterator().next(), "number"));
    }

    @Test
    public void wrongLengthsAndEmptyFieldsAreRefused() {
        EditText number = (EditText) activity.findViewById(R.id.editText2);
        // textView3 also reveals the number input, with the text version of the add control.
        activity.findViewById(R.id.textView3).performClick();
        assertEquals(View.VISIBLE, number.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.add_auto_img_txt).getVisibility());

        // Fifteen digits, then five digits, each get Invalid Number. The error is reset between
        // them so the second check is not left over from the first.
        number.setText("123456789012345");
        tapAdd();
        assertEquals("Invalid Number", number.getError().toString());

        number.setError(null);
        number.setText("12345");
        tapAdd();
        assertEquals("Invalid Number", number.getError().toString());

        // An empty field with no contact picked gives a toast rather than a field error. Nothing
        // is stored and the progress area stays gone.
        number.setText("");
        tapAdd();
        assertEquals("Add a number or pick a contact", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), names(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.linearLayout).getVisibility());
    }

    @Test
    public void backClosesTheScreen() {
        // Back is expected to finish this screen.
        activity.onBackPressed();

        assertTrue(activity.isFinishing());
    }
}
