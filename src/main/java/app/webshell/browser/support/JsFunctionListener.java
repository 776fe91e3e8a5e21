package app.webshell.browser.support;

public interface JsFunctionListener {
  void onJsFunctionCalled(String data);
}
