/*
 * Robolectric tests of the screen that opens a WhatsApp chat for a typed number. Each test fills
 * the number and message fields and taps send, then checks the VIEW intent that was started, the
 * toasts, the cleared fields and the rows written to number_table through DatabaseHelper. The
 * assertions expect number_table to start empty in each test.
 */
package tracker.whatsapptracker.whatsapponlinecheck.Activity;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tracker.whatsapptracker.whatsapponlinecheck.Database.DatabaseHelper;
import tracker.whatsapptracker.whatsapponlinecheck.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tracker.whatsapptracker.whatsapponlinecheck.Activity.StartActivityTest.selectCountry;

@RunWith(RobolectricTestRunner.class)
public class OpenWhatsActivityTest {
    private OpenWhatsActivity activity;
    private EditText number;
    private EditText message;

    /**
     * Runs before each test: setupActivity takes the screen through create, start and resume, then
     * both fields are looked up once for the helpers and assertions below.
     */
    @Before
    public void open() {
        activity = Robolectric.setupActivity(OpenWhatsActivity.class);
        number = (EditText) activity.findViewById(R.id.nnnumbbber);
        message = (EditText) activity.findViewById(R.id.editText3);
    }

    /**
     * Only the number changes; the country, checkbox and message stay as the test left them.
     */
    private void send(String digits) {
        number.setText(digits);
        activity.findViewById(R.id.openwhitwhats).performClick();
    }

    /**
     * Reads the number column of every number_table row through a new DatabaseHelper on the same
     * database, so a test can count what each send stored.
     */
    private List<String> stored() {
        Cursor cursor = new DatabaseHelper(activity).getReadableDatabase().rawQuery("SELECT number FROM number_table", null);
        List<String> numbers = new ArrayList<>();
        while (cursor.moveToNext()) {
            numbers.add(cursor.getString(0));
        }
        return numbers;
    }

    @Test
    public void sendStoresTheNumberAndOpensTheChatOnEveryTap() {
        // Proves no toast exists yet, so the later toast check can only come from the second send.
        assertNull(ShadowToast.getLatestToast());
        selectCountry((Spinner) activity.findViewById(R.id.ccp), "United Kingdom");
        activity.findViewById(R.id.checkBox).performClick();
        message.setText("hi & bye");

        // Worked case: United Kingdom gives +44, so 7700900123 becomes phone=+447700900123. The
        // message 'hi & bye' is percent-encoded as hi%20%26%20bye, and the intent is aimed at the
        // com.whatsapp package.
        send("7700900123");
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("https://api.whatsapp.com/send?phone=+447700900123&text=hi%20%26%20bye", chat.getData().toString());
        assertEquals("com.whatsapp", chat.getPackage());
        assertEquals("", number.getText().toString());
        assertEquals("", message.getText().toString());
        assertEquals(Arrays.asList("+447700900123"), stored());

        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // that no activity resolves, so this send takes the not-installed path. The number is
        // still stored, which makes two rows.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        send("7700900124");
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
        assertEquals("", number.getText().toString());
        assertEquals(2, stored().size());

        // With checking off again and the message box still checked but emptied by the first send,
        // the link gets an empty text parameter, and a third row is stored.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        send("7700900125");
        assertEquals("https://api.whatsapp.com/send?phone=+447700900125&text=", shadowOf(activity).getNextStartedActivity().getData().toString());
        assertEquals("", number.getText().toString());
        assertEquals(3, stored().size());
    }

    /**
     * Checking the box shows the message field; unchecking hides it with GONE and also wipes what
     * was typed.
     */
    @Test
    public void checkBoxShowsTheMessageAndUncheckingEmptiesIt() {
        activity.findViewById(R.id.checkBox).performClick();
        assertEquals(View.VISIBLE, message.getVisibility());
        message.setText("hello");

        activity.findViewById(R.id.checkBox).performClick();
        assertEquals(View.GONE, message.getVisibility());
        assertEquals("", message.getText().toString());
    }

    @Test
    public void fiveOrElevenDigitsAreRefused() {
        // Five and eleven digits both fail with the field error. setError(null) between the two
        // sends makes the second assertion depend on the second send alone.
        send("12345");
        assertEquals("Invalid number", number.getError().toString());
        number.setError(null);
        send("12345678901");
        assertEquals("Invalid number", number.getError().toString());
        // Neither refused send starts an activity or writes a row.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, stored().size());
    }

    @Test
    public void backClosesTheScreen() {
        // Back is expected to finish this screen.
        activity.onBackPressed();

        assertTrue(activity.isFinishing());
    }
}
