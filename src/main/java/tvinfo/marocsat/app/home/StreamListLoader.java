/*
 * Fetches the channel list as a JSON array, stores each channel and its stream URLs through the
 * DAOs, then rebuilds the main activity's list adapter from the stored streams. requestStreams
 * queues the Volley request. StreamResponseListener hands the body to parseStreams, and
 * StreamErrorListener reports failures; each closes the shared progress dialog.
 */
package tvinfo.marocsat.app.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonArrayRequest;
import com.yaya.tvmarooc.R;

import org.json.JSONArray;
import org.json.JSONObject;

import tvinfo.marocsat.app.App;
import tvinfo.marocsat.app.a.StreamDao;
import tvinfo.marocsat.app.a.UrlDao;

public class StreamListLoader {
  String requestTag = "json_obj_req";
  String logTag = "test";
  Context context;
  MainActivity activity;
  private Cursor cursor;
  private StreamDao streamDao;
  private UrlDao urlDao;
  private String title;
  private int active;
  private String logo;
  private String info;
  private JSONArray streamList;
  private JSONArray streamUrls;
  private JSONArray externalLinks;
  private String currentUrl;
  /**
   * The text "null" stands for no external link; being a field, the value carries over from one
   * channel to the next.
   */
  private String externalUrl = "null";
  JsonArrayRequest request;

  public StreamListLoader(Context context, MainActivity activity) {
    this.context = context;
    this.activity = activity;
    this.streamDao = new StreamDao(context);
    this.urlDao = new UrlDao(context);
  }

  public void loadStreams(String url) {
    requestStreams(url);
  }

  /**
   * The dialog shown here is dismissed by whichever listener handles the response or the error.
   */
  public void requestStreams(String url) {
    final ProgressDialog progressDialog = new ProgressDialog(context);
    progressDialog.setMessage("Loading, Please Wait...");
    progressDialog.show();
    request = new JsonArrayRequest(url,
        new StreamResponseListener(this, progressDialog),
        new StreamErrorListener(this, progressDialog));
    // Uses a zero initial timeout and -1 retries. Volley's attempt check (retry count at most the
    // maximum) fails on the first retry, so a failure is reported at once.
    request.setRetryPolicy(
        new DefaultRetryPolicy(0, -1,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    App.getInstance().addToRequestQueue(request,
        requestTag);

  }

  public void parseStreams(String json) {

    try {
      streamList = new JSONArray(json);
      // A channel missing title, active, logo, info or stream_url throws JSONException, which is
      // caught below. Earlier channels stay stored, the rest are skipped and the list is not
      // rebuilt.
      for (int i = 0; i < streamList.length(); i++) {
        JSONObject channelObject = streamList.getJSONObject(i);

        title = channelObject.getString("title");
        active = channelObject.getInt("active");
        logo = channelObject.getString("logo");
        info = channelObject.getString("info");
        streamDao.insertStream(title, String.valueOf(active), logo, info);
        if (channelObject.has("external_link")) {
          externalLinks = channelObject.getJSONArray("external_link");
          // Only the last element is kept: ["a","b"] leaves "b" as the channel's external link.
          for (int j = 0; j < externalLinks.length(); j++) {
            externalUrl = externalLinks.get(j).toString();

          }
        }
        streamUrls = channelObject.getJSONArray("stream_url");


        for (int l = 0; l < streamUrls.length(); l++) {
          currentUrl = streamUrls.get(l).toString();

          // Channels without external_link store "null", so an earlier channel's link is not
          // copied onto their URLs.
          if (channelObject.has("external_link")) {
            urlDao.insertUrl(title, currentUrl, externalUrl);
          } else {

            urlDao.insertUrl(title, currentUrl, "null");
          }
          Log.e("Strem url", currentUrl);
        }
      }
      // A new cursor and adapter replace the old ones, whose cursor is closed, so the list shows
      // everything stored.
      activity.streamAdapter.notifyDataSetChanged();
      activity.streamsList.invalidateViews();
      cursor = streamDao.queryAllStreams();
      // The old adapter's cursor is closed only after the new cursor has been queried, right
      // before the adapter swap.
      activity.streamAdapter.getCursor().close();
      activity.streamCursor = cursor;
      activity.streamAdapter = new StreamCursorAdapter(context,
          R.layout.channels_row, cursor, activity.columnNames,
          activity.viewIds);

      activity.streamsList.setAdapter(activity.streamAdapter);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
