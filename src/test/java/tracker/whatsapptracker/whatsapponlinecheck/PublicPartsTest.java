/*
 * Checks parts that can be exercised on their own, each test building its objects from the
 * Robolectric application context: the token service's manifest registration and log line, two
 * view widgets, an interpolator curve and a list adapter. The grid tests share one helper that
 * sizes and measures a grid inside a fixed 200 by 100 box, so expanded and normal grids can be
 * compared against the same limit.
 */
package tracker.whatsapptracker.whatsapponlinecheck;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import tracker.whatsapptracker.whatsapponlinecheck.Subfile.HesitateInterpolator;
import tracker.whatsapptracker.whatsapponlinecheck.Subfile.MyAndroidFirebaseInstanceIdService;
import tracker.whatsapptracker.whatsapponlinecheck.Subfile.ProgressLayout;
import tracker.whatsapptracker.whatsapponlinecheck.adapter.ContactListAdapter;
import tracker.whatsapptracker.whatsapponlinecheck.splashexit.activity.ExpandableGridView;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The token service and the public parts that no screen uses yet. */
@RunWith(RobolectricTestRunner.class)
public class PublicPartsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void tokenServiceIsRegisteredAndLogsTheTokenWhenStarted() {
        // This resolves against the merged manifest: only services of this package with that
        // action filter count, and get(0) throws IndexOutOfBoundsException if none declares it.
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(context.getPackageName()), 0);
        assertEquals(MyAndroidFirebaseInstanceIdService.class.getName(), services.get(0).serviceInfo.name);

        // Starting the service calls onTokenRefresh, because the FirebaseInstanceIdService shown
        // here calls it from onStartCommand.
        Robolectric.buildService(MyAndroidFirebaseInstanceIdService.class).create().startCommand(0, 1);

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MyAndroidFCMIIDService");
        // Only the newest entry under the tag is checked, and it throws if nothing was logged. The
        // FirebaseInstanceId shown keeps one token per process, so the test and the service read
        // the same value.
        assertEquals("Refreshed token: " + FirebaseInstanceId.getInstance().getToken(), logs.get(logs.size() - 1).msg);
    }

    @Test
    public void progressLayoutReadsItsSpotsCountOrTakesFive() {
        // The spotsCount attribute is read from the built attribute set. With no attribute set at
        // all, the count falls back to 5.
        assertEquals(3, new ProgressLayout(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.spotsCount, "3").build()).getSpotsCount());
        assertEquals(5, new ProgressLayout(context).getSpotsCount());
    }

    @Test
    public void hesitateInterpolatorIsFastAtTheEndsAndFlatInTheMiddle() {
        HesitateInterpolator curve = new HesitateInterpolator();
        // Each pair is an input and its expected output. The first 0.125 of input already covers
        // 0.25 of output (slope 2), while the middle 0.75 covers only 0.5, and the curve is
        // symmetric about (0.5, 0.5). The 1e-6 tolerance absorbs float rounding.
        float[][] points = {{0f, 0f}, {0.125f, 0.25f}, {0.5f, 0.5f}, {0.875f, 0.75f}, {1f, 1f}};
        for (float[] point : points) {
            assertEquals(point[1], curve.getInterpolation(point[0]), 1e-6f);
        }
    }

    private ExpandableGridView measuredGrid(boolean expanded) {
        ExpandableGridView grid = new ExpandableGridView(context);
        // Twenty rows give content taller than the 100 px box, which the expanded check relies on.
        grid.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, Collections.nCopies(20, "row")));
        // The parent gives the grid LayoutParams with height 100, and the non-expanded check
        // expects that height unchanged.
        new FrameLayout(context).addView(grid, new ViewGroup.LayoutParams(200, 100));
        grid.setExpanded(expanded);
        // An exact 200 by 100 spec means a normal grid must measure to 100. An expanded one
        // measures taller and writes that height back into its LayoutParams.
        grid.measure(makeMeasureSpec(200, EXACTLY), makeMeasureSpec(100, EXACTLY));
        return grid;
    }

    @Test
    public void expandedGridTakesItsFullContentHeight() {
        ExpandableGridView expanded = measuredGrid(true);
        assertTrue(expanded.getMeasuredHeight() > 100);
        assertEquals(expanded.getMeasuredHeight(), expanded.getLayoutParams().height);

        ExpandableGridView normal = measuredGrid(false);
        assertEquals(100, normal.getMeasuredHeight());
        assertEquals(100, normal.getLayoutParams().height);
    }

    @Test
    public void contactListAdapterBindsRowsAndReusesARecycledOne() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ContactListAdapter adapter = new ContactListAdapter(activity, new ArrayList<>(Arrays.asList("Ada", "Bob")));
        ListView parent = new ListView(activity);

        // A null convertView forces inflation. Handing the same row back for position 1 must reuse
        // it, giving the identical view rebound to "Bob".
        View row = adapter.getView(0, null, parent);
        assertEquals(2, adapter.getCount());
        assertEquals("Ada", ((TextView) row.findViewById(R.id.testadantt)).getText().toString());
        assertSame(row, adapter.getView(1, row, parent));
        assertEquals("Bob", ((TextView) row.findViewById(R.id.testadantt)).getText().toString());
    }
}
