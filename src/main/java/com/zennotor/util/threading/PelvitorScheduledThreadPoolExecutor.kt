/*
 * A scheduled thread pool that logs every task failure. afterExecute traces each completion. When
 * no throwable is passed in, it pulls any failure out of a finished Future and then logs it as an
 * error.
 */
package com.zennotor.util.threading

import timber.log.Timber
import com.zennotor.vcc.android.logging.TraceLog
import java.util.concurrent.Future
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadFactory

class PelvitorScheduledThreadPoolExecutor : ScheduledThreadPoolExecutor {
    constructor(corePoolSize: Int) : super(corePoolSize)
    constructor(corePoolSize: Int, threadFactory: ThreadFactory) : super(corePoolSize, threadFactory)
    constructor(corePoolSize: Int, handler: RejectedExecutionHandler) : super(corePoolSize, handler)
    constructor(corePoolSize: Int, threadFactory: ThreadFactory, handler: RejectedExecutionHandler) : super(corePoolSize, threadFactory, handler)

    override fun afterExecute(runnable: Runnable?, throwable: Throwable?) {
        super.afterExecute(runnable, throwable)
        TraceLog.trace("ThreadPoolExecutor.afterExecute ${throwable?.message ?: "No throwable"}")
        var _throwable = throwable
        // Tasks in a scheduled pool run wrapped in futures that capture their own exceptions, so
        // throwable is usually null and the failure must be read back from the future.
        if(_throwable == null) {
            try {
                if (runnable is Future<*>) {
                    val future = runnable as Future<*>
                    // Checking isDone keeps get from blocking, and periodic tasks that are still
                    // scheduled are skipped.
                    if (future.isDone) {
                        future.get()
                    }
                }
            } catch(exception: Exception) {
                _throwable = exception
            }
        }
        if(_throwable != null) {
            Timber.e(_throwable, "ThreadPoolExecutor.afterExecute error")
        }
    }
}
