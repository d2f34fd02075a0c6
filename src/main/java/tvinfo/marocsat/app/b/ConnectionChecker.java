/*
 * Reports whether the system ConnectivityManager has an active network that is connected.
 */
package tvinfo.marocsat.app.b;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network before MainActivity downloads the playlist.
 */
public class ConnectionChecker {

    Context context;

    public ConnectionChecker(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        // With no active network the result is false rather than a NullPointerException.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
