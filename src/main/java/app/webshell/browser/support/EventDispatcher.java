/*
 * A thin wrapper over the default EventBus. register skips subscribers that are already
 * registered, because EventBus throws on a second registration.
 */
package app.webshell.browser.support;

import org.greenrobot.eventbus.EventBus;

public class EventDispatcher {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void sendEvent(Event event) {
        EventBus.getDefault().post(event);
    }
}
