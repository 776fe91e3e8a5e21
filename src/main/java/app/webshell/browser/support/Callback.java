package app.webshell.browser.support;

public interface Callback
{
    public   void CallBack(Object object);
}
