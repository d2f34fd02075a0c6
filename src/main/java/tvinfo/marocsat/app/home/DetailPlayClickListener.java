/*
 * Opens the video player when the view is clicked, passing the detail screen's streamName under
 * the "stream_name" extra.
 */
package tvinfo.marocsat.app.home;

import android.content.Intent;
import android.view.View;

class DetailPlayClickListener implements android.view.View.OnClickListener {
  final DetailActivity activity;

  DetailPlayClickListener(DetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(activity, VideoPlayerActivity.class);
    intent.putExtra("stream_name", activity.streamName);
    activity.startActivity(intent);
  }
}
