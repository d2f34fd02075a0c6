/*
 * Hides the player's server spinner; SleepHideThread posts it to the UI thread after its delay.
 */
package tvinfo.marocsat.app.home;

import android.view.View;

class HideControlsTask implements Runnable {
  final SleepHideThread owner;

  HideControlsTask(SleepHideThread owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.activity.serverSpinner.setVisibility(View.GONE);
  }
}
