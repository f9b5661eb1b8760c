/*
 * Online legitimation by video: on the main screen (DemoMainActivity, opened on a video
 * session by openMainScreen), the consultant's start of the legitimation makes the screen, the
 * session's navigator, show its legitimation view (kept only on the video screen), which attaches to its OLP presenter as it becomes visible; a terms
 * step shows the terms dialog, a later terms step updates the list of that same dialog, and the
 * customer's accept sends the checked terms to the server (Terms/AcceptTerms). The session
 * subscribes the legitimation component once an interaction's media are up
 * (PelvitorInteractionInitializer.kt:297); the test stands in for that step and calls
 * subscribeEvents itself.
 */
package com.zennotor.vcc.android.view.onlinelegitimation

import android.os.Looper
import android.view.View
import com.di.awaitOnMain
import com.di.openMainScreen
import com.zennotor.util.di.InjectionCoreContext
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.dialogs.material.dialog.list.DemoListDialog
import com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.rest.ShowTermsDto
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DemoOLPViewTest {
    private val server = MockWebServer()
    private val requests = CopyOnWriteArrayList<String>()
    private var screen: DemoOLPView? = null

    @After
    fun tearDown() {
        // As the session's end does: the screen stops the presenter's start timer, and the component's
        // subscriptions are disposed (PelvitorInteractionTerminator).
        screen?.onViewHidden()
        InjectionCoreContext.getCoreComponent().olpComponent().unsubscribeEvents()
        InjectionCoreContext.getCoreComponent().userActionsNavigator().terminatePelvitor()
        shadowOf(Looper.getMainLooper()).idle()
        server.shutdown()
    }

    @Test
    fun acceptedTermsAreSentToTheServer() {
        showTermsDialog()
        (ShadowDialog.getLatestDialog() as DemoListDialog).positiveButton.performClick()

        awaitOnMain({ "AcceptTerms not sent: $requests" }) { "AcceptTerms" in requests }
    }

    @Test
    fun aLaterTermsEventUpdatesTheTermsDialogList() {
        showTermsDialog()
        val dialog = ShadowDialog.getLatestDialog() as DemoListDialog

        // The consultant sends the terms again with an added obligatory condition; the open terms
        // dialog, not another one, lists both.
        InjectionCoreContext.getCoreComponent().interactionEventAggregator().publish(termsEvent(linkedMapOf("terms" to false, "privacy" to true)))

        awaitOnMain({ "the terms dialog lists ${dialog.listAdapter.items.map { it.label }}" }) {
            dialog.listAdapter.items.map { it.label } == listOf("terms", "* privacy")
        }
    }

    /** Opens the main screen, starts the legitimation and waits for the terms dialog of one optional condition. */
    private fun showTermsDialog() {
        val activity = openMainScreen(server, requests, InteractionType.Video).get()
        val core = InjectionCoreContext.getCoreComponent()
        // The session subscribes the legitimation component; the consultant starts the legitimation,
        // and the main screen, as the navigator, shows its legitimation view.
        core.olpComponent().subscribeEvents()
        core.interactionEventAggregator().publish(OnlineLegitimationEvent.OnlineLegitimationBeginProcess)
        val view = activity.findViewById<View>(R.id.activity_interaction_main_layout_demo_onlinelegitimation_view) as DemoOLPView
        awaitOnMain({ "the legitimation view was not shown" }) { view.visibility == View.VISIBLE }
        screen = view

        // The consultant sends the terms (one optional condition); the interactor joins the component a
        // second after attaching (a timer on the computation scheduler), which holds them till then.
        core.interactionEventAggregator().publish(termsEvent(hashMapOf("terms" to false)))
        awaitOnMain({ "the terms dialog was not shown" }) { ShadowDialog.getLatestDialog() is DemoListDialog }
    }

    /** The consultant's terms, each condition's name with whether it is obligatory. */
    private fun termsEvent(terms: HashMap<String, Boolean>) =
        OnlineLegitimationEvent.OnlineLegitimationTermsAndConditionsEvent(ShowTermsDto().apply {
            setTerms(terms)
            setTermsDisabled(false)
            setReasonOfRejection("reason")
        })
}
