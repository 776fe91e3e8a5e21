/*
 * Requests focus for the touched view on ACTION_DOWN and ACTION_UP when it lacks focus; other
 * actions pass untouched.
 */
package app.webshell.browser.support;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸时让网页获得焦点，页面中的输入框才能弹出键盘；不消费事件
 */
class WebViewTouchListener implements View.OnTouchListener {

    final ExtendedWebView webView;

    WebViewTouchListener(ExtendedWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                if (!v.hasFocus()) {
                    v.requestFocus();
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the view still scrolls and handles taps
        // as usual.
        return false;
    }
}
