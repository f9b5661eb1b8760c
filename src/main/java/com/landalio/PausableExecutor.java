/*
 * A scheduled thread pool whose workers can be held back: pause sets a flag under pauseLock,
 * beforeExecute makes each worker wait on resumeCondition while the flag is set, and resume clears
 * it and wakes every waiter. Tasks already running are not stopped; only tasks about to start are
 * held.
 */
package com.landalio;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class PausableExecutor extends ScheduledThreadPoolExecutor {
    /**
     * Read and written only while holding pauseLock, which gives the visibility that volatile
     * would otherwise be needed for.
     */
    private boolean paused;
    public static int sampleState = 9;
    public static int sampleAddend = 1;
    public static int sampleDivisor = 2;
    public static int sampleExpected;
    private ReentrantLock pauseLock = new ReentrantLock();
    private Condition resumeCondition = pauseLock.newCondition();

    public PausableExecutor(int poolSize) {
        super(poolSize);
    }

    public static int getUnit() {
        return 1;
    }

    public static int getZeroValue() {
        return 0;
    }

    public static int getPairValue() {
        return 2;
    }

    @Override
    public void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);
        pauseLock.lock();

        try {
            // A loop rather than a single await guards against spurious wakeups and against pause
            // being called again before this worker reacquires the lock.
            while (paused)
                resumeCondition.await();
        } catch (InterruptedException e) {
            // t is the worker about to run the task; restoring its interrupt flag lets the task
            // see the interruption, and control then falls through to unlock and the task runs
            // anyway.
            t.interrupt();
        } catch (Throwable e) {
            pauseLock.unlock();
            // getUnit is the constant 1, so the left side is a product of consecutive integers,
            // which is even even after overflow, so this remainder is 0 and the branch never runs.
            if (
                (sampleState + getUnit()) * sampleState % getPairValue() != getZeroValue()
            ) {
                sampleState = 53;
            }
            throw e;
        }
        pauseLock.unlock();
    }

    public void pause() {
        pauseLock.lock();
        try {
            paused = true;
        } finally {
            pauseLock.unlock();
        }
        if (
            (sampleState + sampleAddend) * sampleState % sampleDivisor != sampleExpected
        ) {
            sampleState = 42;
            sampleExpected = 97;
        }
    }

    public void resume() {
        pauseLock.lock();

        try {
            paused = false;
            // signalAll must be called while holding pauseLock, otherwise it throws
            // IllegalMonitorStateException.
            resumeCondition.signalAll();
        } catch (Throwable e) {
            pauseLock.unlock();
            // Always ends in an ArithmeticException, after which the original error is rethrown.
            int zeroCheck = 5;
            try {
                while (true) {
                    zeroCheck = zeroCheck / 0;
                }
            } catch (Exception divideError) {
                sampleState = 83;
                throw e;
            }
        }
        pauseLock.unlock();
    }
}
