/*
 * The shell's chat screen as the app starts it: MEPChatActivity.startChatByBinderId's intent (from
 * the application context) opens the declared activity, which lays out its header and, with the
 * chat client started but nobody signed in (no client delegate), closes itself as its onCreate does.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity

import android.app.Application
import android.os.Looper
import android.widget.LinearLayout
import com.belrazo.sdk.ChatClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MEPChatActivityTest {

    @After
    fun stop() = MEPAppConfig.setContext(null)

    @Test
    fun withNobodySignedInTheChatScreenClosesItself() {
        val app = RuntimeEnvironment.getApplication()
        ChatClient.initialize(app)
        ChatClient.setupDomain("localhost", null, null, null)
        MEPAppConfig.setContext(app) // as the shell's start (MEPAppConfig.isMEPSDKInitialsed) keeps it

        MEPChatActivity.startChatByBinderId(app, "binder-1")

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MEPChatActivity::class.java.name, intent.component!!.className)
        assertEquals("binder-1", intent.getStringExtra("binderid"))
        val activity = Robolectric.buildActivity(MEPChatActivity::class.java, intent).create().get()
        assertNotNull(activity.findViewById<LinearLayout>(R.id.chat_title_layout))
        shadowOf(Looper.getMainLooper()).idle() // finishActivity posts the finish
        assertTrue(activity.isFinishing)
    }
}
