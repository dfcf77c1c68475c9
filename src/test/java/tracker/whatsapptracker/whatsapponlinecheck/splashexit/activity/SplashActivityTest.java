/*
 * Drives SplashActivity under Robolectric. Each test launches a fresh activity, clicks its buttons
 * or menu items, and checks the intents it starts, the permissions it requests, and the toasts,
 * dialogs and popup it shows. It also checks how the activity answers permission results, activity
 * results, a connectivity broadcast and back. Intents started during launch are cleared first, so
 * each check sees only what its own action started.
 */
package tracker.whatsapptracker.whatsapponlinecheck.splashexit.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.time.Duration;

import tracker.whatsapptracker.whatsapponlinecheck.Activity.StartActivity;
import tracker.whatsapptracker.whatsapponlinecheck.R;
import tracker.whatsapptracker.whatsapponlinecheck.splashexit.global.Globals;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static final String READ = "android.permission.READ_EXTERNAL_STORAGE";
    private static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * This Play Store link for the package is expected as the data of every rate intent.
     */
    private static final String STORE = "market://details?id=tracker.whatsapptracker.whatsapponlinecheck";
    /**
     * This is the toast text expected when no activity can handle a store link.
     */
    private static final String NO_PLAY = "You don't have Google Play installed";

    private SplashActivity activity;

    @Before
    public void launch() {
        // The rate dialog's stars pulse without end: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true);
        // isRate is static, so a value left by an earlier test in the same JVM would otherwise
        // reach this launch.
        Globals.isRate = false;
        // setupActivity runs through resume. The storage permission request that the first test
        // reads is already made by then.
        activity = Robolectric.setupActivity(SplashActivity.class);
        shadowOf(activity).clearNextStartedActivities();
    }

    /**
     * This returns null when the click started nothing, as share does before READ is granted.
     */
    private Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launchAsksForStorageAndClosesOnRefusal() {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Request code 124 asks for READ then WRITE, in that order.
        assertEquals(124, request.requestCode);
        assertEquals(READ, request.requestedPermissions[0]);
        assertEquals(WRITE, request.requestedPermissions[1]);

        // 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED, so refusing either one of the two
        // is enough to finish with the toast.
        activity.onRequestPermissionsResult(124, new String[]{READ, WRITE}, new int[]{0, -1});

        assertTrue(activity.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("My App cannot run without Storage Permissions."));
    }

    @Test
    public void grantedStorageKeepsTheAppOpen() {
        activity.onRequestPermissionsResult(124, new String[]{READ, WRITE}, new int[]{0, 0});

        assertFalse(activity.isFinishing());
    }

    @Test
    public void startOpensStartActivityForResult() {
        activity.findViewById(R.id.ll_start).performClick();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(StartActivity.class.getName(), started.intent.getComponent().getClassName());
        // The rate-dialog test later feeds RESULT_OK back for this request.
        assertEquals(1020, started.requestCode);
    }

    @Test
    public void shareSendsTheStoreLinkOnceReadStorageIsGranted() {
        // Without READ, share starts nothing and instead requests READ with code 1. After the
        // grant, the same click sends the text.
        assertNull(click(R.id.ll_share));
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(READ, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ);
        Intent share = click(R.id.ll_share);

        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Only the suffix is checked.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=tracker.whatsapptracker.whatsapponlinecheck"));
    }

    @Test
    public void rateAndMoreOpenTheStoreOrToastWithoutIt() {
        assertEquals(STORE, click(R.id.ll_rate).getData().toString());
        Intent more = click(R.id.ll_more);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertTrue(more.getData().toString().startsWith("https://play.google.com/store/apps/developer?id="));

        // Robolectric starts any intent by default. With checkActivities(true), startActivity
        // throws ActivityNotFoundException when nothing resolves the intent, and the activity must
        // turn that into the NO_PLAY toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(R.id.ll_rate);
        assertEquals(NO_PLAY, ShadowToast.getTextOfLatestToast());
        // Clearing the toasts keeps the second check from passing on the toast left by the rate
        // click.
        ShadowToast.reset();
        click(R.id.ll_more);
        assertEquals(NO_PLAY, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyOpensThePageThatShipsWithTheApp() throws Exception {
        Intent privacy = click(R.id.ll_privacy);
        assertEquals(WebActivity.class.getName(), privacy.getComponent().getClassName());

        WebActivity web = Robolectric.buildActivity(WebActivity.class, privacy).setup().get();
        // The cast assumes the WebView is the first child of the content frame.
        WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(view).getLastLoadedUrl());
        // The bundled asset must exist and contain the phrase. readAllBytes needs Java 9 or later.
        try (InputStream page = web.getAssets().open("privacy_policy.html")) {
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("Privacy policy"));
        }
    }

    @Test
    public void menuShowsFourItemsThatDoWhatTheButtonsDo() {
        activity.findViewById(R.id.menu).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The popup's content is a ListView with one entry per menu item.
        assertEquals(4, ((ListView) popup.getContentView()).getAdapter().getCount());

        // PopupMenuClickListener is an inner class, so it is created from this activity instance.
        // Each RoboMenuItem carries only an id, and each id must lead to the same intent as the
        // matching button.
        SplashActivity.PopupMenuClickListener listener = activity.new PopupMenuClickListener();
        listener.onMenuItemClick(new RoboMenuItem(R.id.rate));
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getData().toString());
        listener.onMenuItemClick(new RoboMenuItem(R.id.more));
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        listener.onMenuItemClick(new RoboMenuItem(R.id.privacy_policy));
        assertEquals(WebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // As with the button, share first starts nothing and requests code 1. Once READ is
        // granted, it sends.
        listener.onMenuItemClick(new RoboMenuItem(R.id.share));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ);
        listener.onMenuItemClick(new RoboMenuItem(R.id.share));
        assertEquals(Intent.ACTION_SEND, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void rateDialogFollowsAStartThatEndsOkOnceARun() {
        activity.findViewById(R.id.ll_start).performClick();
        // Receiving RESULT_OK for the Start request stands in for StartActivity finishing well,
        // and it is what brings up the rate dialog.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), android.app.Activity.RESULT_OK, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.txtRate).performClick();
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getData().toString());
        // Rate both opens the store and dismisses the dialog.
        assertFalse(dialog.isShowing());

        activity.findViewById(R.id.ll_start).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), android.app.Activity.RESULT_OK, null);
        // After a second OK result in the same run, the latest dialog is not showing, so no new
        // rate dialog appeared.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rateDialogOnLaunchExtraClosesWithLater() {
        // Reset again just before building, because this launch shows the dialog from the "isRate"
        // extra alone, without any Start result.
        Globals.isRate = false;
        SplashActivity launched = Robolectric.buildActivity(SplashActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("isRate", true)).setup().get();
        // Clearing here makes the final null check concern only the Later click.
        shadowOf(launched).clearNextStartedActivities();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.txtRateLater).performClick();

        assertFalse(dialog.isShowing());
        assertNull(shadowOf(launched).getNextStartedActivity());
    }

    @Test
    public void adContainerFollowsTheNetwork() {
        View container = activity.findViewById(R.id.native_ad_container);
        // Robolectric reports a connected network by default, so the container starts visible.
        assertEquals(View.VISIBLE, container.getVisibility());

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A null active network means offline. The broadcast is delivered through the main looper,
        // so the clock is advanced before the check.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void backClosesTheApp() {
        activity.onBackPressed();

        assertTrue(activity.isFinishing());
    }
}
