package tvinfo.marocsat.app.b;

import com.android.volley.toolbox.HurlStack;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Routes every connection the base class opens through one OkHttp client.
 */
public class OkHttpDownloader extends HurlStack {
    private final OkUrlFactory factory;

    public OkHttpDownloader() {
        this(new OkHttpClient());
    }

    /**
     * Create new downloader that uses OkHttp. This allows you to inject your own configured
     * {@link OkHttpClient}.
     */
    public OkHttpDownloader(OkHttpClient client) {
        if (client == null) {
            // Rejecting null here means the factory below is always backed by a real client.
            throw new NullPointerException("Client must not be null.");
        }
        this.factory = new OkUrlFactory(client);
    }

    @Override
    protected HttpURLConnection createConnection(URL url) {
        // Each call opens a new HttpURLConnection backed by the shared OkHttp client.
        return factory.open(url);
    }
}
