package tvinfo.marocsat.app.home;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.b.a.aa;
import com.b.a.ab;
import com.b.a.u;
import com.b.a.y;
import com.b.a.z;

class StreamErrorListener implements u {
  final StreamListLoader owner;
  final ProgressDialog dialog;

  StreamErrorListener(StreamListLoader owner, ProgressDialog dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  /**
   * Logs every failure and shows a toast naming the error kind. The com.b.a.a_2 case only logs.
   */
  @Override
  public void a(aa error) {
    ab.c("VOLLEY ERROR:::::::",
        "Error: " + error.toString());
    // The toasts and the request call run only while the loader still has an activity.
    if (owner.activity != null) {

      if (error instanceof z) {
        Toast.makeText(owner.context, "Network Timeout",
            Toast.LENGTH_SHORT).show();
        Log.e("ERROR ERROR",
            error.getLocalizedMessage() + " " + error.getMessage() + " "
                + error.getMessage());
        error.printStackTrace();
      } else if (error instanceof com.b.a.n) {
        Toast.makeText(owner.context, "No Connection",
            Toast.LENGTH_SHORT).show();
        Log.e("ERROR ERROR",
            error.getLocalizedMessage() + " " + error.getMessage() + " "
                + error.getMessage());
        error.printStackTrace();

      } else if (error instanceof com.b.a.a_2) {

        Log.e("ERROR ERROR",
            error.getLocalizedMessage() + " " + error.getMessage() + " "
                + error.getMessage());
        error.printStackTrace();
      } else if (error instanceof y) {
        Toast.makeText(owner.context, "Server Error",
            Toast.LENGTH_SHORT).show();
        Log.e("ERROR ERROR",
            error.getLocalizedMessage() + " " + error.getMessage() + " "
                + error.getMessage());
        error.printStackTrace();
      } else if (error instanceof com.b.a.l) {
        Toast.makeText(owner.context, "Network Error",
            Toast.LENGTH_SHORT).show();

        Log.e("ERROR ERROR",
            error.getLocalizedMessage() + " " + error.getMessage() + " "
                + error.getMessage());
        error.printStackTrace();
      } else if (error instanceof com.b.a.o) {
        Toast.makeText(owner.context, "Parse Error",
            Toast.LENGTH_SHORT).show();
        Log.e("ERROR ERROR",
            error.getLocalizedMessage() + " " + error.getMessage() + " "
                + error.getMessage());
        error.printStackTrace();
      }
      owner.request.f();

    }
    // Hidden on every path, so the progress dialog does not stay up after a failure.
    dialog.hide();
  }
}
