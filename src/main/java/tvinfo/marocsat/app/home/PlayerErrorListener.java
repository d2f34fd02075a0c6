/*
 * Answers every player error by posting an ErrorRetryTask on the activity handler with a 500 ms
 * delay; the error codes are ignored.
 */
package tvinfo.marocsat.app.home;

import tcking.github.com.giraffeplayer.GiraffePlayer.OnErrorListener;

class PlayerErrorListener implements OnErrorListener {
  final VideoPlayerActivity activity;

  PlayerErrorListener(VideoPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(int what, int extra) {
    activity.handler.postDelayed(new ErrorRetryTask(this), 500);
  }
}
