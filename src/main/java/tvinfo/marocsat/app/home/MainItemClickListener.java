package tvinfo.marocsat.app.home;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import tvinfo.marocsat.app.a.StreamDbHelper;

class MainItemClickListener implements android.widget.AdapterView.OnItemClickListener {
  final MainActivity activity;

  MainItemClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The item is a cursor moved to the clicked row, and the title is read by column name.
    Cursor cursor = (Cursor) parent.getItemAtPosition(position);
    activity.selectedStream = cursor.getString(cursor
        .getColumnIndex(StreamDbHelper.KEY_STREAM_TITLE));
    Intent intent = new Intent(activity, DetailActivity.class);
    intent.putExtra("stream_name", activity.selectedStream);
    // A ready interstitial is shown instead of navigating. MainAdListener opens the detail screen
    // on close, which is why the title is stored in selectedStream.
    if (activity.interstitialAd.isLoaded()) {
      activity.interstitialAd.show();
    } else {
      activity.startActivity(intent);
    }
  }
}
