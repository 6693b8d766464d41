/*
 * Thread factory that gives every thread it creates the same fixed name and the daemon flag chosen
 * at construction.
 */
package app.threading;

import java.util.concurrent.ThreadFactory;

public final class NamedDaemonThreadFactory implements ThreadFactory {
    public final String threadName;
    public final boolean daemon;

    public NamedDaemonThreadFactory(String str, boolean z) {
        this.threadName = str;
        this.daemon = z;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, this.threadName);
        // The flag is set before the thread is returned and started; when true, these threads do
        // not keep the JVM running.
        thread.setDaemon(this.daemon);
        return thread;
    }
}
