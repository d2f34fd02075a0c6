/*
 * Binds each stream row from a cursor whose column 1 is the title and column 2 the active flag as
 * text. Each row gets a letter icon, a random side colour, the number of stored URLs for that
 * title and an online or offline marker. Rows animate in from below or above according to scroll
 * direction, which lastPosition tracks across bindView calls.
 */
package tvinfo.marocsat.app.home;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.yaya.tvmarooc.R;

import tvinfo.marocsat.app.a.UrlDao;

public class StreamCursorAdapter extends SimpleCursorAdapter {
    /**
     * These view fields are reassigned on every bindView, so they refer only to the row currently
     * being bound.
     */
    TextView titleView;
    TextView countView;
    ImageView iconView;
    ImageView activeView;
    ImageView leftIconView;
    /**
     * Position of the previously bound row; starting at -1 makes row 0 count as moving down the
     * list.
     */
    private int lastPosition = -1;
    private Cursor urlCursor;
    private int leftColor;
    private final ColorGenerator colorGenerator = ColorGenerator.DEFAULT;
    private TextDrawable letterIcon;
    UrlDao urlDao;
    private final Typeface boldTypeface;
    private final Typeface mediumTypeface;

    public StreamCursorAdapter(Context context, int layout, Cursor c, String[] fromFeedColumns, int[] toTitles) {
        super(context, layout, c, fromFeedColumns, toTitles);

        this.urlDao = new UrlDao(context);
        this.boldTypeface = Typeface.createFromAsset(context.getAssets(), "Lato-Bold.ttf");
        this.mediumTypeface = Typeface.createFromAsset(context.getAssets(), "Raleway-Medium.ttf");


    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        leftColor = colorGenerator.getRandomColor();
        titleView = (TextView) view.findViewById(R.id.stream_title);
        countView = (TextView) view.findViewById(R.id.stream_no);
        iconView = (ImageView) view.findViewById(R.id.icon_image);
        activeView = (ImageView) view.findViewById(R.id.stream_active);
        leftIconView = (ImageView) view.findViewById(R.id.icon_left);
        final int position = cursor.getPosition();


        // A row past the last bound one slides up from the bottom, otherwise down from the top.
        // Binding 5 after 4 slides up, then binding 3 slides down.
        Animation animation = AnimationUtils.loadAnimation(context,
                (position > lastPosition) ? R.anim.up_from_bottom
                        : R.anim.down_from_top);
        view.startAnimation(animation);
        lastPosition = position;

        String streamTitle = cursor.getString(1);
        // Integer.valueOf throws NumberFormatException if the stored flag is not numeric, and only
        // the value 1 shows as online.
        int isActive = Integer.valueOf(cursor.getString(2));

        // An empty title gives an empty letter, since min(0, 1) is 0.
        String letter = streamTitle.substring(0, Math.min(streamTitle.length(), 1)).toUpperCase();
        letterIcon = TextDrawable.builder().buildRoundRect(letter, Color.DKGRAY, 10);
        iconView.setImageDrawable(letterIcon);

        titleView.setText(streamTitle);
        leftIconView.setBackgroundColor(leftColor);

        // Runs one URL query per bound row and closes the cursor as soon as it has been counted.
        urlCursor = urlDao.searchUrls(streamTitle);
        countView.setText(String.valueOf(urlCursor.getCount()) + " Streams");
        urlCursor.close();
        if (isActive == 1) {
            activeView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_online));
        } else {
            activeView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_offline));
        }
        titleView.setTypeface(boldTypeface);
        countView.setTypeface(mediumTypeface);

    }
}
