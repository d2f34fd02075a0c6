/*
 * Handles a tap on a stream row. The row's URL plays in the activity's player, or, when the
 * activity has an external link, that link opens in another app instead, whatever the position.
 */
package tvinfo.marocsat.app.home;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class StreamItemClickListener implements android.widget.AdapterView.OnItemClickListener {
  final VideoPlayerActivity activity;

  StreamItemClickListener(VideoPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    try {
      // The literal text "null" means no external link, as StreamListLoader stores it. Any
      // failure, such as an out-of-range position, is caught and printed.
      if (activity.externalUrl.equals("null")) {
        Log.e("Playing", activity.urls.get(position));
        activity.playStream(activity.urls.get(position));
      } else {
        Intent i = new Intent(Intent.ACTION_VIEW,
            Uri.parse(activity.externalUrl));
        activity.startActivity(i);
      }
    } catch (Exception e) {

      e.printStackTrace();
    }
  }
}
