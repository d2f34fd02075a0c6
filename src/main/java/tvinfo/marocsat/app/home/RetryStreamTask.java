/*
 * Plays the next untried URL from the activity's list and advances currentServer; once the list is
 * used up it does nothing.
 */
package tvinfo.marocsat.app.home;

class RetryStreamTask implements Runnable {
  final CompletionTask owner;

  RetryStreamTask(CompletionTask owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    if (owner.activity.currentServer < owner.activity.urls.size()) {
      owner.activity.playStream(owner.activity.urls.get
          (owner.activity.currentServer++));
    }
  }
}
