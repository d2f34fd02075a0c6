/*
 * Plays whichever server the spinner selects, storing its URL in serverUrl first. The spinner
 * position indexes urls directly, so the two lists must line up.
 */
package tvinfo.marocsat.app.home;

import android.view.View;
import android.widget.AdapterView;

class ServerSelectListener implements android.widget.AdapterView.OnItemSelectedListener {
  final VideoPlayerActivity activity;

  ServerSelectListener(VideoPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    activity.serverUrl = activity.urls.get(position);
    activity.playStream(activity.serverUrl);
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
  }
}
