/*
 * Opens VideoPlayerActivity for streams of the sample playlist and follows what the player is
 * given through its 'Currently playing' log lines, which played() collects in order. The tests
 * cover one spinner entry per URL, and changing server by spinner, by list tap, after a playback
 * error and after playback ends. They also cover the 'video play error' toast when no server is
 * left or none exists, handing a stream with an external link to another app, and the spinner that
 * a touch shows and a delay hides.
 */
package tvinfo.marocsat.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.yaya.tvmarooc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import tvinfo.marocsat.app.AppRunner;
import tvinfo.marocsat.app.a.UrlDao;

@RunWith(RobolectricTestRunner.class)
public class PlayerScreenTest extends AppRunner {

    /**
     * Base of the sample playlist's media URLs, as the player receives them.
     */
    private static final String MEDIA = "http://media.invalid/";

    /** Loads the playlist as the main screen does, then opens the player as the detail screen does. */
    private VideoPlayerActivity openPlayer(String stream) throws Exception {
        launchAndLoad();
        // Loading first fills the database; player() alone works only for streams already stored.
        return player(stream);
    }

    /** Opens the player for a stream already stored, as the detail screen does. */
    private static VideoPlayerActivity player(String stream) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class);
        intent.putExtra("stream_name", stream);
        return Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
    }

    /** Every URL handed to the player so far, in order. */
    private static List<String> played() {
        List<String> urls = new ArrayList<>();
        // Relies on the player logging each URL under the tag 'Currently playing'; ShadowLog keeps
        // every log of the current test.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Currently playing")) {
            urls.add(item.msg);
        }
        return urls;
    }

    @Test
    public void opensWithOneServerPerUrlAndPlaysTheFirst() throws Exception {
        VideoPlayerActivity player = openPlayer("Atlas News");

        // Atlas News has two URLs, so the spinner has two entries, numbered from 1.
        assertEquals(2, player.serverSpinner.getCount());
        assertEquals("Server 1", player.serverSpinner.getItemAtPosition(0));
        assertEquals("Server 2", player.serverSpinner.getItemAtPosition(1));
        assertEquals(MEDIA + "atlas-1.ts", played().get(0));
    }

    @Test
    public void streamWithExternalLinkIsHandedToAnotherApp() throws Exception {
        VideoPlayerActivity player = openPlayer("Sahara Movies");

        // A stream with an external link opens it with ACTION_VIEW at once instead of playing, and
        // a tap on its URL row opens it again.
        Intent view = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(MEDIA + "sahara-page", view.getDataString());

        player.urlsList.performItemClick(null, 0, 0);
        assertEquals(MEDIA + "sahara-page", shadowOf(player).getNextStartedActivity().getDataString());
    }

    @Test
    public void choosingAServerPlaysItsUrl() throws Exception {
        VideoPlayerActivity player = openPlayer("Atlas News");

        player.serverSpinner.setSelection(1);
        // The selection takes effect through the looper, so the test waits until the second URL is
        // played.
        waitFor(() -> played().contains(MEDIA + "atlas-2.ts"));

        assertEquals(MEDIA + "atlas-2.ts", played().get(played().size() - 1));
    }

    @Test
    public void playbackErrorMovesToTheNextServer() throws Exception {
        // Medina Sport's first URL, missing.ts, fails, so the player moves on to medina.ts, and
        // each switch toasts the server's name.
        openPlayer("Medina Sport");

        waitFor(() -> played().contains(MEDIA + "medina.ts"));

        assertEquals(MEDIA + "missing.ts", played().get(0));
        assertTrue(played().contains(MEDIA + "medina.ts"));
        assertTrue(ShadowToast.showedToast("Server 1"));
        assertTrue(ShadowToast.showedToast("Server 2"));
    }

    @Test
    public void errorsAfterTheLastServerEndInVideoPlayError() throws Exception {
        launchAndLoad();
        // Broken has a single URL that fails, so after Server 1 there is no next server and the
        // error toast ends the attempts.
        new UrlDao(RuntimeEnvironment.getApplication()).insertUrl("Broken", MEDIA + "missing.ts", "null");
        player("Broken");

        waitFor(() -> ShadowToast.showedToast("video play error"));

        assertTrue(ShadowToast.showedToast("Server 1"));
        assertEquals("video play error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingLinkPlaysInAppAndNoUrlsShowVideoPlayError() {
        // A real null external link, unlike the text 'null', still plays inside the app: the tap
        // adds exactly one entry to played().
        new UrlDao(RuntimeEnvironment.getApplication()).insertUrl("Unlinked", MEDIA + "atlas-1.ts", null);
        VideoPlayerActivity unlinked = player("Unlinked");
        int plays = played().size();
        unlinked.urlsList.performItemClick(null, 0, 0);
        assertEquals(plays + 1, played().size());

        // From here on, starting an activity that nothing resolves throws, so opening the player
        // for 'Nothing', which has no URLs, must end in the toast alone.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        player("Nothing");
        assertEquals("video play error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void completedStreamGoesOnToTheNextServer() throws Exception {
        openPlayer("Atlas News");

        // Nothing fails and nothing is tapped, so the move to atlas-2.ts has to come from playback
        // ending; waitFor's clock steps let the delayed switch run.
        waitFor(() -> played().contains(MEDIA + "atlas-2.ts"));

        assertTrue(played().contains(MEDIA + "atlas-2.ts"));
    }

    @Test
    public void touchShowsTheServerSpinnerThatHidesLater() throws Exception {
        VideoPlayerActivity player = openPlayer("Atlas News");
        // The spinner hides itself after a delay, which waitFor lets pass on the looper's clock.
        waitFor(() -> player.serverSpinner.getVisibility() == View.GONE);
        assertEquals(View.GONE, player.serverSpinner.getVisibility());

        View screen = player.findViewById(R.id.screen_layout);
        long now = SystemClock.uptimeMillis();
        // A touch in the middle of the screen layout shows the spinner again at once.
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                screen.getWidth() / 2f, screen.getHeight() / 2f, 0));
        assertEquals(View.VISIBLE, player.serverSpinner.getVisibility());

        waitFor(() -> player.serverSpinner.getVisibility() == View.GONE);
        assertEquals(View.GONE, player.serverSpinner.getVisibility());

        // A direct call to playStream also shows the spinner.
        player.playStream(MEDIA + "atlas-2.ts");
        assertEquals(View.VISIBLE, player.serverSpinner.getVisibility());
    }

    @Test
    public void urlListRowsNameServersFromZeroAndPlayWhenTapped() throws Exception {
        VideoPlayerActivity player = openPlayer("Atlas News");

        // The list row at position 1 is labelled 'Server 1', so list rows count from zero, unlike
        // the spinner, where position 0 is 'Server 1'.
        View row = player.urlsList.getAdapter().getView(1, null, player.urlsList);
        assertEquals("Server 1", ((TextView) row.findViewById(R.id.url_text)).getText().toString());
        // Tapping position 1 plays the second URL, atlas-2.ts.
        player.urlsList.performItemClick(row, 1, 1);

        assertEquals(MEDIA + "atlas-2.ts", played().get(played().size() - 1));
    }
}
