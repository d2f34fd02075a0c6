/*
 * Reacts only to the video-rendering-start event. It schedules an InfoDelayTask on the activity
 * handler, delayed by the player's reported duration, and logs that duration.
 */
package tvinfo.marocsat.app.home;

import android.media.MediaPlayer;
import android.util.Log;

import tcking.github.com.giraffeplayer.GiraffePlayer.OnInfoListener;

class PlayerInfoListener implements OnInfoListener {
  final VideoPlayerActivity activity;

  PlayerInfoListener(VideoPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onInfo(int what, int extra) {
    switch (what) {
      case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
        activity.handler.postDelayed(new InfoDelayTask(this), activity.player.getDuration());

        Log.e("Duration", activity.player.getDuration() + " ");
        break;
    }
  }
}
