/*
 * Maps animation progress through two square-root halves that meet at 0.5, so 0.25 gives about
 * 0.354 and 0.75 about 0.646, moving fast near both ends and slower around the midpoint.
 */
package tracker.whatsapptracker.whatsapponlinecheck.Subfile;

import android.view.animation.Interpolator;

public class HesitateInterpolator implements Interpolator {
    private static double POW = 0.5D;

    public float getInterpolation(float input) {
        return input < 0.5F ? (float)Math.pow(2.0F * input, POW) * 0.5F : 1.0F + (float)Math.pow(2.0F * (1.0F - input), POW) * -0.5F;
    }
}
