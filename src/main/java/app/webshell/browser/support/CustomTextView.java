/*
 * A text view that adds no behavior to AppCompatTextView: each of its three constructors passes
 * its arguments straight to the matching superclass constructor, so it inflates and styles like
 * the base widget.
 */
package app.webshell.browser.support;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 自定义的TextView
 *
 */
public class CustomTextView extends AppCompatTextView {
    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextView(Context context) {
        super(context);
    }
}
