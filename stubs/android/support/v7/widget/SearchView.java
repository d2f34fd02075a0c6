/*
 * Stand-in for the support library's SearchView: the framework's SearchView, whose
 * OnQueryTextListener and OnCloseListener it shares.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SearchView extends android.widget.SearchView {
    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
