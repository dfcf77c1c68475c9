/*
 * A FrameLayout that reads an integer spots count from its XML attributes, falling back to 5 when
 * the attribute is absent, and exposes it through getSpotsCount. Every constructor ends in init,
 * so the count is read once at construction and the class offers no way to change it afterwards.
 */
package tracker.whatsapptracker.whatsapponlinecheck.Subfile;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import tracker.whatsapptracker.whatsapponlinecheck.R;

public class ProgressLayout extends FrameLayout {
    private static final int DEFAULT_COUNT = 5;
    private int spotsCount;

    public ProgressLayout(Context context) {
        this(context, null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        // Passes defStyleAttr 0, so the one- and two-argument constructors both reach init through
        // the three-argument form with defStyleRes 0.
        this(context, attrs, 0);
    }

    public ProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(attrs, defStyleAttr, 0);
    }

    /**
     * Callable only on API 21 and up, where FrameLayout has the four-argument constructor;
     * defStyleRes is handed on to obtainStyledAttributes.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ProgressLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.init(attrs, defStyleAttr, defStyleRes);
    }

    private void init(AttributeSet attrs, int defStyle, int defStyleRes) {
        TypedArray a = this.getContext().obtainStyledAttributes(attrs, R.styleable.ProgressLayout, defStyle, defStyleRes);
        this.spotsCount = a.getInt(R.styleable.ProgressLayout_spotsCount, DEFAULT_COUNT);
        // The TypedArray must be recycled after use; the count has already been copied into
        // spotsCount.
        a.recycle();
    }

    public int getSpotsCount() {
        return this.spotsCount;
    }
}
