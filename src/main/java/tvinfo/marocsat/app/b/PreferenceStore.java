/*
 * Stores one boolean flag, activity_status, in the private preferences file "active". It reads
 * false until it is set.
 */
package tvinfo.marocsat.app.b;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

    int mode = Context.MODE_PRIVATE;
    Context context;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    public PreferenceStore(Context context) {

        this.context = context;
        pref = this.context.getSharedPreferences("active", mode);
        editor = pref.edit();
    }

    public Boolean getActivityStatus() {
        return pref.getBoolean("activity_status", false);
    }

    public void setActivityStatus(Boolean activity_status) {
        editor.putBoolean("activity_status", activity_status);
        // commit writes synchronously before returning. The single editor made in the constructor
        // is reused for every set.
        editor.commit();
    }
}
