/*
 * Customer video's session pieces as the launcher joins them (InjectionContext.constructDependencies
 * on the launch configuration, the core's controllers as the main screen subscribes them): a hold
 * reported by the server reaches the waiting screen's listener; the chat summary PDF is
 * fetched from the summary service and saved for the summary screen; a consultant's proposal
 * to switch to video asks the screen and the customer's refusal goes back to the server; the
 * call's statistics reach the on-screen debug view; the audio screen's speaker button turns
 * the speakerphone on in the screen's state; the legitimation step's request to maximize the
 * camera preview reaches the video screen's state.
 */
package com.di

import android.os.Looper
import com.zennotor.util.di.InjectionCoreContext
import com.zennotor.vcc.android.components.interaction.callbacks.InteractionChangedListener
import com.zennotor.vcc.android.components.interaction.callbacks.InteractionHoldListener
import com.zennotor.vcc.android.events.av.OnScreenDebugEvent
import com.zennotor.vcc.android.feature.interactionView.video.BaseVideoViewState
import com.zennotor.vcc.android.feature.interactionView.video.VideoView
import com.zennotor.vcc.android.feature.interactionView.audio.AudioView
import com.zennotor.vcc.android.feature.interactionView.audio.BaseAudioViewState
import com.zennotor.vcc.android.helpers.DeviceInfoHelper
import com.zennotor.vcc.shared.interaction.NetworkDiagnosticResults
import com.zennotor.vcc.android.events.hold.InteractionOnHoldEvent
import com.zennotor.vcc.business.onscreendebug.ScreenDebugManager
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.GeneralScreenDebugInfo
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.WebRtcGeneralScreenDebugInfo
import io.reactivex.schedulers.Schedulers
import java.io.File
import com.zennotor.vcc.android.events.interaction.type.ChangeInteractionTypePermissionRequestedEvent
import com.zennotor.vcc.android.rest.ChangeInteractionTypeDTO
import com.zennotor.vcc.android.rest.ClientMediaEngine
import com.zennotor.vcc.android.rest.InteractionType
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PelvitorSessionTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        startPelvitorCore(server)
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    // The REST call waits on the network client, which hands its answer over through the main looper.
    private fun nextRequest(): RecordedRequest {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            server.takeRequest(100, TimeUnit.MILLISECONDS)?.let { return it }
        }
        throw AssertionError("no request reached the server")
    }

    @Test
    fun aHoldFromTheServerReachesTheWaitingScreen() {
        val core = InjectionCoreContext.getCoreComponent()
        val hold = core.holdController()
        hold.subscribeEvents()
        var holds = 0
        hold.attachInteractionHoldListener(object : InteractionHoldListener {
            override fun onInteractionHold() { holds++ }
        })

        core.interactionEventAggregator().publish(InteractionOnHoldEvent())
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, holds)
        hold.unsubscribeEvents()
    }

    @Test
    fun theChatSummaryPdfIsSavedFromTheSummaryService() {
        server.enqueue(MockResponse().setBody("""{"PdfFile":"JVBERg=="}"""))

        val files = InjectionCoreContext.getCoreComponent().summaryChatFileExecutor().getChatSummaryFiles()
            .subscribeOn(Schedulers.io()).test()
        assertTrue(nextRequest().path!!.endsWith("/GetPdfSummary"))
        repeat(50) { if (files.values().isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) } }

        files.assertNoErrors()
        val pdf = File(files.values().single().first())
        assertEquals("conversation.pdf", pdf.name)
        assertEquals("%PDF", pdf.readText())
    }

    @Test
    fun callStatisticsReachTheOnScreenDebugView() {
        val core = InjectionCoreContext.getCoreComponent()
        val debug = core.onScreenDebugManager()
        // The debug lines name the media engine that the technical check measured.
        DeviceInfoHelper.setNetworkDiagnosticResults(NetworkDiagnosticResults().apply { clientMediaEngine = ClientMediaEngine.WebRtcTls })
        debug.initialize()
        val shown = mutableListOf<String>()
        debug.attachVideoQualityListener(object : ScreenDebugManager.ChangeListener {
            override fun onScreenDebugChange(generalScreenDebugInfo: GeneralScreenDebugInfo) { shown += generalScreenDebugInfo.messages() }
        })

        core.interactionEventAggregator().publish(OnScreenDebugEvent(WebRtcGeneralScreenDebugInfo(
            25, 32, 800, 640, 480, 15, 32, 400, 320, 240, 1000, 1000, directionId = "down")))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(shown.toString(), shown.any { it.startsWith("vRecFrmWxH:") && it.contains("640x480") })
        assertTrue(shown.toString(), shown.any { it.startsWith("conn:") && it.contains("WebRtcTls") })
        debug.dispose()
        DeviceInfoHelper.setNetworkDiagnosticResults(null)
    }

    @Test
    fun theSpeakerButtonTurnsTheSpeakerphoneOnInTheAudioScreensState() {
        val presenter = InjectionCoreContext.getCoreComponent().audioPresenter()
        val states = mutableListOf<BaseAudioViewState>()
        var ticks = 0
        val view = object : AudioView {
            override fun render(viewState: BaseAudioViewState) { states += viewState }
            override fun onTimerUpdated(duration: String) { ticks++ }
        }
        presenter.attach(view)
        // The presenter subscribes to the interactor's latest model on a computation thread; the call
        // timer's ticks (each second) show that it has, so the next model is not replaced unseen.
        awaitOnMain({ "the call timer never reached the screen" }) { ticks > 0 }
        val before = states.lastOrNull()?.speakerphoneEnabled ?: false

        presenter.onChangeSpeakerOutput()
        // The new state reaches the view asynchronously (the presenter's models pass a computation thread).
        awaitOnMain({ "the speakerphone was not shown on: ${states.map { it.speakerphoneEnabled }}" }) { states.lastOrNull()?.speakerphoneEnabled == true }

        assertEquals(listOf(false, true), listOf(before, states.last().speakerphoneEnabled))
        presenter.detach(view)
    }

    @Test
    fun theLegitimationStepMaximizesTheCameraPreviewOfTheVideoScreen() {
        val core = InjectionCoreContext.getCoreComponent()
        val presenter = core.videoPresenter()
        val states = mutableListOf<BaseVideoViewState>()
        var ticks = 0
        val view = object : VideoView {
            override fun render(viewState: BaseVideoViewState) { states += viewState }
            override fun onTimerUpdated(duration: String) { ticks++ }
        }
        presenter.attach(view)
        // The presenter subscribes to the interactor's latest model on a computation thread; the call
        // timer's ticks (each second) show that it has, so the next model is not replaced unseen.
        awaitOnMain({ "the call timer never reached the screen" }) { ticks > 0 }
        val before = states.lastOrNull()?.previewMaximized ?: false

        core.olpComponent().requestCameraPreviewChange(true)
        awaitOnMain({ "the preview was not shown maximized: ${states.map { it.previewMaximized }}" }) { states.last().previewMaximized }

        assertEquals(listOf(false, true), listOf(before, states.last().previewMaximized))
        presenter.detach(view)
    }

    @Test
    fun aRefusedSwitchToVideoIsSentToTheServer() {
        val core = InjectionCoreContext.getCoreComponent()
        val upgrade = core.upgradeController()
        upgrade.subscribeEvents()
        val asked = mutableListOf<InteractionType>()
        upgrade.attachInteractionChangedListener(object : InteractionChangedListener {
            override fun askUserForInteractionTypeChange(interactionType: InteractionType) { asked += interactionType }
            override fun updateInteractionType(interactionType: InteractionType, previousInteractionType: InteractionType) {}
            override fun clearAllNewChatMessageNotifications() {}
            override fun onInteractionChanged() {}
        })
        server.enqueue(MockResponse().setBody("{}"))

        core.interactionEventAggregator().publish(ChangeInteractionTypePermissionRequestedEvent(
            ChangeInteractionTypeDTO().apply { newInteractionType = InteractionType.Video }))
        shadowOf(Looper.getMainLooper()).idle()
        upgrade.declineInteractionChange()

        assertEquals(listOf(InteractionType.Video), asked)
        val request = nextRequest()
        assertTrue(request.path!!.endsWith("/DecideOnInteractionTypeChangePermission"))
        val body = request.body.readUtf8()
        assertTrue(body, body.contains("""\"Allow\":false"""))
        upgrade.unsubscribeEvents()
    }
}
