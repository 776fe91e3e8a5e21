/*
 * Lazily builds one shared ThreadPoolProxy with fixed arguments; the lock makes concurrent first
 * calls create and return the same instance.
 */
package app.webshell.browser.support;

public class ThreadPools {
  private static ThreadPoolProxy threadProxyPool;
  private static Object lock = new Object();

        public static ThreadPoolProxy getThreadProxyPool() {
                synchronized (lock) {
                        if (threadProxyPool == null) {
                                threadProxyPool = new ThreadPoolProxy(
                                                5, 10, 3L);
            }
            return threadProxyPool;
        }
    }
}
