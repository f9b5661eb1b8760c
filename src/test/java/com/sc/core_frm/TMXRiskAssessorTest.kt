/*
 * Device profiling as the app runs it: TMXRiskAssessor on the profiling SDK, whose host (the
 * stand-in in stubs/) is never reached. The run retries under the same session id, tells its
 * listener the status only after the last attempt, and keeps that id for getSessionId; a run whose
 * attempts all time out tells the listener FAILED.
 */
package com.sc.core_frm

import android.app.Activity
import android.app.Application
import app.tmx2.TmxRiskAssessmentConfig
import eqwhbtf.an_2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TMXRiskAssessorTest {

    private fun assessor(timeout: Int): TMXRiskAssessor {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        return TMXRiskAssessor(TmxRiskAssessmentConfig(retryCount = 3, timeout = timeout, waitDoProfilingTime = 10_000L))
            .also { it.attachActivity(activity) }
    }

    @Test
    fun unreachableHostIsReportedOnceAfterTheRetriesAndItsSessionIdIsKept() = runBlocking {
        val assessor = assessor(timeout = 5)
        val heard = Collections.synchronizedList(mutableListOf<Pair<String, String>>())
        val done = CountDownLatch(1)

        assertTrue(assessor.startProfiling { status, sessionId -> heard.add(status to sessionId); done.countDown() })
        assertTrue(done.await(10, TimeUnit.SECONDS))

        assertEquals(1, heard.size)
        assertEquals("TMX_Connection_Error", heard[0].first)
        assertEquals(heard[0].second, assessor.getSessionId())
    }

    @Test
    fun attemptsThatTimeOutTellTheListenerFailedAndGiveTheDefaultId() = runBlocking {
        val assessor = assessor(timeout = 0)
        val heard = Collections.synchronizedList(mutableListOf<String>())

        assertTrue(assessor.startProfiling { status, _ -> heard.add(status) })

        assertEquals(an_2.a(18838), assessor.getSessionId())
        assertEquals(listOf("FAILED"), heard)
    }
}
