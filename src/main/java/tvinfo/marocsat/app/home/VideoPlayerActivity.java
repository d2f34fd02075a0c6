/*
 * Plays the stream named in the stream_name intent extra, using the urls that UrlDao finds for
 * that name. Each url gets a spinner label "Server n" in the same order, and the url list starts
 * hidden. After setup, the first matching row's external_url decides the path. The text "null"
 * plays urls[0] in the GiraffePlayer in full screen, and any other value is opened with an
 * ACTION_VIEW intent. Touches on the screen layout show the server spinner again and schedule it
 * to hide.
 */
package tvinfo.marocsat.app.home;

import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.yaya.tvmarooc.R;

import java.util.ArrayList;

import tcking.github.com.giraffeplayer.GiraffePlayer;
import tvinfo.marocsat.app.a.UrlDao;

public class VideoPlayerActivity extends AppCompatActivity implements View.OnTouchListener {
    GiraffePlayer player;
    ListView urlsList;
    Spinner serverSpinner;
    UrlDao urlDao;
    UrlListAdapter urlAdapter;
    Handler handler;
    int currentServer;
    String serverUrl;
    String streamName;
    /**
     * Filled in onCreate by getUrlsForStream. Index 0 is played first, and currentServer indexes
     * into this list.
     */
    ArrayList<String> urls = new ArrayList<>();
    private CoordinatorLayout screenLayout;
    /**
     * Keeps this single space when no url row matches. A space is not "null", so onCreate then
     * takes the intent path.
     */
    String externalUrl = " ";
    boolean touchHeld = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        streamName = getIntent().getStringExtra("stream_name");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(this.streamName);
        setSupportActionBar(toolbar);
        if (toolbar != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        this.urlDao = new UrlDao(this);
        this.screenLayout = (CoordinatorLayout) findViewById(R.id.screen_layout);
        this.urlsList = (ListView) findViewById(R.id.urls_list);
        this.serverSpinner = (Spinner) findViewById(R.id.url_spinner);
        // Touch handling sits on the layout, and the return value of onTouch decides whether the
        // rest of each gesture arrives.
        this.screenLayout.setOnTouchListener(this);
        this.urlsList.setVisibility(View.GONE);
        this.urls = this.urlDao.getUrlsForStream(this.streamName);
        // Labels count from 1, e.g. three urls give "Server 1", "Server 2" and "Server 3",
        // matching url indices 0 to 2.
        for (int i = 0; i < this.urls.size(); i++) {
            this.serverLabels.add("Server " + (i + 1));
        }
        this.urlAdapter = new UrlListAdapter(this, R.id.url_text, this.urls);
        this.urlsList.setAdapter(this.urlAdapter);
        this.player = new GiraffePlayer(this);
        // Full screen is set before any url plays, and playStream sets it again after each play
        // call.
        this.player.playInFullScreen(true);
        this.player.setFullScreenOnly(true);
        this.player.onControlPanelVisibilityChang(new PlayerControlPanelListener(this));
        // The spinner items are a copy of serverLabels as it stands at this point.
        String[] SPINNERLIST = this.serverLabels.toArray(new String[this.serverLabels.size()]);
        hideSpinnerLater();
        ArrayAdapter<String> serverAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, SPINNERLIST);
        serverAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.serverSpinner.setAdapter(serverAdapter);
        this.serverSpinner.setOnItemSelectedListener(new ServerSelectListener(this));
        try {
            Cursor externalCursor = this.urlDao.searchUrls(this.streamName);
            // Only the first matching row's external_url is used. A NULL value reads as "null".
            if (externalCursor.moveToFirst()) {
                this.externalUrl = String.valueOf(externalCursor.getString(externalCursor.getColumnIndex("external_url")));
            }
            externalCursor.close();
            Log.e("Extenal URL", this.externalUrl);
            this.handler = new Handler();
            this.currentServer = 0;
            // Only the text "null" selects in-app playback. With no URLs, or no app for the link,
            // the catch below shows "video play error".
            if (this.externalUrl.equals("null")) {
                Log.e("Url", this.urls.get(this.currentServer));
                playStream(this.urls.get(this.currentServer));
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.externalUrl));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "video play error", Toast.LENGTH_SHORT).show();
        }
    }

    public void playStream(String streamUrl) {
        this.player.play(streamUrl);
        this.player.playInFullScreen(true);
        Log.e("Duration", this.player.getDuration() + " ");
        Log.e("Currently playing", streamUrl);
        // The completion, info and error listeners are attached again on every playStream call,
        // each one wrapping this activity.
        this.player.onComplete(new CompletionTask(this)).onInfo(new PlayerInfoListener(this)).onError(new PlayerErrorListener(this));
        // Item clicks in the url list are handled only once a stream has started through this
        // method.
        this.urlsList.setOnItemClickListener(new StreamItemClickListener(this));
    }

    /**
     * Hides the server spinner 3 seconds later, from a new thread on every call. Touch events call
     * this repeatedly, including on every move.
     */
    public void hideSpinnerLater() {
        SleepHideThread hideThread = new SleepHideThread(this);
        hideThread.start();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (this.player != null) {
            this.player.onConfigurationChanged(configuration);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.player != null) {
            this.player.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.player != null) {
            this.player.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.player != null) {
            this.player.onResume();
        }
    }

    /**
     * Field initializers run at construction, before onCreate, so this list exists when onCreate
     * fills it even though it is declared further down.
     */
    private ArrayList<String> serverLabels = new ArrayList<>();
    private ArrayList pendingServers = new ArrayList();

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Each of these shows the server spinner and starts another hide thread.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.serverSpinner.setVisibility(View.VISIBLE);
                // Setting touchHeld here makes onTouch return true for ACTION_DOWN. The view
                // system needs that before it delivers the later MOVE and UP events of the
                // gesture.
                touchHeld = true;
                hideSpinnerLater();
                break;
            case MotionEvent.ACTION_UP:
                touchHeld = false;
                this.serverSpinner.setVisibility(View.VISIBLE);
                hideSpinnerLater();
                break;
            case MotionEvent.ACTION_MOVE:
                this.serverSpinner.setVisibility(View.VISIBLE);
                hideSpinnerLater();
                break;
        }
        // Returns true from DOWN until UP, e.g. DOWN and MOVE return true and UP returns false.
        return this.touchHeld;
    }

}
