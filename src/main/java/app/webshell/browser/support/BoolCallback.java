/*
 * Single-method callback interface that hands one Boolean result back to its caller.
 */
package app.webshell.browser.support;

public interface BoolCallback {
	public void CallBack(Boolean y);
}
