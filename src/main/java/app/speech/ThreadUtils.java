/*
 * Creates threads marked as daemon, so they don't keep the JVM alive, either unstarted or already
 * started.
 */
package app.speech;

public abstract class ThreadUtils {

    public static Thread newDaemonThread(final Runnable runnable) {
        final Thread thread = new Thread(runnable);
        thread.setDaemon(true);
        return thread;
    }

    public static Thread startDaemonThread(final Runnable runnable) {
        final Thread thread = newDaemonThread(runnable);
        thread.start();
        return thread;
    }
}
