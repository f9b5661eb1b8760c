/*
 * Opens customer video's main screen (DemoMainActivity, LauncherActivity's main activity class) as
 * the launch hands it over: the core built the launcher's way (startPelvitorCore), the initializing
 * screen LauncherActivity names (DemoInitializingActivity, from prepareInitializingActivityIntent)
 * opened, which runs the session of the given type against the server as the app's initialization
 * user interactor (a logged-in customer, no interaction yet), and, once the branding's colours are
 * in, the main screen built from the intent that screen starts (goToInteractionActivity), after
 * which the initializing screen stops. A chat's session gets there (GetExistingInteraction, then
 * showInteractionView). A video session does not here: with GetOutOfWorkingHoursState answered {}
 * its channel is closed (PelvitorInteractionInitializer.kt:137-143), and past that its media wait for
 * the server's InteractionInitializedEvent over the push channel (VccWebSocketHandler.ashx;
 * PelvitorInteractionMediaInitializer.kt:61, 92-94), which the MockWebServer does not speak; for
 * video the main screen takes the intent goToInteractionActivity builds (prepareMainActivityIntent
 * with the initializing screen's interactionIntentConfig, VccInitializingActivity.kt:681). Each
 * call's method goes to requests; calls the dispatcher does not name are answered {}.
 */
package com.di

import android.content.Intent
import android.os.Looper
import android.view.View
import com.zennotor.util.di.InjectionCoreContext
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.PelviTorMainActivity
import com.zennotor.vcc.android.activities.initializing.DemoInitializingActivity
import com.zennotor.vcc.android.activities.initializing.VccInitializingActivity
import com.zennotor.vcc.android.activities.main.DemoMainActivity
import com.zennotor.vcc.android.rest.InteractionType
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

fun openMainScreen(server: MockWebServer, requests: MutableList<String>, type: InteractionType = InteractionType.Chat): ActivityController<DemoMainActivity> {
    server.dispatcher = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse {
            val method = request.path!!.substringAfterLast('/')
            requests += method
            return MockResponse().setBody(when (method) {
                "CreateMobileSession" -> """{"SessionId":"s-1","CommunicationId":"c-1","ClientIsAuthenticated":true,"ErrorCode":"None"}"""
                // As a server does, with the VP8 encoder's settings: the session's media branch reads them at once
                // when the settings came first, and without them that read fails the session.
                "GetClientAppSettings" -> """{"MaxChatMessageLength":1000,"FileTransmissionChunkSizes":[1024],
                    "AnnotationHighlighterPenConfig":"","AnnotationArrowSvg":"","MobileVideoEncodingConfig":"{}"}"""
                else -> "{}"
            })
        }
    }
    startPelvitorCore(server, type)
    val style = InjectionCoreContext.getCoreComponent().styleProvider()
    val initializing = Robolectric.buildActivity(DemoInitializingActivity::class.java,
        VccInitializingActivity.prepareInitializingActivityIntent(RuntimeEnvironment.getApplication())).setup()
    var intent: Intent? = null
    awaitOnMain({ "the initializing screen started no main screen with the branding's colours in: $requests" }) {
        intent = intent ?: shadowOf(initializing.get()).nextStartedActivity?.takeIf { it.component?.className == DemoMainActivity::class.java.name }
        (intent != null || type != InteractionType.Chat) && style.fastCustomizationConfig.clientBackgroundColor != null
    }
    if (type == InteractionType.Chat) check("GetExistingInteraction" in requests) { "the session never asked GetExistingInteraction: $requests" }
    // A video session does not get there here (see above): its screen takes the intent goToInteractionActivity would start.
    else intent = PelviTorMainActivity.prepareMainActivityIntent(initializing.get(), initializing.get().interactionIntentConfig)

    initializing.pause()
    val controller = Robolectric.buildActivity(DemoMainActivity::class.java, intent).setup()
    initializing.stop().destroy()
    val shown = if (type == InteractionType.Video) R.id.activity_interaction_main_video_view else R.id.activity_interaction_main_chat_view
    awaitOnMain({ "the main screen did not show its $type view" }) { controller.get().findViewById<View>(shown)?.visibility == View.VISIBLE }
    return controller
}

/** Runs the main looper until done() holds; fails with failure() and the app's threads after the given seconds (ten unless told). */
fun awaitOnMain(failure: () -> String, seconds: Int = 10, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + seconds * 1000L
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < deadline) { failure() + appThreads() }
        Thread.sleep(20)
    }
}

/** The stacks of the threads in customer video's code, so that a stall shows where it waits (none: it ended, e.g. in an error). */
private fun appThreads() = Thread.getAllStackTraces().filterValues { stack -> stack.any { it.className.startsWith("com.zennotor.") } }
    .entries.joinToString("") { (thread, stack) -> "\n${thread.name} ${thread.state}" + stack.take(25).joinToString("") { "\n    at $it" } }
