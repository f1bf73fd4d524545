/*
 * Sets the running thread's priority before calling the wrapped task, so the priority applies to
 * whichever thread ends up running it.
 */
package app.thread;

import android.os.Process;

/**
 * Runs the wrapped runnable at the given thread priority.
 */
final class WrappedRunnable implements Runnable {
    private final Runnable runnable;
    private final int priority;

    WrappedRunnable(final Runnable runnable, final int priority) {
        this.runnable = runnable;
        this.priority = priority;
    }

    @Override
    public final void run() {
        // Set first so the whole body runs at this priority. Nothing restores it afterwards, so a
        // reused thread keeps it for later work.
        Process.setThreadPriority(this.priority);
        this.runnable.run();
    }
}
