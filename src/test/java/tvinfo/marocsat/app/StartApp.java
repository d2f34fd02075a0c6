package tvinfo.marocsat.app;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import playlist.PlaylistServer;
import tvinfo.marocsat.app.home.MainActivity;

/**
 * Starts the app under Robolectric with the playlist stand-in running, waits for the playlist and
 * prints the list's rows. Run it with -Dtest=StartApp (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        PlaylistServer server = new PlaylistServer(PlaylistServer.SAMPLE_PLAYLIST);
        try {
            MainActivity main = AppRunner.launch();
            ListView list = main.streamsList;
            AppRunner.waitFor(() -> list.getAdapter().getCount() > 0);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                System.out.println(AppRunner.row(list, i));
            }
        } finally {
            server.stop();
        }
    }
}
