/*
 * Holds the running Application in a static field for code that has no Context, and builds a
 * single Volley request queue on the first request, with OkHttpDownloader as its HTTP stack. Every
 * request is tagged before it is queued.
 */
package tvinfo.marocsat.app;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import tvinfo.marocsat.app.b.OkHttpDownloader;

/**
 * Keeps the application instance and one Volley request queue, whose connections all go through
 * OkHttpDownloader.
 */
public class App extends Application {

    private static App instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only here, so getInstance returns null until the framework has run onCreate.
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * The queue is made on first use.
     */
    public <T> void addToRequestQueue(Request<T> request, String tag) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext(), new OkHttpDownloader());
        }
        request.setTag(tag);
        requestQueue.add(request);
    }
}
