/*
 * Robolectric tests of the result screen for one tracked name, and of its copy in the other
 * package. The screen shows the name and one time row for each unit of
 * TrackingListActivity.randomnum, and has delete and update buttons that each ask through an
 * AlertDialog. Each test stores Ada and Bob first and opens the screen for Ada with id 1. Delete,
 * the back arrow and back all lead to TrackingListActivity.
 */
package tracker.whatsapptracker.whatsapponlinecheck.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import tracker.whatsapptracker.whatsapponlinecheck.Database.DatabaseHelpergforeme;
import tracker.whatsapptracker.whatsapponlinecheck.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tracker.whatsapptracker.whatsapponlinecheck.Activity.StartActivityTest.names;
import static tracker.whatsapptracker.whatsapponlinecheck.Activity.TrackingListActivityTest.settle;

@RunWith(RobolectricTestRunner.class)
public class UserResultActivityTest {
    /**
     * Both result screens; the tests that loop over them expect the two to behave alike.
     */
    private static final List<Class<? extends Activity>> SCREENS = Arrays.asList(
            UserResultActivity.class, com.ixvotor.whatsapponlinecheck.Activity.UserResultActivity.class);
    private final Context context = RuntimeEnvironment.getApplication();
    private Activity activity;

    @Before
    public void store() {
        // Frames stay paused as in the list tests, and settle() moves the clock.
        ShadowChoreographer.setPaused(true);
        DatabaseHelpergforeme db = new DatabaseHelpergforeme(context);
        db.AddDatafforme("Ada");
        db.AddDatafforme("Bob");
    }

    private void open(int rows) {
        open(UserResultActivity.class, rows);
    }

    /** Opens this screen, or its copy in the other package. */
    private void open(Class<? extends Activity> screen, int rows) {
        // The screen's row count follows this static, so it is set before the build.
        TrackingListActivity.randomnum = rows;
        Intent intent = new Intent(context, screen)
                .putExtra("id", 1).putExtra("name", "Ada").putExtra("online", "Online");
        // buildActivity with setup() lets the intent carry the id, name and online extras, which
        // setupActivity cannot.
        activity = Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The time column of each result row. */
    private List<String> times() {
        // Each row is built through the adapter rather than read from the ListView's children, so
        // the count follows the adapter's data. Every row's title must read today.
        ListView list = (ListView) activity.findViewById(R.id.mylisttracking);
        ListAdapter adapter = list.getAdapter();
        List<String> times = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            assertEquals("today", ((TextView) row.findViewById(R.id.title)).getText().toString());
            times.add(((TextView) row.findViewById(R.id.textView2)).getText().toString());
        }
        return times;
    }

    private void answer(int id, int button) {
        // Clicks the button, then the chosen button of the newest AlertDialog, then settles so
        // work posted by the answer runs.
        activity.findViewById(id).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        settle();
    }

    @Test
    public void showsTheNameAndATimeRowPerCount() {
        // Three rows for a count of 3, each time as H:M:S with one or two digits per part, so no
        // zero padding is assumed.
        open(3);

        assertEquals("Ada", ((TextView) activity.findViewById(R.id.editable_item)).getText().toString());
        List<String> times = times();
        assertEquals(3, times.size());
        for (String time : times) {
            assertTrue(time, time.matches("\\d{1,2}:\\d{1,2}:\\d{1,2}"));
        }
    }

    @Test
    public void timeRowsBeforeEightWrapToTheDayBefore() {
        for (Class<? extends Activity> screen : SCREENS) {
            TimeZone zone = TimeZone.getDefault();
            try {
                // Picks a zone whose local hour is 1 now. With the UTC hour at 10, offset is (1 -
                // 10 + 24) % 24 = 15, above 12, so GMT-9 gives 10 - 9 = 1; with the UTC hour at 0,
                // offset 1 gives GMT+1.
                int hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
                int offset = (1 - hour + 24) % 24;
                TimeZone.setDefault(TimeZone.getTimeZone("GMT" + (offset > 12 ? "-" + (24 - offset) : "+" + offset)));
                // The screen is built while that zone is the default, so its times start from
                // local hour 1. The old zone is restored before the assertions.
                open(screen, 5);
            } finally {
                TimeZone.setDefault(zone);
            }

            List<String> hours = new ArrayList<>();
            for (String time : times()) {
                hours.add(time.split(":")[0]);
            }
            // Five rows, each two hours before the last. Starting from 1, the second row wraps
            // past midnight to 23.
            assertEquals(Arrays.asList("1", "23", "21", "19", "17"), hours);
        }
    }

    @Test
    public void deleteAsksThenRemovesTheRowAndReopensTheList() {
        open(1);
        // No on the delete dialog keeps both rows and the screen.
        answer(R.id.imageView9, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("Ada", "Bob"), names(context));
        assertFalse(activity.isFinishing());

        // Yes removes Ada's row with id 1, toasts, reopens the list and finishes.
        answer(R.id.imageView9, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Collections.singletonList("Bob"), names(context));
        assertEquals("Ada removed", ShadowToast.getTextOfLatestToast());
        assertEquals(TrackingListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updateAsksThenKeepsTheRowAndCloses() {
        for (Class<? extends Activity> screen : SCREENS) {
            open(screen, 1);
            // No on the update dialog changes nothing and keeps the screen open.
            answer(R.id.imageView8, DialogInterface.BUTTON_NEGATIVE);
            assertEquals(Arrays.asList("Ada", "Bob"), names(context));
            assertFalse(activity.isFinishing());

            // Yes on update keeps both rows, starts nothing and only finishes, in both screens.
            answer(R.id.imageView8, DialogInterface.BUTTON_POSITIVE);
            assertEquals(Arrays.asList("Ada", "Bob"), names(context));
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void backArrowAndBackReopenTheList() {
        open(1);
        // The kkaze arrow and system back each reopen the list and finish; a fresh screen is
        // opened for the second case.
        activity.findViewById(R.id.kkaze).performClick();
        assertEquals(TrackingListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        open(1);
        activity.onBackPressed();
        assertEquals(TrackingListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
