package tvinfo.marocsat.app.home;

import android.widget.Toast;

class ErrorRetryTask implements Runnable {
  final PlayerErrorListener owner;

  ErrorRetryTask(PlayerErrorListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    // currentServer is the index of the next URL to try. The post-increment makes the toast
    // one-based, so playing urls[0] shows "Server 1".
    if (owner.owner.currentServer < owner.owner.urls.size()) {
      owner.owner.playStream(owner.owner.urls.get
          (owner.owner.currentServer++));
      Toast.makeText(owner.owner.getApplicationContext(),
          "Server " + owner.owner.currentServer, Toast.LENGTH_SHORT).show();

    } else {
      // Once every URL has been tried, no further retry is made.
      Toast.makeText(owner.owner.getApplicationContext(),
          "video play error", Toast.LENGTH_SHORT).show();
    }
  }
}
