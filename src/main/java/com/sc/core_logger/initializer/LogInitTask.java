/*
 * A Runnable that checks its stored LogFacade is non-null when run, then passes a LogFacade$1$1
 * block built from it to ThreadsKt.runRecordBlock.
 */
package com.sc.core_logger.initializer;

import com.sc.core_logger.util.ThreadsKt;

import crypto.StringLookup;

import runtime.NullChecks;

public final class LogInitTask implements Runnable {
    public final LogFacade logFacade;

    public LogInitTask(LogFacade logFacade) {
        this.logFacade = logFacade;
    }

    @Override
    public final void run() {
        LogFacade facade = this.logFacade;
        NullChecks.checkNotNullParameter(facade, StringLookup.lookup(21491));
        ThreadsKt.runRecordBlock(new LogFacade$1$1(facade, null));
    }
}
