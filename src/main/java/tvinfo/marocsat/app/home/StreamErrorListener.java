/*
 * Receives failures of the stream list request built by StreamListLoader. It shares that request's
 * progress dialog with the response listener, so whichever one runs dismisses it.
 */
package tvinfo.marocsat.app.home;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class StreamErrorListener implements Response.ErrorListener {
  /**
   * Supplies the activity, the context for toasts and the request to cancel.
   */
  final StreamListLoader owner;
  final ProgressDialog dialog;

  StreamErrorListener(StreamListLoader owner, ProgressDialog dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  /**
   * Logs every failure and shows a toast naming the error kind. The AuthFailureError case only logs.
   */
  @Override
  public void onErrorResponse(VolleyError error) {
    VolleyLog.e("VOLLEY ERROR:::::::",
        "Error: " + error.toString());
    // With no activity on the loader, toasts and cancellation are skipped; only the log and the
    // dismissal remain.
    if (owner.activity != null) {

      // Order matters: in Volley, NoConnectionError is a subclass of NetworkError, so testing
      // NetworkError first would show "Network Error" for a missing connection. An error of none
      // of these types gets no toast.
      if (error instanceof TimeoutError) {
        Toast.makeText(owner.context, "Network Timeout",
            Toast.LENGTH_SHORT).show();
        Log.e("ERROR ERROR",
            error.getLocalizedMessage() + " " + error.getMessage() + " "
                + error.getMessage());
        error.printStackTrace();
      } else if (error instanceof NoConnectionError) {
        Toast.makeText(owner.context, "No Connection",
            Toast.LENGTH_SHORT).show();
        Log.e("ERROR ERROR",
            error.getLocalizedMessage() + " " + error.getMessage() + " "
                + error.getMessage());
        error.printStackTrace();

      } else if (error instanceof AuthFailureError) {

        Log.e("ERROR ERROR",
            error.getLocalizedMessage() + " " + error.getMessage() + " "
                + error.getMessage());
        error.printStackTrace();
      } else if (error instanceof ServerError) {
        Toast.makeText(owner.context, "Server Error",
            Toast.LENGTH_SHORT).show();
        Log.e("ERROR ERROR",
            error.getLocalizedMessage() + " " + error.getMessage() + " "
                + error.getMessage());
        error.printStackTrace();
      } else if (error instanceof NetworkError) {
        Toast.makeText(owner.context, "Network Error",
            Toast.LENGTH_SHORT).show();

        Log.e("ERROR ERROR",
            error.getLocalizedMessage() + " " + error.getMessage() + " "
                + error.getMessage());
        error.printStackTrace();
      } else if (error instanceof ParseError) {
        Toast.makeText(owner.context, "Parse Error",
            Toast.LENGTH_SHORT).show();
        Log.e("ERROR ERROR",
            error.getLocalizedMessage() + " " + error.getMessage() + " "
                + error.getMessage());
        error.printStackTrace();
      }
      // Marks the failed request as cancelled in the Volley queue.
      owner.request.cancel();

    }
    // Dismissed on every path, so the progress dialog does not stay up after a failure.
    dialog.dismiss();
  }
}
