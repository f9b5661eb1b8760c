/*
 * An Ember page asks for device profiling through the bridge: EmberTmxHandler's profile action
 * builds the options from the page's JSON and runs the SDK that MainActivity's TMXRiskAssessor set
 * up; the profiling host (the stand-in) is never reached, so TmxProfileCallback hands the page the
 * failure status. Data the action cannot read is answered with the JSON error at once.
 */
package com.sc.feature_ember.jshandler.tmx

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.tmx2.MockTmxSessionHandler
import app.tmx2.TmxRiskAssessmentConfig
import app.tmx2.TmxSessionHolder
import com.sc.core_frm.TMXRiskAssessor
import com.sc.core_starter.startManifestKoin
import com.sc.feature_webview.jsbridge.BridgeInterfaceImpl
import com.sc.securewebview.jsbridge.CallBackFunction
import eqwhbtf.an_2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmberTmxHandlerTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val answers = Collections.synchronizedList(mutableListOf<String>())
    private val answered = CountDownLatch(1)
    private val callback = object : CallBackFunction {
        override fun success(responseData: Any?) {
            answers.add("success " + responseData)
            answered.countDown()
        }

        override fun failed(responseData: Any?) {
            answers.add("failed " + responseData)
            answered.countDown()
        }
    }

    @Before
    fun start() {
        startManifestKoin(RuntimeEnvironment.getApplication())
        // As MainActivity does: the assessor becomes the session handler and sets up the SDK.
        val assessor = TMXRiskAssessor(TmxRiskAssessmentConfig(timeout = 5))
        TmxSessionHolder.handler = assessor
        assessor.attachActivity(activity)
    }

    @After
    fun stop() {
        TmxSessionHolder.handler = MockTmxSessionHandler
        stopKoin()
    }

    private fun handler() = EmberTmxHandler(BridgeInterfaceImpl(Fragment()), activity)

    @Test
    fun profilingAnUnreachableHostAnswersThePageWithTheFailureStatus() {
        handler().handler(an_2.a(447), "[\"S-1\", [\"a\", \"b\"]]", callback)

        assertTrue(answered.await(10, TimeUnit.SECONDS))
        assertEquals(listOf("failed TMX_Connection_Error"), answers)
    }

    @Test
    fun attributesThatAreNoArrayAreAnsweredWithTheJsonError() {
        handler().handler(an_2.a(447), "[\"S-1\", \"a\"]", callback)

        assertEquals(1, answers.size)
        assertTrue(answers[0], answers[0].startsWith("failed ") && answers[0].contains("JSONArray"))
    }
}
