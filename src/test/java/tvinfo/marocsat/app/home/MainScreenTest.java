/*
 * Drives MainActivity through its launch paths against the local playlist server. On a first
 * launch it shows a progress dialog, downloads the playlist, fills the list and sets the
 * PreferenceStore flag. When the flag is already set, the stored rows show without a download, and
 * without a network nothing is fetched. The tests also cover the toast for each Volley error and
 * search by title substring. They cover opening DetailActivity from a tap with or without an
 * interstitial ad, and the flag being cleared on pause and destroy so the next launch replaces
 * stale rows.
 */
package tvinfo.marocsat.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;

import playlist.PlaylistServer;
import tvinfo.marocsat.app.AppRunner;
import tvinfo.marocsat.app.a.StreamDao;
import tvinfo.marocsat.app.a.UrlDao;
import tvinfo.marocsat.app.b.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppRunner {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reads one column of the first URL row whose stream name matches the given text.
     */
    private String urlColumn(String stream, String column) {
        Cursor cursor = new UrlDao(context).searchUrls(stream);
        cursor.moveToFirst();
        return cursor.getString(cursor.getColumnIndex(column));
    }

    @Test
    public void launchDownloadsPlaylistAndListsEveryStream() throws Exception {
        // Only create() runs at first, so the dialog can be checked while it is still showing,
        // before the response arrives on the looper.
        ActivityController<MainActivity> controller = launcher().create();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Loading, Please Wait...", shadowOf(dialog).getMessage());
        MainActivity main = controller.start().resume().visible().get();

        waitFor(() -> main.streamsList.getAdapter().getCount() == 3);
        // The middle field counts each stream's URLs from the sample playlist.
        assertEquals("Atlas News | 2 Streams | online", row(main.streamsList, 0));
        assertEquals("Medina Sport | 2 Streams | offline", row(main.streamsList, 1));
        assertEquals("Sahara Movies | 1 Streams | online", row(main.streamsList, 2));
        // Every cursor opened inside StreamCursorAdapter while rows were bound must have been
        // closed.
        assertEquals(0, openCursors(StreamCursorAdapter.class));
        assertFalse(dialog.isShowing());
        // A finished download sets the flag that later launches read to skip the download, as
        // setFlagKeepsStoredStreamsWithoutDownload shows.
        assertTrue(new PreferenceStore(main).getActivityStatus());
        // A stream without external_link stores the text "null"; with links, the last one wins.
        assertEquals("null", urlColumn("Atlas News", "external_url"));
        assertEquals("http://media.invalid/sahara-page", urlColumn("Sahara Movies", "external_url"));
    }

    @Test
    public void launchWithoutConnectionFetchesNothing() {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network ConnectionChecker reports no connection, so only a toast appears:
        // no dialog and no request.
        shadowOf(manager).setActiveNetworkInfo(null);

        MainActivity main = launcher().setup().get();

        assertEquals("Please check our data connection", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, main.streamsList.getAdapter().getCount());
    }

    @Test
    public void failedDownloadToastsAndHidesDialog() throws Exception {
        // The default server is replaced by one serving text that is not JSON; AppRunner's
        // endProcess stops this replacement.
        server.stop();
        Path broken = Files.createTempFile("playlist", ".json");
        Files.writeString(broken, "not a playlist");
        server = new PlaylistServer(broken);

        MainActivity main = launcher().setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        // The invalid body reaches the error listener as a ParseError, which toasts 'Parse Error'
        // and dismisses the dialog.
        assertEquals("Parse Error", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, main.streamsList.getAdapter().getCount());
    }

    @Test
    public void eachErrorKindHasItsToastAndCancelsTheRequest() {
        MainActivity main = launcher().setup().get();
        // The two arrays pair by index. AuthFailureError is the one kind with no toast, so its
        // expected text is null and the toast count must stay the same.
        VolleyError[] errors = {new TimeoutError(), new NoConnectionError(), new AuthFailureError(),
                new ServerError(), new NetworkError(), new ParseError()};
        String[] toasts = {"Network Timeout", "No Connection", null, "Server Error", "Network Error",
                "Parse Error"};
        for (int i = 0; i < errors.length; i++) {
            // Each round gets a new loader holding a request that is never queued, so isCanceled
            // reflects only what the error listener did.
            StreamListLoader loader = new StreamListLoader(main, main);
            loader.request = new JsonArrayRequest("http://media.invalid/", null, null);
            ProgressDialog dialog = new ProgressDialog(main);
            dialog.show();
            int shown = ShadowToast.shownToastCount();

            new StreamErrorListener(loader, dialog).onErrorResponse(errors[i]);

            // The toast count is compared because, when no toast is shown, the latest text would
            // still be the one from the previous round.
            assertEquals(toasts[i] == null ? shown : shown + 1, ShadowToast.shownToastCount());
            if (toasts[i] != null) {
                assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            }
            assertTrue(loader.request.isCanceled());
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void searchShowsTitlesContainingTheText() throws Exception {
        MainActivity main = launchAndLoad();

        // setQuery with submit false already filters, so the list follows typing and does not wait
        // for submission.
        main.searchView.setQuery("port", false);
        assertEquals(1, main.streamsList.getAdapter().getCount());
        assertEquals("Medina Sport | 2 Streams | offline", row(main.streamsList, 0));

        // Submitting applies the same substring filter.
        main.searchView.setQuery("News", true);
        assertEquals(1, main.streamsList.getAdapter().getCount());
        assertEquals("Atlas News | 2 Streams | online", row(main.streamsList, 0));

        // An empty query brings back all three rows.
        main.searchView.setQuery("", false);
        assertEquals(3, main.streamsList.getAdapter().getCount());
    }

    @Test
    public void tappingRowOpensDetailAfterAdOrAtOnce() throws Exception {
        MainActivity main = launchAndLoad();

        main.streamsList.performItemClick(null, 1, 0);
        // The tapped title is kept in selectedStream and passed to DetailActivity as stream_name.
        assertEquals("Medina Sport", main.selectedStream);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Medina Sport", detail.getStringExtra("stream_name"));

        // With an interstitial ad object set but no ad loaded, the tap must still start
        // DetailActivity for the tapped stream.
        main.interstitialAd = new InterstitialAd(main);
        main.streamsList.performItemClick(null, 2, 0);
        assertEquals("Sahara Movies",
                shadowOf(main).getNextStartedActivity().getStringExtra("stream_name"));
    }

    @Test
    public void pauseAndDestroyClearTheFlagSoNextLaunchReloads() throws Exception {
        ActivityController<MainActivity> first = launcher().setup();
        waitFor(() -> first.get().streamsList.getAdapter().getCount() == 3);
        PreferenceStore prefs = new PreferenceStore(context);

        // Pausing clears the flag even though the activity stays alive.
        first.pause();
        assertFalse(prefs.getActivityStatus());
        first.resume();
        // Destroying leaves the flag cleared too.
        first.destroy();
        assertFalse(prefs.getActivityStatus());

        // These rows must be gone after the next launch, so a cleared flag means the download
        // replaces the stored streams and URLs rather than adding to them.
        new StreamDao(context).insertStream("Stale", "1", "", "");
        new UrlDao(context).insertUrl("Stale", "http://media.invalid/stale.ts", "null");
        launchAndLoad();
        assertEquals(3, new StreamDao(context).countStreams());
        assertEquals(0, new UrlDao(context).searchUrls("Stale").getCount());
    }

    @Test
    public void setFlagKeepsStoredStreamsWithoutDownload() {
        // With the flag already set, launch shows the stored rows and no dialog; the row with
        // active '0' shows as offline and, having no URLs, as '0 Streams'.
        new PreferenceStore(context).setActivityStatus(true);
        new StreamDao(context).insertStream("Stale", "0", "", "");

        MainActivity main = launcher().setup().get();

        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, main.streamsList.getAdapter().getCount());
        assertEquals("Stale | 0 Streams | offline", row(main.streamsList, 0));
    }
}
