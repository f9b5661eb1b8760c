/*
 * Behaviour data uploaded when a web journey asks for it (P4): the bridge's TMX handler (registered
 * by Bridge under its name) checks the location permission through the bridge and hands its
 * upload action to the session handler that MainActivity puts on TmxSessionHolder, whose
 * sendLandaLioData posts the profiler's behaviour data (TMXRiskAssessor; the vendor's host is a
 * stand-in, so the session handler here counts the uploads). Without the permission the page gets
 * the failure and nothing is uploaded. The action and permission names are hidden strings, so the
 * test passes the app's own lookups.
 */
package com.sc.feature_webview.jshandler.tmx

import android.app.Application
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.tmx2.MockTmxSessionHandler
import app.tmx2.TmxSessionHandler
import app.tmx2.TmxSessionHolder
import bridge.contract.BridgeResult
import com.sc.feature_webview.jsbridge.BridgeInterfaceImpl
import com.sc.feature_webview.jsbridge.CallBackFunction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import strings.StringLookup

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TmxBehaviourUploadTest {

    private var uploads = 0
    private val answers = mutableListOf<String>()
    private val callback = object : CallBackFunction {
        override fun success(responseData: Any?) { answers.add("success") }
        override fun failed(responseData: Any?) { answers.add("failed") }
    }

    @After
    fun restore() {
        TmxSessionHolder.handler = MockTmxSessionHandler
    }

    private fun webPageAsksForTheUpload(permitted: Boolean) {
        TmxSessionHolder.handler = object : TmxSessionHandler by MockTmxSessionHandler {
            override fun sendLandaLioData() { uploads++ }
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        // The bridge registers its result launchers on the page's fragment before it is created.
        val handler = TmxHandler(BridgeInterfaceImpl(fragment))
        activity.supportFragmentManager.beginTransaction().add(fragment, "web").commitNow()
        if (permitted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StringLookup.get(17728))
        handler.handler(StringLookup.get(17720), "", callback)
        if (!permitted) handler.onRequestPermissionsResult(BridgeResult(null, -1, mapOf(StringLookup.get(17728) to false)))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun thePagesUploadActionUploadsTheBehaviourData() {
        webPageAsksForTheUpload(permitted = true)
        assertEquals(1, uploads)
    }

    @Test
    fun withoutThePermissionThePageGetsTheFailureAndNothingIsUploaded() {
        webPageAsksForTheUpload(permitted = false)
        assertEquals(0, uploads)
        assertEquals(listOf("failed"), answers)
    }
}
