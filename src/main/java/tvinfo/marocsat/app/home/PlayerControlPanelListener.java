/*
 * Shows the server spinner whenever the player's control panel appears, then calls
 * hideSpinnerLater. Hiding the panel triggers nothing here.
 */
package tvinfo.marocsat.app.home;

import android.view.View;

import tcking.github.com.giraffeplayer.GiraffePlayer.OnControlPanelVisibilityChangeListener;

class PlayerControlPanelListener implements OnControlPanelVisibilityChangeListener {
  final VideoPlayerActivity activity;

  PlayerControlPanelListener(VideoPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void change(boolean isShowing) {
    if (isShowing) {
      activity.serverSpinner.setVisibility(View.VISIBLE);
      activity.hideSpinnerLater();
    }
  }
}
