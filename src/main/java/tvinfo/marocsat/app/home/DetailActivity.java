/*
 * Shows one stream's details for the stream_name passed in the intent. These are a coloured letter
 * tile, the info text of the matching streams_table row, and how many url rows match the name. The
 * play button is made visible only when isSupportedLocale is true, and its clicks go to
 * DetailPlayClickListener. A banner ad is loaded in onCreate and is paused, resumed and destroyed
 * along with the activity.
 */
package tvinfo.marocsat.app.home;

import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.yaya.tvmarooc.R;

import java.util.Locale;

import tvinfo.marocsat.app.a.StreamDao;
import tvinfo.marocsat.app.a.StreamDbHelper;
import tvinfo.marocsat.app.a.UrlDao;

public class DetailActivity extends AppCompatActivity {

    private String TAG = DetailActivity.class.getSimpleName();
    private AdView adView;
    String streamName;
    private StreamDao streamDao;
    private UrlDao urlDao;
    private StreamDbHelper dbHelper;
    private Cursor urlCursor;
    private Typeface titleFont;
    private Typeface boldFont;
    private Typeface regularFont;
    private Typeface ralewayFont;
    String language;
    private ImageView logoView;
    private TextView titleView;
    private String description;
    private TextView noStreamsView;
    private TextView descriptionView;
    private FloatingActionButton playButton;
    /**
     * Same check as the one in StreamDao. It reads the first two characters of the default locale
     * and tests only entries 0 to 4, so only "it", "fr", "es", "de" and "pt" set the flag.
     */
    String[] supportedLocales = {"it", "fr", "es","de","pt","pl","sk","sv","nl","cz","dk","ar","no"};
    boolean isSupportedLocale() {

        boolean flag = false;

        language = Locale.getDefault().toString();

        language = language.substring(0, 2);

        for (int i = 0; i < 5; i++)             {
            if (supportedLocales[i].contains(language)) {

                flag = true;

            }
            if (supportedLocales[i].contains("international")) {

                flag = true;
            }
        }
        return flag;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        adView = (AdView) findViewById(R.id.adView);

        // The toolbar was installed as the action bar just above, so getSupportActionBar is
        // non-null inside this check.
        if (toolbar != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        streamName = getIntent().getStringExtra("stream_name");

        streamDao = new StreamDao(this);
        urlDao = new UrlDao(this);
        titleFont = Typeface.createFromAsset(getAssets(), "28 Days Later.ttf");
        boldFont = Typeface.createFromAsset(getAssets(), "Lato-Bold.ttf");
        regularFont = Typeface.createFromAsset(getAssets(), "Lato-Regular.ttf");
        ralewayFont = Typeface.createFromAsset(getAssets(), "Raleway-Medium.ttf");

        logoView = (ImageView) findViewById(R.id.logo_view);
        titleView = (TextView) findViewById(R.id.title_text);
        noStreamsView = (TextView) findViewById(R.id.no_streams);
        descriptionView = (TextView) findViewById(R.id.description_text);
        playButton = (FloatingActionButton) findViewById(R.id.fab);

        if (isSupportedLocale()) {
            playButton.setVisibility(View.VISIBLE);

            Toast.makeText(this, "Click on Play Button to start channel", Toast.LENGTH_SHORT).show();

        }

        String emulatorId      = AdRequest.DEVICE_ID_EMULATOR;
        String myDeviceId      = "705C3D5DBC14D8EADD3B9107816BD501";

        // The emulator and one fixed device id are both registered as test devices, so those
        // devices receive test ads.
        AdRequest req = new AdRequest.Builder()
                .addTestDevice(emulatorId)
                .addTestDevice(myDeviceId)
                .build();
        adView.loadAd(req);

        playButton.setOnClickListener(new DetailPlayClickListener(this));
        // One random material colour per onCreate is shared by the tile, the button tint and the
        // toolbar, so the three match.
        int color = ColorGenerator.MATERIAL.getRandomColor();

        // generate a drawable showing the given text in the given color
        TextDrawable drawable = TextDrawable
                .builder()
                .beginConfig().useFont(titleFont).endConfig().buildRect(streamName, color);

        playButton.setBackgroundTintList(ColorStateList.valueOf(color));
        toolbar.setBackgroundColor(color);

        logoView.setImageDrawable(drawable);

        titleView.setText(streamName);

        // LIKE matching may return several rows. The loop keeps the info of the last one.
        Cursor cursor = streamDao.searchStreams(streamName);

        while (cursor.moveToNext()) {
            description = cursor.getString(cursor.getColumnIndex("info"));
        }

        cursor.close();

        // The length check matters because the span below covers characters 0 to 1, which needs at
        // least one character. With no match, the view keeps its layout text.
        if (description != null && description.length() > 0) {

            SpannableString dropCap = new SpannableString(description);
            // Scales only the first character to twice the text size.
            dropCap.setSpan(new RelativeSizeSpan(2f), 0, 1, 0);
            descriptionView.setText(dropCap);
        }

        urlCursor = urlDao.findUrlsByName(streamName);

        // Counts url rows whose stream_name contains the name, e.g. three rows give "3 Streams".
        // The cursor is closed right after because only its count is needed.
        noStreamsView.setText(String.valueOf(urlCursor.getCount()) + " Streams");
        urlCursor.close();

        descriptionView.setTypeface(regularFont);
        titleView.setTypeface(regularFont);
        noStreamsView.setTypeface(ralewayFont);
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // The ad resumes only after super.onResume, the reverse of onPause, which pauses it before
        // calling super.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
