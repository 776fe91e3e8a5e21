/*
 * Contract for receiving an Android Message.
 */
package app.webshell.browser.support;

import android.os.Message;

public interface MessageHandler {
  void handleMsg(Message message);
}
