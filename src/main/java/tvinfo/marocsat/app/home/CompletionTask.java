/*
 * A Runnable bound to one VideoPlayerActivity and using its handler and player. It passes itself,
 * and so the activity, to the RetryStreamTask it schedules.
 */
package tvinfo.marocsat.app.home;

import android.util.Log;

class CompletionTask implements Runnable {
  final VideoPlayerActivity activity;

  CompletionTask(VideoPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // Switches to the next server 2 seconds after running, whatever the duration is.
    activity.handler.postDelayed(new RetryStreamTask(this), 2000);
    Log.e("Duration", activity.player.getDuration() + " ");
  }
}
