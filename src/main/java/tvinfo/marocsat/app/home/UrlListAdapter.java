/*
 * Lists a stream's server URLs as underlined "Server n" labels, each with a randomly coloured side
 * block. Each item's id is its index in the constructor's list, looked up by value in positions,
 * and the adapter declares those ids stable.
 */
package tvinfo.marocsat.app.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.yaya.tvmarooc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UrlListAdapter extends ArrayAdapter {
    /**
     * Maps each item to its index; for a duplicate the last index wins, so ["u","v","u"] gives ids
     * 2, 1, 2.
     */
    HashMap positions = new HashMap<>();
    private final LayoutInflater inflater;
    private Context context;

    private List items = new ArrayList<>();
    private final Typeface typeface;

    public UrlListAdapter(Context context, int layout, List objects) {
        super(context, layout, objects);
        int size = objects.size();
        for (int i = 0; i < size; i++) {
            positions.put(objects.get(i), i);
        }
        items = objects;
        this.context = context;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.typeface = Typeface.createFromAsset(context.getAssets(), "Raleway-Medium.ttf");
    }

    @Override
    public long getItemId(int position) {
        // Items must be Strings here, or the cast throws ClassCastException.
        String item = (String) getItem(position);
        return (Integer) positions.get(item);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        UrlRowHolder holder;

        // A recycled row reuses the holder in its tag, so findViewById runs only for newly
        // inflated rows.
        if (view == null) {
            holder = new UrlRowHolder(this);
            view = inflater.inflate(R.layout.urls_row, null);
            holder.iconView = (ImageView) view.findViewById(R.id.icon_left_url);
            holder.nameView = (TextView) view.findViewById(R.id.url_text);
            view.setTag(holder);
        } else {
            holder = (UrlRowHolder) view.getTag();
        }


        // Labels count from zero: the first row reads "Server 0".
        String title = "Server " + String.valueOf(position);

        ColorGenerator generator = ColorGenerator.MATERIAL;
        SpannableString content = new SpannableString(title);
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        // A new colour is picked on every getView call, so a row's colour can change when it is
        // rebound.
        int color = generator.getRandomColor();
        Log.e("color", String.valueOf(color));
        holder.nameView.setText(content);
        holder.nameView.setTextColor(Color.BLUE);
        holder.iconView.setBackgroundColor(color);
        holder.nameView.setTypeface(typeface);

        return view;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
