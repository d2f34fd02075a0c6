/*
 * Stand-in for the design library's FloatingActionButton: a plain button that shows the word its
 * layout gives it.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A text Button, where the library's extends ImageButton and draws an icon.
 */
public class FloatingActionButton extends Button {
    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
