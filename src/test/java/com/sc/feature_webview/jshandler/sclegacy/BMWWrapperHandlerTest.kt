/*
 * A call whose activity cannot be started: the page gets the failure and no success after it.
 */
package com.sc.feature_webview.jshandler.sclegacy

import android.app.Application
import android.content.ActivityNotFoundException
import androidx.fragment.app.FragmentActivity
import com.sc.feature_melvavo.stub
import com.sc.feature_webview.jsbridge.BridgeInterface
import com.sc.feature_webview.jsbridge.CallBackFunction
import eqwhbtf.an_2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BMWWrapperHandlerTest {

    @Test
    fun anActivityThatCannotBeStartedIsAnsweredWithTheFailureOnly() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val answers = mutableListOf<String>()
        val bridge = stub<BridgeInterface> { name, _ ->
            when (name) {
                "getActivity" -> activity
                "startActivityForResult" -> throw ActivityNotFoundException("no activity")
                else -> null
            }
        }

        BMWWrapperHandler(bridge).handler(an_2.a(8254), "[]", object : CallBackFunction {
            override fun success(responseData: Any?) { answers.add("success") }
            override fun failed(responseData: Any?) { answers.add("failed") }
        })

        assertEquals(listOf("failed"), answers)
    }
}
