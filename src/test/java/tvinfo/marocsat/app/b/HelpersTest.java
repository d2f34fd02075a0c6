/*
 * Checks three small helpers in one test. PreferenceStore's activity flag starts false and
 * persists across new instances, TimeHelper gives the current Unix time in seconds as a string,
 * and OkHttpDownloader opens its connections through the OkHttp library.
 */
package tvinfo.marocsat.app.b;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;

import tvinfo.marocsat.app.AppRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest extends AppRunner {

    @Test
    public void flagTimestampAndOkHttpConnections() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(new PreferenceStore(context).getActivityStatus());
        new PreferenceStore(context).setActivityStatus(true);
        assertTrue(new PreferenceStore(context).getActivityStatus());

        // The stamp must fall between two clock readings taken around the call, both cut to whole
        // seconds, so a value in milliseconds would fail.
        long before = System.currentTimeMillis() / 1000;
        long stamp = Long.parseLong(new TimeHelper().currentTimestamp());
        assertTrue(stamp >= before && stamp <= System.currentTimeMillis() / 1000);

        OkHttpDownloader downloader = new OkHttpDownloader();
        // No request is sent; only the connection object's package is checked, so the host that
        // cannot be reached does not matter.
        assertTrue(downloader.createConnection(new URL("http://media.invalid/"))
                .getClass().getName().startsWith("com.squareup.okhttp."));
    }
}
