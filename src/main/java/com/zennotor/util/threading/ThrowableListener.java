package com.zennotor.util.threading;

import timber.log.Timber;

/** Receives the throwables that escape the threads of a SafeThreadFactory; keeps the last one. */
public class ThrowableListener {
    private volatile Throwable internalThrowableInfo;

    public Throwable getInternalThrowableInfo() {
        return internalThrowableInfo;
    }

    public void handle(Throwable e) {
        handle(e, false);
    }

    public void handle(Throwable e, boolean handled) {
        Timber.e(e, "thread throwable, handled: %s", handled);
        internalThrowableInfo = e;
    }
}
