/*
 * Robolectric tests of the list of tracked names. Two names are stored before each test, and the
 * screen lists them, each with an Online or Offline status coloured green or red. Tapping a row
 * opens UserResultActivity with that row's id, name and status, and the screen also has chat and
 * back buttons. The tests also check the static TrackingListActivity.randomnum and the
 * adskeynumber preference around a tap.
 */
package tracker.whatsapptracker.whatsapponlinecheck.Activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import tracker.whatsapptracker.whatsapponlinecheck.Database.DatabaseHelpergforeme;
import tracker.whatsapptracker.whatsapponlinecheck.R;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrackingListActivityTest {
    /**
     * Built for each test instance on the application context, so the helper writes to the same
     * tracked_table the screen reads.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final DatabaseHelpergforeme db = new DatabaseHelpergforeme(context);
    private TrackingListActivity activity;
    private ListView list;

    @Before
    public void store() {
        // The rows' loading indicators spin without end: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true);
        // The rows go in before any launch, so Ada and Bob get ids 1 and 2 in each test's fresh
        // database, as the tap test expects for Bob.
        db.AddDatafforme("Ada");
        db.AddDatafforme("Bob");
    }

    /**
     * Moves the main looper clock 100 ms so posted work and the paused frames run;
     * UserResultActivityTest uses it too.
     */
    static void settle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void launch() {
        // Launched inside each test rather than in @Before, so a test can change preferences and
        // launch a second time.
        activity = Robolectric.setupActivity(TrackingListActivity.class);
        list = (ListView) activity.findViewById(R.id.mylist);
        settle();
    }

    private void tap(int position) {
        // Clicks the child view at that position and passes the position as the row id as well.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    @Test
    public void listShowsEveryNameWithAColouredStatusAndSlidesIn() {
        launch();

        assertEquals(2, list.getChildCount());
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i);
            assertEquals(Arrays.asList("Ada", "Bob").get(i), ((TextView) row.findViewById(R.id.testadantt)).getText().toString());
            TextView status = (TextView) row.findViewById(R.id.txt_onoff);
            boolean online = status.getText().toString().equals("Online");
            assertTrue(online || status.getText().toString().equals("Offline"));
            // The colour must match the text: green for Online, red for Offline.
            assertEquals(context.getResources().getColor(online ? R.color.green : R.color.red), status.getCurrentTextColor());
        }
        // Once launched, the list carries a slide-in TranslateAnimation.
        assertTrue(list.getAnimation() instanceof TranslateAnimation);
    }

    @Test
    public void tappingANameOpensItsResultWithTheUpdateToastAsTheCounterSays() {
        launch();
        // Tapping row 1 opens Bob's result with his id 2.
        tap(1);

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(2, result.getIntExtra("id", -1));
        assertEquals("Bob", result.getStringExtra("name"));
        assertTrue(Arrays.asList("Online", "Offline").contains(result.getStringExtra("online")));
        // After the tap, randomnum lies in 1 to 5.
        assertTrue(TrackingListActivity.randomnum >= 1 && TrackingListActivity.randomnum <= 5);
        // Without adskeynumber in your_prefs, the tap shows the 24-hour update toast and the list
        // finishes.
        assertEquals("Required To 24 Hours Data Update!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        // With adskeynumber set to 1, the relaunched list opens Ada's result and shows no toast;
        // ShadowToast.reset() makes the null check see only this launch.
        context.getSharedPreferences("your_prefs", Context.MODE_PRIVATE).edit().putInt("adskeynumber", 1).commit();
        ShadowToast.reset();
        launch();
        tap(0);

        assertEquals("Ada", shadowOf(activity).getNextStartedActivity().getStringExtra("name"));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aNameWithNoIdOnlyToasts() {
        launch();
        // Deleting Ada after launch leaves her row on screen while the id lookup for that name
        // finds nothing. The tap then only toasts, and the screen stays open.
        db.deleteName(1, "Ada");
        tap(0);

        assertEquals("No ID associated with that name", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void chatButtonOpensOpenWhatsAndBackCloses() {
        launch();
        // imageclick opens the chat screen, and the back view finishes the list.
        activity.findViewById(R.id.imageclick).performClick();
        assertEquals(OpenWhatsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
