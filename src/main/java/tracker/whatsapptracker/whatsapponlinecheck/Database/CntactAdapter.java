/*
 * Binds the placeholder Contact rows on the result screen. Each row shows its contact's title and
 * the date from the TimeModel at the same position in a separately supplied list.
 */
package tracker.whatsapptracker.whatsapponlinecheck.Database;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tracker.whatsapptracker.whatsapponlinecheck.R;
import tracker.whatsapptracker.whatsapponlinecheck.splashexit.modal.TimeModel;

public class CntactAdapter extends ArrayAdapter<Contact> {
    Context context;
    int resource;
    ArrayList<TimeModel> timeList = new ArrayList<>();
    String[] txtArray2 = {"00:10:00", "01:00:00","05:00:00","1 Day","2 Day"};
    private int hourb;
    /**
     * timeList is kept as the caller's list, not copied. It must have at least as many entries as
     * objects, or getView throws on timeList.get(position).
     */
    public CntactAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<Contact> objects, ArrayList<TimeModel> timeList) {
        super(context, resource, objects);
        this.context = context;
        this.resource = resource;
        this.timeList = timeList;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // A new row is inflated on every call and convertView is ignored, so no recycled view is
        // reused.
        convertView = layoutInflater.inflate(resource, parent, false);


        TextView txtnam = convertView.findViewById(R.id.title);
        TextView timesy = convertView.findViewById(R.id.textView5);
        TextView duration = convertView.findViewById(R.id.duration);
        TextView day = convertView.findViewById(R.id.textView2);


        txtnam.setText(getItem(position).getTitle());

        // The row's day label comes from timeList, not from the Contact, so the two lists are
        // paired only by index.
        day.setText(timeList.get(position).getDate());

        return convertView;
    }

}
