/*
 * A thin wrapper around a ThreadPoolExecutor; idle threads above the core size end after
 * keepAliveSeconds.
 */
package app.webshell.browser.support;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolProxy {

    private final ThreadPoolExecutor executor;

    public ThreadPoolProxy(int corePoolSize, int maximumPoolSize, long keepAliveSeconds) {
        // The queue has no bound, so extra tasks wait in it and the executor does not start
        // threads beyond corePoolSize.
        executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveSeconds, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
