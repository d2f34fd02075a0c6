/*
 * Keeps one URL row's icon and label views so getView can skip repeated findViewById lookups.
 */
package tvinfo.marocsat.app.home;

import android.widget.ImageView;
import android.widget.TextView;

public class UrlRowHolder {
    final UrlListAdapter adapter;
    ImageView iconView;
    TextView nameView;


    public UrlRowHolder(UrlListAdapter adapter) {
        this.adapter = adapter;


    }

}
