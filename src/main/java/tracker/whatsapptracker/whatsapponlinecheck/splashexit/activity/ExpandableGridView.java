/*
 * GridView that, after setExpanded(true), measures itself with an unbounded height so every row is
 * laid out, then writes that height into its layout params so the parent sees the full content
 * height. While not expanded it measures like a plain GridView.
 */
package tracker.whatsapptracker.whatsapponlinecheck.splashexit.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

public class ExpandableGridView extends GridView {
    boolean expanded = false;

    public ExpandableGridView(Context context) {
        super(context);
    }

    public ExpandableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(this.isExpanded()) {
            // Measure with the largest possible height so every row is laid out
            int expandSpec = View.MeasureSpec.makeMeasureSpec(536870911, View.MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
            ViewGroup.LayoutParams params = this.getLayoutParams();
            // Requires layout params to be set already, as when the view has been added to a
            // parent.
            params.height = this.getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    public void setExpanded(boolean expanded) {
        // The flag is read only in onMeasure, so a change takes effect on the next measure pass;
        // this setter does not request one.
        this.expanded = expanded;
    }
}
