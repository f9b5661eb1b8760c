/*
 * A share request from the page without a message or url field still goes on to the share task.
 */
package com.sc.feature_webview.jshandler.social_sharing

import android.app.Application
import com.sc.feature_melvavo.stub
import com.sc.securewebview.SecureWebView
import com.sc.securewebview.jsbridge.BridgeInterface
import com.sc.securewebview.jsbridge.CallBackFunction
import crypto.StringLookup
import java.util.concurrent.ExecutorService
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SocialSharingHandler2Test {

    @Test
    fun aShareWithoutMessageOrUrlIsHandedToTheShareTask() {
        val tasks = mutableListOf<Any?>()
        val pool = stub<ExecutorService> { name, args -> if (name == "execute") tasks.add(args[0]) else null }
        val bridge = stub<BridgeInterface> { name, _ -> if (name == "getThreadPool") pool else null }

        SocialSharingHandler2(bridge).handler(StringLookup.decode(19956), "[{}]", stub<CallBackFunction>())

        assertEquals(1, tasks.filterIsInstance<ShareTask2>().size)
    }

    @Test
    fun aShareWhoseFileCannotBePreparedFailsOnceAndLaunchesNoShare() {
        // The external storage is in the state the share directory needs.
        ShadowEnvironment.setExternalStorageState(StringLookup.decode(19924))
        val context = RuntimeEnvironment.getApplication()
        val posted = mutableListOf<Runnable>()
        val webView = object : SecureWebView(context) {
            override fun post(action: Runnable): Boolean = posted.add(action)
        }
        val pool = stub<ExecutorService> { name, args -> if (name == "execute") (args[0] as Runnable).run() else null }
        val bridge = stub<BridgeInterface> { name, _ ->
            when (name) {
                "getThreadPool" -> pool
                "getContext" -> context
                "getHostWebView" -> webView
                else -> null
            }
        }
        val answers = mutableListOf<String>()

        // The page's file entry (under the app's own key) is neither a data URL nor a file, so
        // it cannot be written.
        val request = JSONArray().put(JSONObject().put(StringLookup.decode(19960), JSONArray().put("plain text")))
        SocialSharingHandler2(bridge).handler(
            StringLookup.decode(19956), request.toString(),
            stub<CallBackFunction> { name, _ -> answers.add(name).let { null } }
        )

        assertEquals(listOf("failed"), answers)
        assertEquals(emptyList<Runnable>(), posted)
    }
}
