/*
 * Demo variant of the main interaction screen that shows a second set of demo views in step with
 * the base-class views. In onCreate it first lets the superclass run, then fills the superclass
 * members from the shared UI component, then registers itself as a visibility listener on the base
 * chat, audio, video and presentation views. Each visible or hidden callback is copied onto the
 * matching demo view bound by id, and unsubscribeTokens removes those listeners again. Dialogs,
 * authentication prompts and close decisions are handed to popupRenderingComponent, and the online
 * legitimation view is shown or hidden by onScreenChanged, startOlpProcess and closeOlpProcess.
 */
package com.zennotor.vcc.android.activities.main

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.olp.components.DaggerLibuiComponent
import dagger.internal.Preconditions
import io.reactivex.Single
import timber.log.Timber
import com.di.InjectionContext
import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.BaseInteractionVccActivity_MembersInjector
import com.zennotor.vcc.android.activities.PelviTorMainActivity
import com.zennotor.vcc.android.activities.PelviTorMainActivity_MembersInjector
import com.zennotor.vcc.android.activities.VccBaseActivity_MembersInjector
import com.zennotor.vcc.android.activities.audio.contract.BaseAudioView
import com.zennotor.vcc.android.activities.chat.contract.BaseChatView
import com.zennotor.vcc.android.activities.hold.contract.BaseHoldView
import com.zennotor.vcc.android.activities.onlinelegitimation.BaseOLPView
import com.zennotor.vcc.android.activities.presentation.contract.BasePresentationView
import com.zennotor.vcc.android.activities.video.contract.BaseVideoView
import com.zennotor.vcc.android.components.initializing.error.PelvitorErrorEvent
import com.zennotor.vcc.android.dialogs.files.NewDemoFilesDialog
import com.zennotor.vcc.android.feature.interactionView.navigation.ApplicationNavigator
import com.zennotor.vcc.android.feature.interactionView.navigation.ScreenType
import com.zennotor.vcc.android.rest.InteractionStatusCode
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.view.audio.DemoAudioView2
import com.zennotor.vcc.android.view.chat.DemoChatView2
import com.zennotor.vcc.android.view.presentation.DemoPresentationView2
import com.zennotor.vcc.android.view.video.DemoVideoView2
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

/**
 * Implements the four visibility listener interfaces so that it can register itself on the base
 * views. Each callback then sets the matching demo view's visibility, so a base view and its demo
 * view show and hide together.
 */
class DemoMainActivity : PelviTorMainActivity(),
    BaseChatView.ChatViewVisibilityListener,
    BaseAudioView.AudioViewVisibilityListener,
    BaseVideoView.VideoViewVisibilityListener,
    BasePresentationView.PresentationViewVisibilityListener {

    /**
     * The four demo views are looked up by layout id through the bindView delegate. They are
     * separate from the base views stored in initMainActivityViews, whose layout ids end in
     * _deprecated, and they change only through the listener callbacks below.
     */
    private val demoChatView: DemoChatView2 by bindView(R.id.activity_interaction_main_chat_view)
    private val demoAudioView: DemoAudioView2 by bindView(R.id.activity_interaction_main_layout_demo_audio_view)
    private val demoVideoView: DemoVideoView2 by bindView(R.id.activity_interaction_main_video_view)
    private val demoPresentationView: DemoPresentationView2 by bindView(R.id.activity_interaction_main_presentation_view)
    /**
     * Assigned only in initMainActivityViews. onScreenChanged, startOlpProcess and closeOlpProcess
     * read it, so reaching any of them before that assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onlineLegitimationView: BaseOLPView
    /**
     * Holds the dialog returned by the most recent showReconnectDialog call so that
     * hideReconnectDialog can dismiss it. It stays null until the first reconnect.
     */
    private var reconnectDialog: Dialog? = null

    /**
     * super.onCreate runs before the members are filled in, so the superclass onCreate cannot rely
     * on anything injected below. addProxyForMvp comes last, after injection has finished.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each member is filled in by passing this activity and a value from the UI component's
        // coreComponent to the matching MembersInjector setter. Preconditions.checkNotNull throws
        // a NullPointerException with the given message if a component method returns null, so a
        // missing binding stops onCreate at once.
        Timber.d("onCreate, class: ${this::class.java.name}, bundle: $savedInstanceState")
        (InjectionContext.getUiComponent() as DaggerLibuiComponent).let { uiComponent ->
            VccBaseActivity_MembersInjector.injectInteractionObject(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.interactionObject(),
                    "Cannot return null from a non-@Nullable component method"))
            VccBaseActivity_MembersInjector.injectInteractionEventAggregator(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.interactionEventAggregator(),
                    "Cannot return null from a non-@Nullable component method"))
            VccBaseActivity_MembersInjector.injectApplicationErrorEventStream(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.applicationErrorEvent(),
                    "Cannot return null from a non-@Nullable component method"))
            VccBaseActivity_MembersInjector.injectRemoteLoggerErrorActivityEventStream(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.remoteLoggerErrorActivityEventStream(),
                    "Cannot return null from a non-@Nullable component method"))
            VccBaseActivity_MembersInjector.injectVccStatisticsAggregator(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.vccStatisticsAggregator(),
                    "Cannot return null from a non-@Nullable component method"))
            VccBaseActivity_MembersInjector.injectApplicationConfigurationProvider(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.clientApplicationConfigurationProvider(),
                    "Cannot return null from a non-@Nullable component method"))
            VccBaseActivity_MembersInjector.injectTextResourcesProvider(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.textResourcesProvider(),
                    "Cannot return null from a non-@Nullable component method"))
            VccBaseActivity_MembersInjector.injectUserInactivityMonitor(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.inactivityMonitor(),
                    "Cannot return null from a non-@Nullable component method"))
            VccBaseActivity_MembersInjector.injectGlobalInactivityMonitor(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.userGlobalInactivityMonitor(),
                    "Cannot return null from a non-@Nullable component method"))
            VccBaseActivity_MembersInjector.injectStyleProvider(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.styleProvider(),
                    "Cannot return null from a non-@Nullable component method"))
            VccBaseActivity_MembersInjector.injectLifecycleAppStateComponent(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.lifecycleAppStateComponent(),
                    "Cannot return null from a non-@Nullable component method"))
            VccBaseActivity_MembersInjector.injectClientWindowStateController(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.clientWindowStateController(),
                    "Cannot return null from a non-@Nullable component method"))
            // The sensor manager, popup renderer, dialogs manager, photo taker, PDF helper and
            // proximity wakelock helper are taken from the UI component's own providers with
            // get(). They are not null-checked like the coreComponent values.
            VccBaseActivity_MembersInjector.injectSensorManager(this, uiComponent.sensorManagerProvider.get())
            VccBaseActivity_MembersInjector.injectExternalAppCommunicationApi(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.externalAppCommunicationApi(),
                    "Cannot return null from a non-@Nullable component method"))
            VccBaseActivity_MembersInjector.injectNavigatorProvider(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.interactionNavigatorProvider(),
                    "Cannot return null from a non-@Nullable component method"))
            VccBaseActivity_MembersInjector.injectApplicationNavigatorSetter(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.applicationNavigatorSetter(),
                    "Cannot return null from a non-@Nullable component method"))
            VccBaseActivity_MembersInjector.injectExitActionsNavigator(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.userActionsNavigator(),
                    "Cannot return null from a non-@Nullable component method"))
            VccBaseActivity_MembersInjector.injectFlavorChecker(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.flavorChecker(),
                    "Cannot return null from a non-@Nullable component method"))
            VccBaseActivity_MembersInjector.injectVideoComponent(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.videoComponent(),
                    "Cannot return null from a non-@Nullable component method"))

            // These setters fill members declared at the BaseInteractionVccActivity level, and the
            // block after them does the same for PelviTorMainActivity. The split follows the three
            // injector classes, not any order the members need.
            BaseInteractionVccActivity_MembersInjector.injectInteractionComponent(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.interactionComponent(),
                    "Cannot return null from a non-@Nullable component method"))
            // clientApplicationConfigurationProvider() is called a second time here to fill a
            // different member (clientAppConfig) from the one set by
            // injectApplicationConfigurationProvider above.
            BaseInteractionVccActivity_MembersInjector.injectClientAppConfig(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.clientApplicationConfigurationProvider(),
                    "Cannot return null from a non-@Nullable component method"))
            BaseInteractionVccActivity_MembersInjector.injectInteractionConfig(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.interactionConfig(),
                    "Cannot return null from a non-@Nullable component method"))
            BaseInteractionVccActivity_MembersInjector.injectPopupRenderingComponent(this,
                uiComponent.popupRenderingComponentProvider.get())
            BaseInteractionVccActivity_MembersInjector.injectDialogsManager(this,
                uiComponent.dialogsManagerProvider.get())
            BaseInteractionVccActivity_MembersInjector.injectSessionProvider(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.sessionFlowProvider(),
                    "Cannot return null from a non-@Nullable component method"))
            BaseInteractionVccActivity_MembersInjector.injectChannelsReconnectEventsProvider(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.channelsReconnectEventsProvider(),
                    "Cannot return null from a non-@Nullable component method"))
            BaseInteractionVccActivity_MembersInjector.injectPermissionsComponent(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.permissionsComponent(),
                    "Cannot return null from a non-@Nullable component method"))
            BaseInteractionVccActivity_MembersInjector.injectMediaServicesController(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.vccMediaServicesController(),
                    "Cannot return null from a non-@Nullable component method"))
            BaseInteractionVccActivity_MembersInjector.injectMediaStateProvider(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.mediaStateProvider(),
                    "Cannot return null from a non-@Nullable component method"))
            BaseInteractionVccActivity_MembersInjector.injectFileDownloadManager(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.fileDownloadManager(),
                    "Cannot return null from a non-@Nullable component method"))

            // Chat, files, audio, presentation, hold, upgrade, transfer, OLP and the
            // authentication and authorization managers are set here. The overrides further down
            // use olpComponent, authenticationManager, authorizationManager and
            // popupRenderingComponent, so those setters must stay.
            PelviTorMainActivity_MembersInjector.injectChatComponent(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.chatComponent(),
                    "Cannot return null from a non-@Nullable component method"))
            PelviTorMainActivity_MembersInjector.injectFilesManager(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.FilesManager(),
                    "Cannot return null from a non-@Nullable component method"))
            PelviTorMainActivity_MembersInjector.injectCobrowsingFileUploadManager(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.vccCobrowsingFileUploadManager(),
                    "Cannot return null from a non-@Nullable component method"))
            PelviTorMainActivity_MembersInjector.injectCustomerfileManager(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.pelvitorCustomerFileManager(),
                    "Cannot return null from a non-@Nullable component method"))
            PelviTorMainActivity_MembersInjector.injectPhotoTaker(this, uiComponent.photoTakerProvider.get())
            PelviTorMainActivity_MembersInjector.injectPdfHelper(this, uiComponent.pdfHelperProvider.get())
            PelviTorMainActivity_MembersInjector.injectAudioComponent(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.audioComponent(),
                    "Cannot return null from a non-@Nullable component method"))
            PelviTorMainActivity_MembersInjector.injectPresentationController(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.presentationController(),
                    "Cannot return null from a non-@Nullable component method"))
            PelviTorMainActivity_MembersInjector.injectHoldController(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.holdController(),
                    "Cannot return null from a non-@Nullable component method"))
            PelviTorMainActivity_MembersInjector.injectUpgradeController(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.upgradeController(),
                    "Cannot return null from a non-@Nullable component method"))
            PelviTorMainActivity_MembersInjector.injectTransferController(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.transferController(),
                    "Cannot return null from a non-@Nullable component method"))
            PelviTorMainActivity_MembersInjector.injectOlpComponent(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.olpComponent(),
                    "Cannot return null from a non-@Nullable component method"))
            PelviTorMainActivity_MembersInjector.injectCleanupManager(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.cleanupManager(),
                    "Cannot return null from a non-@Nullable component method"))
            PelviTorMainActivity_MembersInjector.injectAuthorizationManager(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.authorizationManager(),
                    "Cannot return null from a non-@Nullable component method"))
            PelviTorMainActivity_MembersInjector.injectAuthenticationManager(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.authenticationManager(),
                    "Cannot return null from a non-@Nullable component method"))
            PelviTorMainActivity_MembersInjector.injectProximityWakelockHelper(this,
                uiComponent.proximityWakelockHelperProvider.get())
            PelviTorMainActivity_MembersInjector.injectUploadProvider(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.uploadListenerProvider(),
                    "Cannot return null from a non-@Nullable component method"))
            PelviTorMainActivity_MembersInjector.injectConnectivityProvider(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.connectivityProvider(),
                    "Cannot return null from a non-@Nullable component method"))
            PelviTorMainActivity_MembersInjector.injectAudioOutputChangedEventStream(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.audioOutputChangedEventStream(),
                    "Cannot return null from a non-@Nullable component method"))
            PelviTorMainActivity_MembersInjector.injectParticipantInfoUpdatedEventStream(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.participantInfoUpdatedEventStream(),
                    "Cannot return null from a non-@Nullable component method"))
            PelviTorMainActivity_MembersInjector.injectPhoneStateEventStream(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.phoneStateEventStream(),
                    "Cannot return null from a non-@Nullable component method"))
            PelviTorMainActivity_MembersInjector.injectSessionInitializationFailedEventStream(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.sessionInitializationFailedEventStream(),
                    "Cannot return null from a non-@Nullable component method"))
            PelviTorMainActivity_MembersInjector.injectSessionExpiredEventStream(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.sessionExpiredEventStream(),
                    "Cannot return null from a non-@Nullable component method"))
        }

        // It must run after the views have been stored through setChatView and the others, because
        // it registers on those stored instances.
        addProxyForMvp()
    }

    /**
     * Registers this activity as the visibility listener on the stored base views. From then on,
     * every show or hide of a base view reaches the matching onXxxVisible or onXxxHidden callback
     * here.
     */
    private fun addProxyForMvp() {
        chatView.addVisibilityChangedListener(this)
        audioView.addVisibilityChangedListener(this)
        videoView.addVisibilityChangedListener(this)
        presentationView.addVisibilityChangedListener(this)
    }

    /**
     * Finds the base-class view slots by id and stores them through the setters before calling
     * super. In this way the superclass initialisation works with these demo-layout instances.
     */
    override fun initMainActivityViews() {
        // The root layout stored here is the one startOlpProcess later posts to through layout.
        val v = findViewById<ViewGroup>(R.id.activity_interaction_main_layout)
        layout = v!!

        // Chat, audio, video and presentation are filled from the _deprecated layout ids. The hold
        // view has no demo twin, so no listener is registered for it.
        val chatView = findViewById<BaseChatView>(R.id.activity_interaction_main_layout_demo_chat_view_deprecated)
        this.chatView = chatView!!

        val audioView = findViewById<BaseAudioView>(R.id.activity_interaction_main_layout_demo_audio_view_deprecated)
        this.audioView = audioView!!

        val videoView = findViewById<BaseVideoView>(R.id.activity_interaction_main_layout_demo_video_view_deprecated)
        this.videoView = videoView!!

        val holdView = findViewById<BaseHoldView>(R.id.activity_interaction_main_layout_demo_hold_view)
        this.holdView = holdView!!

        val presentationView = findViewById<BasePresentationView>(R.id.activity_interaction_main_layout_demo_presentation_view_deprecated)
        this.presentationView = presentationView!!

        // The online legitimation view is kept only in this class and is never handed to the
        // superclass.
        onlineLegitimationView = findViewById<View>(R.id.activity_interaction_main_layout_demo_onlinelegitimation_view) as BaseOLPView

        // super.initMainActivityViews runs last, after every slot above has been filled.
        super.initMainActivityViews()
    }

    /**
     * Removes the four listeners that addProxyForMvp added, so the base views stop calling back
     * into this activity.
     */
    override fun unsubscribeTokens() {
        chatView.removeVisibilityChangedListener(this)
        audioView.removeVisibilityChangedListener(this)
        videoView.removeVisibilityChangedListener(this)
        presentationView.removeVisibilityChangedListener(this)
        // Listeners are detached before the superclass cleans up its own subscriptions.
        super.unsubscribeTokens()
    }

    /**
     * Each visible callback sets its demo view to VISIBLE, and each hidden callback sets it to
     * GONE, so a hidden demo view takes up no layout space.
     */
    override fun onChatVisible() {
        demoChatView.visibility = View.VISIBLE
    }

    override fun onChatHidden() {
        demoChatView.visibility = View.GONE
    }

    override fun onAudioVisible() {
        demoAudioView.visibility = View.VISIBLE
    }

    override fun onAudioHidden() {
        demoAudioView.visibility = View.GONE
    }

    override fun onVideoVisible() {
        demoVideoView.visibility = View.VISIBLE
    }

    override fun onVideoHidden() {
        demoVideoView.visibility = View.GONE
    }

    override fun onPresentationVisible() {
        demoPresentationView.visibility = View.VISIBLE
    }

    override fun onPresentationHidden() {
        demoPresentationView.visibility = View.GONE
    }

    /**
     * The superclass handles the screen switch first. Afterwards the OLP view is kept visible only
     * on the video screen while the OLP process is running.
     */
    override fun onScreenChanged(switchedTo: ScreenType) {
        super.onScreenChanged(switchedTo)

        // Example: switching to VIDEO with isProcessStarted true gives true, while switching to
        // any other screen, or to VIDEO before the process starts, gives false.
        val olpScreenNeedsToBeVisible = switchedTo == ScreenType.VIDEO && olpComponent.isProcessStarted()
        val olpScreenIsVisible = onlineLegitimationView.visibility == View.VISIBLE

        // Visibility is written only when the current and required states differ. For example, the
        // view is currently GONE and the required state is true, so it becomes VISIBLE. When the
        // state already matches, nothing is set.
        if (olpScreenIsVisible != olpScreenNeedsToBeVisible) {
            onlineLegitimationView.visibility = if (olpScreenNeedsToBeVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * On a technical disconnect, closePelvitor runs only from the dialog's callback, after the
     * user has dealt with the dialog. Every other status code closes straight away.
     */
    override fun onInteractionFinished() {
        when (interactionObject.interactionStatusCode) {
            // The trailing lambda is the dialog's completion action, so nothing closes while this
            // dialog is open.
            InteractionStatusCode.Disconnected_Technical -> popupRenderingComponent.technicalDisconnectDialog(this) {
                closePelvitor()
            }
            else -> closePelvitor()
        }
    }

    /**
     * The popup receives the current interaction type and the requested one. Accepting calls
     * acceptUpgradeProcess and declining calls declineUpgradeProcess, and no other action follows
     * from this method.
     */
    override fun askUserForInteractionTypeChange(interactionType: InteractionType) {
        popupRenderingComponent.showInteractionChangeDialog(
            this,
            interactionObject.interactionType,
            interactionType,
            { acceptUpgradeProcess() },
            { declineUpgradeProcess() }
        )
    }

    /**
     * Returns the popup's Single unchanged, so the caller's answer comes from the user's choice in
     * that dialog.
     */
    override fun shouldConnectToExistingInteraction(): Single<Boolean> {
        Timber.d("shouldConnectToExistingInteraction: ")
        return popupRenderingComponent.shouldConnectToExistingInteractionDialog(this)
    }

    /**
     * Both files buttons open the same dialog under the tag "FilesDialog", and the callback is
     * passed to the dialog instance.
     */
    private fun showFilesDialog(callback: () -> Unit) {
        // If supportFragmentManager is null, no dialog is shown and the callback is never handed
        // on.
        supportFragmentManager?.let {
            NewDemoFilesDialog.newInstance(callback).show(it, "FilesDialog")
        }
    }

    /**
     * The uploaded and downloaded buttons behave the same way. The dialog itself decides what to
     * list.
     */
    override fun onUploadedFilesButtonClick(dismissCallback: () -> Unit) {
        showFilesDialog(dismissCallback)
    }

    override fun onDownloadedFilesButtonClick(dismissCallback: () -> Unit) {
        showFilesDialog(dismissCallback)
    }

    /**
     * The message code is passed to the popup unchanged.
     */
    override fun showSessionExpiredPopup(messageCode: String) {
        popupRenderingComponent.showSessionExpiredPopup(this, messageCode)
    }

    /**
     * finishActivityWithoutService runs only from the error screen's callback, not when this
     * method is called.
     */
    override fun showErrorScreen(event: PelvitorErrorEvent) {
        popupRenderingComponent.showErrorScreen(this, event) { finishActivityWithoutService() }
    }


    /**
     * The value the popup passes to the submit lambda (it) goes to
     * submitCurrentAuthenticationStep, and cancelling ends authentication. isMasked and mask are
     * not passed on.
     */
    override fun onAuthenticationPassword(isMasked: Boolean, mask: String?) {
        popupRenderingComponent.onAuthorizationPassword(
            this,
            { authenticationManager.submitCurrentAuthenticationStep(it) },
            { authenticationManager.cancelAuthentication() }
        )
    }

    override fun onAuthenticationLogin() {
        Timber.d("onAuthenticationLogin")
        popupRenderingComponent.onAuthorizationLogin(
            this,
            { authenticationManager.submitCurrentAuthenticationStep(it) },
            { authenticationManager.cancelAuthentication() }
        )
    }

    /**
     * Same pattern as the authentication prompts, but the callbacks go to authorizationManager,
     * submitting the entered value or cancelling authorization.
     */
    override fun onAuthorizationSms() {
        Timber.d("onAuthorizationSms")

        popupRenderingComponent.onAuthorizationSms(
            this,
            { authorizationManager.submitCurrentAuthorizationStep(it) },
            { authorizationManager.cancelAuthorization() }
        )
    }

    /**
     * Shows the reconnecting notice with header, message and OK caption from
     * textResourcesProvider. It is logged at warning level.
     */
    override fun showReconnectDialog() {
        Timber.w("showReconnectDialog")

        val header =
            textResourcesProvider.getText(ApplicationTextResourcesKey.MobileConversationChannelsReconnectingHeader)
        // The returned dialog replaces any previous reference, so hideReconnectDialog dismisses
        // only the latest one.
        reconnectDialog = popupRenderingComponent.showSimpleDialog(
            this,
            textResourcesProvider.getText(ApplicationTextResourcesKey.MobileConversationChannelsReconnectingMessage),
            header,
            textResourcesProvider.getText(ApplicationTextResourcesKey.OkButtonCaption)
        )
    }

    /**
     * Dismisses the dialog from the last showReconnectDialog call. The field keeps its reference
     * afterwards.
     */
    override fun hideReconnectDialog() {
        Timber.w("hideReconnectDialog")

        // The safe call makes this do nothing when no reconnect dialog has been shown yet.
        reconnectDialog?.dismiss()
    }

    /**
     * The superclass starts the process first, and then the OLP view is shown.
     */
    override fun startOlpProcess() {
        super.startOlpProcess()
        // The change is posted to the root layout's message queue, so the view is shown on a later
        // UI pass rather than during this call. It is checked again when the posted action runs.
        layout.post {
            if (onlineLegitimationView.visibility != View.VISIBLE) onlineLegitimationView.visibility = View.VISIBLE
        }
    }

    /**
     * Unlike startOlpProcess, this hides the view straight after the superclass call, without
     * posting.
     */
    override fun closeOlpProcess() {
        super.closeOlpProcess()
        onlineLegitimationView.visibility = View.GONE
    }

    /**
     * The popup is shown each time a subscriber subscribes, and the Single succeeds with the
     * decision for the button pressed: Disconnect, ClosePelvitor or Cancel. A Single succeeds at
     * most once, so only the first press counts. Until a button is pressed, nothing is emitted.
     */
    override fun askIfDisconnectOrClose(): Single<ApplicationNavigator.CloseDecision> =
        Single.create<ApplicationNavigator.CloseDecision> { emitter ->
            popupRenderingComponent.onUserLeavingNoWaitingChat(
                this,
                { emitter.onSuccess(ApplicationNavigator.CloseDecision.Disconnect) },
                { emitter.onSuccess(ApplicationNavigator.CloseDecision.ClosePelvitor) },
                { emitter.onSuccess(ApplicationNavigator.CloseDecision.Cancel) }
            )
        }
}
