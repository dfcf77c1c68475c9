/*
 * Binds a list of names and, on each bind, gives the row a random "Online" or "Offline" label
 * coloured green or red. It also records the position and label in the static onOffModels list and
 * reports the label to the OnronoffItemClick callback. Because the label is chosen inside getView,
 * a row can show a different status each time it is rebound. The same position can also be added
 * to onOffModels more than once.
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

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Random;

import tracker.whatsapptracker.whatsapponlinecheck.Activity.OnOffModel;
import tracker.whatsapptracker.whatsapponlinecheck.R;

public class ListItemAdapter extends ArrayAdapter<String> {

    /**
     * This field holds only the view of the row bound most recently.
     */
    public TextView txt_onoff;
    /**
     * Static, so it is shared by every instance of this adapter and lives as long as the process;
     * getView only ever appends to it.
     */
    public static ArrayList<OnOffModel> onOffModels = new ArrayList<>();
    ArrayList<String> listData = new ArrayList<>();
    Context context;
    int resource;
    OnronoffItemClick onronoffItemClick;
    String[] randomonoff = {"Online", "Offline"};
    AVLoadingIndicatorView AVLoadingIndicatorView;
    int itemIndex;
    private Random random;

    /**
     * objects is kept as listData, and getView reads the row's name from it by position.
     */
    public ListItemAdapter(@NonNull Context context, OnronoffItemClick onronoffItemClick, @LayoutRes int resource, @NonNull ArrayList<String> objects) {
        super(context, resource, objects);
        this.context = context;
        this.onronoffItemClick = onronoffItemClick;
        this.resource = resource;
        this.listData = objects;


    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        convertView = layoutInflater.inflate(resource, parent, false);


        TextView txt_name = convertView.findViewById(R.id.testadantt);
        txt_onoff = convertView.findViewById(R.id.txt_onoff);
        AVLoadingIndicatorView = convertView.findViewById(R.id.AVLoadingIndicatorView);

        // nextInt(2) gives 0 or 1, which picks "Online" or "Offline".
        String randomtxt = randomonoff[new Random().nextInt(randomonoff.length)];
        txt_onoff.setText(randomtxt);
        if (randomtxt.equals("Online")) {
            txt_onoff.setTextColor(context.getResources().getColor(R.color.green));

        } else {
            txt_onoff.setTextColor(context.getResources().getColor(R.color.red));

        }
        onOffModels.add(new OnOffModel(position,randomtxt));

        // Runs on every bind, not on a tap, and passes the label just chosen for this row.
        onronoffItemClick.OnOnlineItemClick(randomtxt);


        txt_name.setText(listData.get(position));


        return convertView;
    }

    /**
     * Receives the status label each time a row is bound.
     */
    public interface OnronoffItemClick {

        void OnOnlineItemClick(String onlineordnot);
    }
}
