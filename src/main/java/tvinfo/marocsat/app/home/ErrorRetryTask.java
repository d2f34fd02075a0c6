/*
 * Runs after a player error to try the next server. While currentServer is inside urls, it plays
 * that URL and advances the index; otherwise it reports that playback failed.
 */
package tvinfo.marocsat.app.home;

import android.widget.Toast;

class ErrorRetryTask implements Runnable {
  final PlayerErrorListener owner;

  ErrorRetryTask(PlayerErrorListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    if (owner.activity.currentServer < owner.activity.urls.size()) {
      owner.activity.playStream(owner.activity.urls.get
          (owner.activity.currentServer++));
      // The toast reads the index after the increment, so playing urls[0] shows "Server 1".
      Toast.makeText(owner.activity.getApplicationContext(),
          "Server " + owner.activity.currentServer, Toast.LENGTH_SHORT).show();

    } else {
      Toast.makeText(owner.activity.getApplicationContext(),
          "video play error", Toast.LENGTH_SHORT).show();
    }
  }
}
