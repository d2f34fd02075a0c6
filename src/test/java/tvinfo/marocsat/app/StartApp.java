/*
 * Launches MainActivity through AppRunner, waits for the list to fill, then prints each row as
 * title, count and online or offline to standard output. It asserts nothing, so it passes even
 * when the wait runs out and no rows print.
 */
package tvinfo.marocsat.app;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tvinfo.marocsat.app.home.MainActivity;

/**
 * Starts the app under Robolectric with the playlist stand-in running, waits for the playlist and
 * prints the list's rows. Not a test: run it with -Dtest=StartApp (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppRunner {

    @Test
    public void start() throws Exception {
        MainActivity main = launchAndLoad();
        ListView list = main.streamsList;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            System.out.println(row(list, i));
        }
    }
}
