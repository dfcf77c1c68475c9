/*
 * Binds a list of strings to rows inflated from R.layout.infludes, writing each string into the
 * testadantt text view. A new row stores a ViewHolder in its tag, so findViewById runs only when a
 * row is first inflated and recycled rows reuse the cached views.
 */
package tracker.whatsapptracker.whatsapponlinecheck.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import tracker.whatsapptracker.whatsapponlinecheck.R;

public class ContactListAdapter extends BaseAdapter {
    private Activity activity;
    ArrayList<String> listData = new ArrayList<>();
    private static LayoutInflater inflater = null;
    private int width;

    public ContactListAdapter(Activity a, ArrayList<String> data) {
        this.activity = a;
        // The caller's list is kept by reference, so later changes to it are visible to getCount
        // and getView.
        this.listData = data;
        inflater = (LayoutInflater)a.getSystemService("layout_inflater");
    }

    public int getCount() {
        return this.listData.size();
    }

    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the string at that position.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        this.width = this.activity.getResources().getDisplayMetrics().widthPixels;
        ViewHolder holder;
        // A null convertView means no row is available to recycle, so a new one is inflated and
        // its ViewHolder is attached.
        if(convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.infludes, parent, false);
            holder.testadantt = convertView.findViewById(R.id.testadantt);
            holder.txt_onoff = convertView.findViewById(R.id.txt_onoff);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        // Only the name text is written here; txt_onoff keeps whatever the layout or an earlier
        // row left in it.
        holder.testadantt.setText(this.listData.get(position));
        return convertView;
    }

    static class ViewHolder {
        TextView testadantt;
        TextView txt_onoff;
    }
}
