package tvinfo.marocsat.app.home;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class MainAdListener extends AdListener {
  final MainActivity activity;

  MainAdListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAdClosed() {
    // The next interstitial loads before navigating.
    activity.loadInterstitial();
    Intent intent = new Intent(activity, DetailActivity.class);
    intent.putExtra("stream_name", activity.selectedStream);
    // A selected stream equal to this fixed string suppresses navigation after the ad closes.
    if (!activity.selectedStream.contentEquals("c465465\u00f2hhgcjfhgbjc")) {
      activity.startActivity(intent);
    }
  }
}
