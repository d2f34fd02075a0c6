/*
 * Base class for the Robolectric tests. Before each test a fresh PlaylistServer serves the sample
 * playlist. After each test the server stops and the StreamDbHelper singleton is reset by
 * reflection, so the next test builds a new helper. Static helpers build the launcher activity,
 * run the main looper while polling a condition, turn a list row into one line of text, and count
 * cursors left unclosed.
 */
package tvinfo.marocsat.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.yaya.tvmarooc.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCloseGuard;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import playlist.PlaylistServer;
import tvinfo.marocsat.app.a.StreamDbHelper;
import tvinfo.marocsat.app.home.MainActivity;

/**
 * Runs the app as a fresh process would: the playlist stand-in serves the sample, the launcher
 * activity opens from the manifest, and the main looper runs while a test waits.
 */
public abstract class AppRunner {
    /**
     * Protected so a test can stop it and put a server for another file in its place, as
     * MainScreenTest does; endProcess then stops that replacement.
     */
    protected PlaylistServer server;

    @Before
    public void startServer() throws Exception {
        server = new PlaylistServer(PlaylistServer.SAMPLE_PLAYLIST);
    }

    /** Stops the stand-in and drops the database helper that a process would lose on exit. */
    @After
    public void endProcess() throws Exception {
        server.stop();
        // The singleton field is private, so reflection reaches it; clearing it makes the next
        // getInstance build a new helper instead of keeping this test's one.
        Field instance = StreamDbHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The activity that the manifest names as the launcher, not yet created. */
    public static ActivityController<MainActivity> launcher() {
        // The package manager's launch intent carries the main action and launcher category, so
        // the activity gets the same intent it gets when opened from the home screen.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(MainActivity.class, intent);
    }

    /** Opens the launcher activity and waits until its list shows the playlist's streams. */
    public static MainActivity launchAndLoad() throws InterruptedException {
        MainActivity main = launcher().setup().get();
        // setup() runs create, start, resume and visible, but the playlist answer arrives later,
        // so the adapter is polled rather than checked once.
        waitFor(() -> main.streamsList.getAdapter().getCount() > 0);
        return main;
    }

    /** Runs the main looper, its clock keeping pace, until the condition holds or ten seconds pass. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Running out of time is not a failure here: the method just returns and the caller's
        // assertions decide.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // The sleep gives Volley's network threads real time to finish, and idleFor then moves
            // the main looper's clock by the same 20 ms so posted responses and delayed tasks run.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** One row of a stream list as the screen shows it: title, count, and online or offline. */
    public static String row(ListView list, int position) {
        View view = list.getAdapter().getView(position, null, list);
        ImageView active = view.findViewById(R.id.stream_active);
        // Online is judged only by the resource the icon was made from: ic_online means online,
        // any other drawable means offline.
        boolean online = shadowOf(active.getDrawable()).getCreatedFromResId() == R.drawable.ic_online;
        return ((TextView) view.findViewById(R.id.stream_title)).getText() + " | "
                + ((TextView) view.findViewById(R.id.stream_no)).getText() + " | "
                + (online ? "online" : "offline");
    }

    /** How many cursors that the given class opened are still open. */
    public static long openCursors(Class<?> opener) {
        // An error counts when any frame of its stack trace belongs to the given class, so only
        // resources opened inside that class's methods are matched.
        return ShadowCloseGuard.getErrors().stream().filter(error -> Arrays.stream(error.getStackTrace())
                .anyMatch(frame -> frame.getClassName().equals(opener.getName()))).count();
    }
}
