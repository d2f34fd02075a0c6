/*
 * Stand-in for the support library's activity base class (shrunk name android.support.v7.a.u),
 * which no registry serves here. It hands the work to the framework's own Activity and ActionBar.
 */
package android.support.v7.a;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class u extends Activity {

    /** Sets the toolbar as this activity's action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar that a(Toolbar) set. */
    public a g() {
        return new a(getActionBar());
    }
}
