package tvinfo.marocsat.app.home;

import android.app.ProgressDialog;
import android.util.Log;

import com.android.volley.Response;

import org.json.JSONArray;

class StreamResponseListener implements Response.Listener {
  final StreamListLoader owner;
  final ProgressDialog dialog;

  StreamResponseListener(StreamListLoader owner, ProgressDialog dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public void onResponse(Object response) {
    handleStreams((JSONArray) response);
  }

  /**
   * The parsed array goes back to text and is parsed again by the loader. parseStreams catches its
   * own exceptions, so the dialog is still dismissed.
   */
  public void handleStreams(JSONArray response) {

    Log.d(owner.logTag, response.toString());
    Log.e("Json String", response.toString());
    owner.parseStreams(response.toString());
    dialog.dismiss();
  }
}
