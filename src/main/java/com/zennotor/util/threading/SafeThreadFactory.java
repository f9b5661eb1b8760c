package com.zennotor.util.threading;

/** Makes SafeThreads that all report to one ThrowableListener. */
public class SafeThreadFactory implements ISafeThreadFactory {
    private final ThrowableListener threadThrowableListener = new ThrowableListener();

    @Override
    public ThrowableListener getThreadThrowableListener() {
        return threadThrowableListener;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new SafeThread(runnable, threadThrowableListener);
    }
}
