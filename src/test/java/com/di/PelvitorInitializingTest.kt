/*
 * Customer video's session start as the initializing screen drives it (the core built the
 * launcher's way, interactionComponent().initializeSession with the screen as the initialization
 * user interactor): an audio call runs the technical check, asks the customer about the problems
 * it found and then requests the interaction with the check's results; a video call outside
 * the channel's working hours ends with the server's message for the channel; once a chat
 * has started, the service the main screen starts in the background counts the consultant's
 * messages in one unread notification and announces each; a file the consultant sends is
 * fetched in chunks from the server and saved for the files list; the presentation screen's
 * highlighter and cursor buttons switch the annotation tool; the session's flow starts even
 * when it subscribes after the settings have arrived.
 */
package com.di

import android.os.Looper
import com.zennotor.util.di.InjectionCoreContext
import com.zennotor.vcc.android.components.initializing.callbacks.InitializingErrorListener
import com.zennotor.vcc.android.components.initializing.error.PelvitorErrorEvent
import com.zennotor.vcc.android.components.initializing.technicalverification.TechnicalVerificationResults
import com.zennotor.vcc.android.components.initializing.viewcontrol.models.ChangeInteractionTypeDecision
import com.zennotor.vcc.android.components.navigation.InitializationUserInteractor
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.helpers.DeviceInfoHelper
import com.zennotor.vcc.android.feature.interactionView.presentation.PresentationButtonsToolMode
import com.zennotor.vcc.android.feature.interactionView.presentation.PresentationView
import com.zennotor.vcc.android.feature.interactionView.presentation.PresentationViewState
import com.zennotor.vcc.shared.interaction.TechnicalProblem
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.subjects.Subject
import android.content.Intent
import android.widget.TextView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.initializing.DemoInitializationErrorView
import com.zennotor.vcc.android.DemoVccService
import com.zennotor.vcc.android.activities.LauncherActivity
import com.zennotor.vcc.android.events.chat.ConsultantChatMessageReceivedEvent
import com.zennotor.vcc.android.rest.ChatEntryType
import com.zennotor.vcc.android.rest.ChatMessageDto
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.android.rest.SendFileStartedDTO
import com.zennotor.vcc.android.events.files.SendFileStartedDtoEvent
import com.zennotor.vcc.shared.events.CallbackMetaData
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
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
class PelvitorInitializingTest {
    private val server = MockWebServer()
    private val requests = CopyOnWriteArrayList<String>()
    private val asked = mutableListOf<List<TechnicalProblem>>()
    private val errors = mutableListOf<PelvitorErrorEvent>()

    @After
    fun tearDown() {
        // As the app does when its task is removed; nothing of the session keeps running into later tests.
        InjectionCoreContext.getCoreComponent().userActionsNavigator().terminatePelvitor()
        shadowOf(Looper.getMainLooper()).idle()
        server.shutdown()
        // The check's results are kept process-wide.
        DeviceInfoHelper.setNetworkDiagnosticResults(null)
    }

    // A logged-in customer's session; the video channel is closed.
    private fun startSession(type: InteractionType) {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val method = request.path!!.substringAfterLast('/')
                requests += method + " " + request.body.readUtf8()
                return MockResponse().setBody(when (method) {
                    "CreateMobileSession" -> """{"SessionId":"s-1","CommunicationId":"c-1","ClientIsAuthenticated":true,"ErrorCode":"None"}"""
                    // With the VP8 encoder's settings, as in openMainScreen.
                    "GetClientAppSettings" -> """{"MaxChatMessageLength":1000,"FileTransmissionChunkSizes":[1024],"MobileVideoEncodingConfig":"{}"}"""
                    "GetClientTextResources" -> """{"Entries":{"MobileConversationUnreadMessagesInfo":"{0} new messages"}}"""
                    "GetFileChunk" -> """{"Bytes":"JVBERg=="}"""
                    "GetOutOfWorkingHoursState" -> """{"ChannelUnavailableMessage":"Video from 8:00","IsChatChannelAvailable":true,
                        "IsAudioChannelAvailable":true,"IsVideoChannelAvailable":false,"ChatRemainingWorkingTimeInSeconds":null}"""
                    else -> "{}"
                })
            }
        }
        startPelvitorCore(server)
        val interaction = InjectionCoreContext.getCoreComponent().interactionComponent()
        interaction.attachInitializingErrorListener(object : InitializingErrorListener {
            override fun onInitializingError(event: PelvitorErrorEvent) { errors += event }
        })
        interaction.initializationUserInteractor = object : InitializationUserInteractor {
            override fun shouldChangeConnectionType() = Single.just(ChangeInteractionTypeDecision.DontChange)
            override fun shouldConnectToExistingInteraction() = Single.just(true)
            override fun shouldInitializationContinueAfterTechnicalVerification(technicalVerificationResults: TechnicalVerificationResults): Single<Boolean> {
                asked += technicalVerificationResults.technicalProblems
                return Single.just(true)
            }
        }
        interaction.initializeSession(type)
    }

    private fun waitFor(done: () -> Boolean) = awaitOnMain({ "not done after 30 s; the server was asked: $requests" }, 30, done)

    @Test
    fun aChatWhoseFlowSubscribesAfterTheSettingsArrivedStillStarts() {
        // The session initializer's flow branch waits on a subject that the settings branch ends: hold
        // that branch's subscription back until the settings are in, as a slow thread hop would.
        RxJavaPlugins.setOnObservableSubscribe { source, observer ->
            if (source is Subject<*> && Looper.myLooper() != Looper.getMainLooper() &&
                Thread.currentThread().stackTrace.any { it.className.endsWith(".ObservableFlatMapCompletableCompletable") }) {
                val until = System.currentTimeMillis() + 10_000
                while (!source.hasComplete() && System.currentTimeMillis() < until) Thread.sleep(10)
            }
            observer
        }
        try {
            startSession(InteractionType.Chat)
            waitFor { requests.any { it.startsWith("GetExistingInteraction ") } }
        } finally {
            RxJavaPlugins.setOnObservableSubscribe(null)
        }
    }

    @Test
    fun anAudioCallAsksAboutTheCheckedProblemsThenRequestsTheInteraction() {
        startSession(InteractionType.Audio)
        waitFor { requests.any { it.startsWith("CreateInteraction ") } }

        // Robolectric's network is a mobile one.
        assertEquals(listOf(listOf(TechnicalProblem.MOBILE_DATA_CONNECTION)), asked)
        val create = requests.single { it.startsWith("CreateInteraction ") }
        // The engine the check chose (5: VP8 over TCP, with no WebRTC and no WebSocket answer), audio.
        assertTrue(create, create.contains("""ClientMediaEngine\":\"5\"""") && create.contains("""MediumType\":\"A\""""))
    }

    @Test
    fun aVideoCallOutOfWorkingHoursShowsTheChannelsMessage() {
        startSession(InteractionType.Video)
        waitFor { errors.isNotEmpty() }

        assertEquals(listOf("Video from 8:00"), errors.map { it.message })
        assertTrue(asked.isEmpty() && requests.none { it.startsWith("CreateInteraction ") })
    }

    @Test
    fun theErrorViewShowsTheChannelsMessageUnderItsHeader() {
        startSession(InteractionType.Video)
        waitFor { errors.isNotEmpty() }

        val view = DemoInitializationErrorView(RuntimeEnvironment.getApplication())
        view.setErrorReasonText(errors[0])

        assertEquals("Video from 8:00", view.findViewById<TextView>(R.id.initializing_error_subheader)!!.text.toString())
    }

    @Test
    fun consultantMessagesInTheBackgroundShowOneUnreadNotification() {
        startSession(InteractionType.Chat)
        val core = InjectionCoreContext.getCoreComponent()
        // The session stores the server's texts on an IO thread of its own: wait for them too.
        waitFor { requests.any { it.startsWith("GetExistingInteraction ") } &&
            core.textResourcesProvider().getText(ApplicationTextResourcesKey.MobileConversationUnreadMessagesInfo) == "{0} new messages" }
        // What the main screen starts when it goes to the background.
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(DemoVccService::class.java,
            Intent(app, LauncherActivity.AndroidComponentProvider.vccServiceClass)).create().startCommand(0, 1).get()

        repeat(2) {
            core.interactionEventAggregator().publish(ConsultantChatMessageReceivedEvent(
                ChatMessageDto().apply { id = it.toLong(); message = "Hello"; absoluteTime = Date(); type = ChatEntryType.ChatMessage }, CallbackMetaData()))
            shadowOf(Looper.getMainLooper()).idle()
        }

        val notification = shadowOf(service.notificationManager).getNotification(1338)
        assertEquals("2 new messages", shadowOf(notification).contentText)
        assertEquals(2, shadowOf(app).broadcastIntents.count { it.action == "com.example.pelvitor.android.newmessage" })
    }

    @Test
    fun aFileTheConsultantSendsIsDownloadedAndSaved() {
        startSession(InteractionType.Chat)
        waitFor { requests.any { it.startsWith("GetExistingInteraction ") } }
        // Built by the screens' injection; it subscribes on the main thread.
        val files = InjectionCoreContext.getCoreComponent().fileDownloadManager()
        shadowOf(Looper.getMainLooper()).idle()

        InjectionCoreContext.getCoreComponent().interactionEventAggregator().publish(SendFileStartedDtoEvent(SendFileStartedDTO().apply {
            fileId = "f-1"; name = "offer"; extension = ".pdf"; size = 4; sendDate = Date()
        }))
        waitFor { files.getSavedFile("f-1") != null && requests.any { it.startsWith("FileSendingFinished ") } }

        assertTrue(requests.any { it.startsWith("GetFileChunk ") && it.contains("f-1") })
        assertEquals(listOf("offer.pdf" to "%PDF"), files.getSavedFiles()!!.map { it.name to it.readText() })
    }

    @Test
    fun theHighlighterAndCursorButtonsSwitchTheAnnotationToolOfThePresentationScreen() {
        startSession(InteractionType.Chat)
        waitFor { requests.any { it.startsWith("GetExistingInteraction ") } }
        val presenter = InjectionCoreContext.getCoreComponent().presentationPresenter()
        val tools = mutableListOf<PresentationButtonsToolMode>()
        val view = object : PresentationView { override fun render(viewState: PresentationViewState) { tools += viewState.toolMode } }
        presenter.attach(view)
        shadowOf(Looper.getMainLooper()).idle()
        val before = tools.lastOrNull() ?: PresentationButtonsToolMode.Cursor

        // The first click may not be rendered (the presenter's subscription to the interactor's
        // events may not be in place yet): click again until the tool is shown (up to 30 s).
        waitFor {
            if (tools.lastOrNull() != PresentationButtonsToolMode.Highlighter) presenter.onHighlighterClicked()
            tools.lastOrNull() == PresentationButtonsToolMode.Highlighter
        }
        val drawing = tools.last()
        presenter.onCursorClicked()
        waitFor { tools.last() == PresentationButtonsToolMode.Cursor }

        assertEquals(listOf(PresentationButtonsToolMode.Cursor, PresentationButtonsToolMode.Highlighter, PresentationButtonsToolMode.Cursor),
            listOf(before, drawing, tools.last()))
        presenter.detach(view)
    }
}
