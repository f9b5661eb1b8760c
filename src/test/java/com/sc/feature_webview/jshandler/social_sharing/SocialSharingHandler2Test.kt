/*
 * A share request from the page without a message or url field still goes on to the share task.
 */
package com.sc.feature_webview.jshandler.social_sharing

import android.app.Application
import com.sc.feature_melvavo.stub
import com.sc.securewebview.jsbridge.BridgeInterface
import com.sc.securewebview.jsbridge.CallBackFunction
import crypto.StringLookup
import java.util.concurrent.ExecutorService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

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
}
