/*
 * Waits three seconds off the UI thread, then hides the server spinner on it; an interrupt only
 * shortens the wait.
 */
package tvinfo.marocsat.app.home;

class SleepHideThread extends Thread {
  final VideoPlayerActivity activity;

  SleepHideThread(VideoPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    try {
      Thread.sleep(3000);
    } catch (InterruptedException e) {
    }
    activity.runOnUiThread(new HideControlsTask(this));
  }
}
