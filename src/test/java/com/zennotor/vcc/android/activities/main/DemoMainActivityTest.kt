/*
 * Customer video's main screen: DemoMainActivity, which LauncherActivity
 * names as the main activity class, opens on a chat's session with the intent the initializing
 * screen hands over (openMainScreen); it holds its chat, video, presentation and
 * legitimation views, shows the chat and hides the video and presentation.
 */
package com.zennotor.vcc.android.activities.main

import android.os.Looper
import android.view.View
import com.di.openMainScreen
import com.zennotor.util.di.InjectionCoreContext
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.view.chat.DemoChatView2
import com.zennotor.vcc.android.view.onlinelegitimation.DemoOLPView
import com.zennotor.vcc.android.view.presentation.DemoPresentationView2
import com.zennotor.vcc.android.view.video.DemoVideoView2
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DemoMainActivityTest {
    private val server = MockWebServer()

    @After
    fun tearDown() {
        InjectionCoreContext.getCoreComponent().userActionsNavigator().terminatePelvitor()
        shadowOf(Looper.getMainLooper()).idle()
        server.shutdown()
    }

    @Test
    fun theMainScreenOpensOnTheChat() {
        val controller = openMainScreen(server, CopyOnWriteArrayList())
        val activity = controller.get()
        val chat = activity.findViewById<View>(R.id.activity_interaction_main_chat_view)!!
        val video = activity.findViewById<View>(R.id.activity_interaction_main_video_view)!!
        val presentation = activity.findViewById<View>(R.id.activity_interaction_main_presentation_view)!!

        assertTrue(chat is DemoChatView2 && video is DemoVideoView2 && presentation is DemoPresentationView2)
        assertTrue(activity.findViewById<View>(R.id.activity_interaction_main_layout_demo_onlinelegitimation_view) is DemoOLPView)
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(chat, video, presentation).map { it.visibility })
        controller.pause().stop().destroy()
    }
}
