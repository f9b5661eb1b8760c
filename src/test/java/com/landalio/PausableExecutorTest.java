package com.landalio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

// Tasks submitted while the executor is paused wait until it is resumed.
public class PausableExecutorTest {

    @Test
    public void pausedExecutorRunsTasksOnlyAfterResume() throws Exception {
        PausableExecutor executor = new PausableExecutor(1);
        try {
            CountDownLatch ran = new CountDownLatch(1);
            executor.pause();
            executor.execute(ran::countDown);
            assertFalse(ran.await(300, TimeUnit.MILLISECONDS));
            executor.resume();
            assertTrue(ran.await(5, TimeUnit.SECONDS));
        } finally {
            executor.shutdownNow();
        }
    }
}
