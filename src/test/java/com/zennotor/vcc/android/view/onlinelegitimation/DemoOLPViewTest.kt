/*
 * Job Z11 (online legitimation by video): the legitimation screen as the UI component injects it,
 * attached to its OLP presenter as it becomes visible; a terms step shows the terms dialog, and the
 * customer's accept sends the checked terms to the server (Terms/AcceptTerms). The session subscribes the
 * legitimation component once an interaction's media are up (PelvitorInteractionInitializer.kt:297);
 * the test stands in for that step and calls subscribeEvents itself.
 */
package com.zennotor.vcc.android.view.onlinelegitimation

import android.app.Activity
import android.os.Looper
import com.di.startPelvitorCore
import com.zennotor.util.di.InjectionCoreContext
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigator
import com.zennotor.vcc.android.dialogs.material.dialog.list.DemoListDialog
import com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent
import com.zennotor.vcc.android.rest.ShowTermsDto
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DemoOLPViewTest {
    private val server = MockWebServer()
    private var screen: DemoOLPView? = null

    @Before
    fun setUp() {
        startPelvitorCore(server)
    }

    @After
    fun tearDown() {
        // As the session's end does: the screen stops the presenter's start timer, and the component's
        // subscriptions are disposed (PelvitorInteractionTerminator).
        screen?.onViewHidden()
        InjectionCoreContext.getCoreComponent().olpComponent().unsubscribeEvents()
        server.shutdown()
    }

    @Test
    fun acceptedTermsAreSentToTheServer() {
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) = MockResponse().setBody("{}")
        }
        // The hint bar's colours, which the session's branding answer sets.
        InjectionCoreContext.getCoreComponent().styleProvider().fastCustomizationConfig.apply {
            clientHintFontColor = "#000000"
            clientHintBackgroundColor = "#ffffff"
        }
        // The session screen (DemoMainActivity) attaches itself as the navigator; it does not start here
        // (its chat view does not inflate), so a navigator that does nothing stands in for it.
        val navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(InteractionNavigator::class.java)) { _, _, _ -> null }
        InjectionCoreContext.getCoreComponent().interactionNavigatorProvider()
            .attachInteractionNavigator(navigator as InteractionNavigator)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        screen = DemoOLPView(activity)
        screen!!.onViewVisible()
        shadowOf(Looper.getMainLooper()).idle()

        // The session subscribes the legitimation component; the interactor joins it a second after
        // attaching (a timer on the computation scheduler), and the component holds the terms till then.
        InjectionCoreContext.getCoreComponent().olpComponent().subscribeEvents()
        // The consultant sends the terms (one optional condition).
        InjectionCoreContext.getCoreComponent().interactionEventAggregator().publish(
            OnlineLegitimationEvent.OnlineLegitimationTermsAndConditionsEvent(ShowTermsDto().apply {
                setTerms(hashMapOf("terms" to false))
                setTermsDisabled(false)
                setReasonOfRejection("reason")
            }))
        val deadline = System.currentTimeMillis() + 5_000
        var dialog: DemoListDialog? = null
        while (dialog == null) {
            if (System.currentTimeMillis() > deadline) fail("the terms dialog was not shown within 5 s")
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            dialog = ShadowDialog.getLatestDialog() as DemoListDialog?
        }
        dialog.positiveButton.performClick()

        var paths = emptyList<String>()
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            server.takeRequest(100, TimeUnit.MILLISECONDS)?.let { paths = paths + it.path!! }
            if (paths.any { it.endsWith("/AcceptTerms") }) return
        }
        fail("AcceptTerms not sent: $paths")
    }
}
