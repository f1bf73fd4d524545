/*
 * Builds threads from the platform's default thread factory. Each runnable is wrapped in a
 * WrappedRunnable, and every thread gets the one fixed name given at construction. A null name
 * throws in the constructor.
 */
package app.thread;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import com.google.android.gms.common.internal.Preconditions;

public class NamedThreadFactory implements ThreadFactory {
    private final ThreadFactory defaultFactory;
    private final String threadName;

    public NamedThreadFactory(final String threadName) {
        defaultFactory = Executors.defaultThreadFactory();
        Preconditions.checkNotNull(threadName, "Name must not be null");
        this.threadName = threadName;
    }

    @Override
    public final Thread newThread(final Runnable runnable) {
        final Thread thread = this.defaultFactory.newThread(new WrappedRunnable(runnable, 0));
        thread.setName(this.threadName);
        return thread;
    }
}
