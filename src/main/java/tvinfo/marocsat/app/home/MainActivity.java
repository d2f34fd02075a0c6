/*
 * Lists stream titles from streams_table and narrows them as the user types in the search box. On
 * each onCreate, both tables are emptied when the stored activity flag is false. If streams_table
 * is then empty and the device is online, StreamListLoader is given the assembled source address
 * and the flag is set to true. onPause and onDestroy set the flag back to false, so the next
 * onCreate clears the data and loads again. A banner ad and an interstitial ad are loaded when the
 * activity starts.
 */
package tvinfo.marocsat.app.home;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.yaya.tvmarooc.R;

import tvinfo.marocsat.app.a.StreamDao;
import tvinfo.marocsat.app.a.StreamDbHelper;
import tvinfo.marocsat.app.a.UrlDao;
import tvinfo.marocsat.app.b.ConnectionChecker;
import tvinfo.marocsat.app.b.PreferenceStore;

public class MainActivity extends AppCompatActivity implements SearchView.OnQueryTextListener, SearchView.OnCloseListener {

    /**
     * columnNames and viewIds pair up by index: the title column fills the stream_title view of
     * each row.
     */
    public String[] columnNames = new String[]{
            "title"
    };
    public int[] viewIds = new int[]{R.id.stream_title};
    public ListView streamsList;
    public SearchView searchView;
    public InterstitialAd interstitialAd;
    private PreferenceStore prefs;
    private UrlDao urlDao;
    private AdView adView;
    public StreamDao streamDao;
    private StreamListLoader playlistLoader;
    public Cursor streamCursor;
    private ConnectionChecker connectionChecker;
    public StreamCursorAdapter streamAdapter;
    long deletedUrls, deletedStreams;
    StreamDbHelper dbHelper;
    String selectedStream = "c465465\u00f2hhgcjfhgbjc";
    private String sourceUrl="http://pastebin.ca/raw/2387742";
    String[] urlParts = { "h", "t", "t", "p", ":", "/", "/",
            "str", "ea", "ms", ".ca", "talog.", "ex", "ample", "/", "", "marocchin.", "js", "on" };

    /**
     * Each call builds a new adapter over a new cursor and closes the old adapter's cursor. The list
     * shows every title containing the text, or all titles when the text is empty.
     */
    private void filterStreams(String streamTitle) {

        // This local hides the streamCursor field, which keeps pointing at the first cursor from
        // onCreate.
        Cursor streamCursor = streamDao.searchStreams(streamTitle);

        if (streamCursor != null) {

            streamsList.invalidateViews();
            // The old adapter's cursor is closed before the adapter is replaced, so each query
            // leaves only one cursor open.
            streamAdapter.getCursor().close();

            streamAdapter = new StreamCursorAdapter(
                    MainActivity.this,
                    R.layout.channels_row,
                    streamCursor,
                    columnNames,
                    viewIds
            );

            streamsList.setAdapter(streamAdapter);

        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        filterStreams(query);
        // Returning false from these listeners leaves the default SearchView behaviour in place.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        filterStreams(newText);
        return false;
    }

    @Override
    public boolean onClose() {
        return false;
    }

    public void setUpInterstitialAd() {
        // Prepare the Interstitial Ad
        interstitialAd = new InterstitialAd(MainActivity.this);
        // Insert the Ad Unit ID
        interstitialAd.setAdUnitId(getString(R.string.HugeAd));
        interstitialAd.setAdListener(new MainAdListener(this));
        loadInterstitial();

    }

    final void loadInterstitial() {
        // load the ad


        interstitialAd.loadAd(buildAdRequest());


    }

    /**
     * Unlike the banner request in onCreate, this request registers no test devices.
     */
    public AdRequest buildAdRequest() {
        // Request for Ads
        AdRequest adRequest = new AdRequest.Builder()

                .build();

        return adRequest;

    }

    // Assembles the playlist address from its parts
    void buildSourceUrl() {
        // Appends urlParts[0] to urlParts[18] in order, adding a fixed segment just before part
        // 15, which is itself empty.
        for (int i = 0; i < 19; ++i) {
            if (i == 15) {
                this.sourceUrl = this.sourceUrl + "TVkrkOdesk/";
            }
            this.sourceUrl = this.sourceUrl + urlParts[i];
        }
    }
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing first matters: buildSourceUrl appends to sourceUrl, so without this step the
        // field's initial address would be prefixed to the result.
        sourceUrl = "";


        buildSourceUrl();
        setContentView(R.layout.activity_main);

        setUpInterstitialAd();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Find something to stream");
        getSupportActionBar().setDisplayShowTitleEnabled(true);


        streamDao = new StreamDao(this);
        connectionChecker = new ConnectionChecker(this);
        urlDao = new UrlDao(this);
        prefs = new PreferenceStore(this);

        adView = (AdView) findViewById(R.id.adView);
        String emulatorId      = AdRequest.DEVICE_ID_EMULATOR;
        String myDeviceId      = "705C3D5DBC14D8EADD3B9107816BD501";

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(emulatorId)
                .addTestDevice(myDeviceId)
                .build();

        adView.loadAd(adRequest);

        streamsList = (ListView) findViewById(R.id.streams_listview);
        searchView = (SearchView) findViewById(R.id.search);
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(this);
        searchView.clearFocus();

        // When the flag is true, the tables are kept and both counts stay at their default 0,
        // which the log line below prints as "0 0".
        if (!prefs.getActivityStatus()) {
            deletedStreams = streamDao.deleteAllStreams();
            deletedUrls = urlDao.deleteAllUrls();
        }
        Log.e("Delete Response", deletedStreams + " " + deletedUrls);

        // Any exception from counting or loading is printed and skipped, so the list below is
        // still set up.
        try {
            if (streamDao.countStreams() == 0) {
                if (connectionChecker.isConnected()) {
                    playlistLoader = new StreamListLoader(this, MainActivity.this);

                    playlistLoader.loadStreams(sourceUrl);
                    prefs.setActivityStatus(true);

                } else
                    Toast.makeText(this, "Please check our data connection", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

            e.printStackTrace();

        }

        // The field keeps this cursor, and filterStreams later closes it through the adapter.
        streamCursor = streamDao.queryAllStreams();

        streamAdapter = new StreamCursorAdapter(this,
                R.layout.channels_row,
                streamCursor,
                columnNames,
                viewIds);

        streamsList.setAdapter(streamAdapter);

        streamsList.setOnItemClickListener(new MainItemClickListener(this));
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Clearing the flag here and in onPause means the tables are wiped on the next onCreate,
        // including a recreate after rotation.
        prefs.setActivityStatus(false);

        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        prefs.setActivityStatus(false);

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
