/*
 * Runnable that PlayerInfoListener posts on the activity's handler once rendering starts.
 */
package tvinfo.marocsat.app.home;

class InfoDelayTask implements Runnable {
  final PlayerInfoListener owner;

  InfoDelayTask(PlayerInfoListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
  }
}
