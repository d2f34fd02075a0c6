/*
 * Stand-in for the support library's AppCompatActivity, which no registry serves here as a jar.
 * It hands the work to the framework's own Activity and ActionBar.
 */
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

    /** Sets the toolbar as this activity's action bar. */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar that setSupportActionBar set. */
    public ActionBar getSupportActionBar() {
        // Returns the framework ActionBar, not the support library's own ActionBar type.
        return getActionBar();
    }
}
