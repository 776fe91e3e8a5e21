/*
 * Opens a URL in the app's browser indirectly, by wrapping it in a codeLoadUrl event and handing
 * it to EventDispatcher instead of loading it here.
 */
package com.webapp.client.util;

import android.content.Context;

import app.shell.main.EventCodes;
import app.webshell.browser.support.Event;
import app.webshell.browser.support.EventDispatcher;

public class UrlUtils {

    /**
     * 交给浏览器打开（MainActivity 收到 codeLoadUrl 事件后加载）
     */
    public static void openUrl(Context context, String url) {
        Event<String> event = new Event<>(EventCodes.codeLoadUrl);
        event.setData(url);
        EventDispatcher.sendEvent(event);
    }
}
