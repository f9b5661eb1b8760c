/*
 * Hosts the screen of a running interaction and keeps exactly one of five views visible: chat,
 * audio, video, hold or presentation. onCreate injects dependencies, reads the intent extras,
 * binds the views and subscribes to event streams and controller callbacks, and onDestroy detaches
 * every one of those listeners again. Callbacks from the upgrade, hold, transfer and presentation
 * controllers all lead to onScreenChanged, and so do navigator requests. onScreenChanged records
 * currentScreen and shows the matching view through showView. Media devices are restored in
 * onResume through turnAvDevices, and onPause captures their running state into the enable flags,
 * so those flags carry device state across pause cycles.
 */
package com.zennotor.vcc.android.activities

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.telephony.TelephonyManager
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import javax.inject.Inject
import io.reactivex.Observable
import io.reactivex.Single
import timber.log.Timber
import com.di.InjectionContext
import com.zennotor.util.Action1
import com.zennotor.util.extensions.observeOnMainThread
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.util.extensions.hideSoftKeyboard
import com.zennotor.vcc.android.ICleanupManager
import com.zennotor.vcc.android.PhoneStateReceiver
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.audio.contract.BaseAudioView
import com.zennotor.vcc.android.activities.chat.contract.BaseChatView
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.activities.hold.contract.BaseHoldView
import com.zennotor.vcc.android.activities.presentation.contract.BasePresentationView
import com.zennotor.vcc.android.activities.transfer.InteractionIntentConfig
import com.zennotor.vcc.android.activities.transfer.PelviTorTransferActivity
import com.zennotor.vcc.android.activities.video.contract.BaseVideoView
import com.zennotor.vcc.android.business.ServicesState
import com.zennotor.vcc.android.components.audio.AudioComponent
import com.zennotor.vcc.android.components.chat.ChatComponent
import com.zennotor.vcc.android.components.inactivity.UserInactivityListener
import com.zennotor.vcc.android.components.initializing.callbacks.InitializingErrorListener
import com.zennotor.vcc.android.components.initializing.error.PelvitorErrorEvent
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider
import com.zennotor.vcc.android.components.initializing.technicalverification.TechnicalVerificationResults
import com.zennotor.vcc.android.components.initializing.viewcontrol.models.ChangeInteractionTypeDecision
import com.zennotor.vcc.android.components.interaction.callbacks.InteractionChangedListener
import com.zennotor.vcc.android.components.interaction.callbacks.InteractionHoldListener
import com.zennotor.vcc.android.components.interaction.callbacks.InteractionTransferListener
import com.zennotor.vcc.android.components.interaction.callbacks.PresentationStateChangedListener
import com.zennotor.vcc.android.components.navigation.InitializationUserInteractor
import com.zennotor.vcc.android.components.navigation.UserPermissionsInteractor
import com.zennotor.vcc.android.components.permissions.PermissionsComponent
import com.zennotor.vcc.android.events.ParticipantInfoUpdatedEvent
import com.zennotor.vcc.android.events.device.AudioOutputChangedEvent
import com.zennotor.vcc.android.events.device.CameraOrientationChangedEvent
import com.zennotor.vcc.android.events.device.PhoneStateEvent
import com.zennotor.vcc.android.events.initialization.SessionInitializationFailedEvent
import com.zennotor.vcc.android.events.interaction.SessionExpiredEvent
import com.zennotor.vcc.android.events.reconnects.ReconnectStep
import com.zennotor.vcc.android.feature.connectivity.ConnectivityProvider
import com.zennotor.vcc.android.feature.interactionView.FilesButtonView
import com.zennotor.vcc.android.feature.interactionView.UploadFileView
import com.zennotor.vcc.android.feature.interactionView.UploadListenerProvider
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigator
import com.zennotor.vcc.android.feature.interactionView.navigation.ScreenType
import com.zennotor.vcc.android.feature.interactionView.navigation.ShowExchangedFiles
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.OLPComponent
import com.zennotor.vcc.android.helpers.DeviceInfoHelper
import com.zennotor.vcc.android.helpers.FileHelper
import com.zennotor.vcc.android.helpers.KeyboardHeightProvider
import com.zennotor.vcc.android.helpers.PdfHelper
import com.zennotor.vcc.android.helpers.ProximityWakelockHelper
import com.zennotor.vcc.android.helpers.photo.PhotoTaker
import com.zennotor.vcc.android.interaction.hold.HoldController
import com.zennotor.vcc.android.interaction.model.TransferInfo
import com.zennotor.vcc.android.interaction.presentation.PresentationController
import com.zennotor.vcc.android.interaction.transfer.TransferController
import com.zennotor.vcc.android.interaction.upgrade.UpgradeController
import com.zennotor.vcc.android.receivers.listeners.ConnectivityAvailabilityListener
import com.zennotor.vcc.android.receivers.listeners.ConnectivityTypeChangeListener
import com.zennotor.vcc.android.rest.IntegrationRequestStatus
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.business.authentication.AuthenticationManager
import com.zennotor.vcc.business.authentication.AuthorizationManager
import com.zennotor.vcc.business.authentication.OnAuthenticationStepListener
import com.zennotor.vcc.business.authentication.OnAuthorizationStepListener
import com.zennotor.vcc.business.customerfile.CustomerFileManager
import com.zennotor.vcc.business.customerfile.PelvitorCustomerFileManager
import com.zennotor.vcc.shared.business.file.FilesManager
import com.zennotor.vcc.shared.business.file.SimpleFileDownloadStepListener
import com.zennotor.vcc.shared.business.file.VccCobrowsingFileUploadManager
import com.zennotor.vcc.shared.business.file.model.PelviTorFile
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import app.platform.ReceiverUtils
import java.util.ArrayList

abstract class PelviTorMainActivity : BaseInteractionVccActivity(), FilesButtonView.FilesClickListener, UploadFileView.UploadFileListener, InteractionChangedListener, InteractionHoldListener, InteractionTransferListener, PresentationStateChangedListener, ConnectivityTypeChangeListener, ConnectivityAvailabilityListener, KeyboardHeightProvider.KeyboardHeightObserver, OnAuthorizationStepListener, OnAuthenticationStepListener, InteractionNavigator, UserPermissionsInteractor, InitializationUserInteractor, UserInactivityListener, InitializingErrorListener {

    /**
     * Created in onCreate and closed in onDestroy. It is started only for video interactions or
     * after an interaction change, and its observer is set only between onResume and onPause.
     */
    private lateinit var keyboardHeightProvider: KeyboardHeightProvider

    /**
     * Built in setupActions before any presentation callback can arrive. True shows the
     * presentation screen, false returns to the screen of the current interaction type, and null
     * throws a NullPointerException.
     */
    private lateinit var switchLayoutAction: Action1<Boolean>

    /**
     * Null until the first onScreenChanged call, and getVisibleScreenType throws while it is still
     * null.
     */
    var currentScreen: ScreenType? = null

    /**
     * Permissions requested through the launching intent. askForPendingPermissions in onStart uses
     * them once and then clears the field, so later starts ask for nothing.
     */
    private var askedPermissions: Array<String>? = null

    /**
     * Registered on the first onStart and unregistered only in onDestroy, so call-state events
     * keep arriving while the activity is stopped.
     */
    private val phoneStateReceiver = PhoneStateReceiver()

    /**
     * Read once, in setWindowFlags during onCreate. Changing it after that does not alter the
     * window.
     */
    var useFLAG_LAYOUT_NO_LIMITS = false

    /*Managers*/

    @Inject
    lateinit var filesManager: FilesManager

    /**
     * Consulted together with fileDownloadManager to choose which disconnect confirmation text is
     * shown.
     */
    @Inject
    lateinit var cobrowsingFileUploadManager: VccCobrowsingFileUploadManager

    /**
     * Receives the system messages this activity posts for reconnects, transfers, authorization
     * and authentication results, and also the upload events that photo results produce.
     */
    @Inject
    lateinit var chatComponent: ChatComponent

    /**
     * Drives the client microphone and the speakerphone. Its speakerphone state decides whether
     * setWakeLock holds the proximity wake lock.
     */
    @Inject
    lateinit var audioComponent: AudioComponent


    @Inject
    lateinit var customerfileManager: CustomerFileManager

    /**
     * Launches the camera intent in takePhoto and turns the matching activity result into an
     * upload event.
     */
    @Inject
    lateinit var photoTaker: PhotoTaker

    @Inject
    lateinit var pdfHelper: PdfHelper

    /**
     * While a presentation runs, getMainInteractionScreenType reports PRESENTATION even if hold is
     * also active.
     */
    @Inject
    lateinit var presentationController: PresentationController

    /**
     * onStart checks hold before presentation, and turnAvDevices does nothing at all while
     * isOnHold is true.
     */
    @Inject
    lateinit var holdController: HoldController

    /**
     * Receives the user's accept or decline of an interaction type change, and reports accepted
     * changes through onInteractionChanged.
     */
    @Inject
    lateinit var upgradeController: UpgradeController

    /**
     * Reports transfers to onInteractionTransfer. It is attached in attachControllersListeners and
     * detached in onDestroy.
     */
    @Inject
    lateinit var transferController: TransferController

    @Inject
    lateinit var olpComponent: OLPComponent

    @Inject
    lateinit var cleanupManager: ICleanupManager

    @Inject
    lateinit var authorizationManager: AuthorizationManager

    @Inject
    lateinit var authenticationManager: AuthenticationManager

    /**
     * Holds the proximity wake lock. The lock is acquired for audio and video interactions with
     * the speakerphone off, and released for chat, hold, presentation and on every pause.
     */
    @Inject
    lateinit var proximityWakelockHelper: ProximityWakelockHelper

    /**
     * Given this activity as the upload listener in onCreate and cleared to null in onDestroy.
     */
    @Inject
    lateinit var uploadProvider: UploadListenerProvider

    /**
     * Its listeners and receivers are registered in onStart and removed in onStop, so connectivity
     * callbacks arrive only while the activity is started.
     */
    @Inject
    lateinit var connectivityProvider: ConnectivityProvider

    /**
     * Every audio output change re-runs setWakeLock, because the speakerphone state decides
     * whether the wake lock is held.
     */
    @Inject
    lateinit var audioOutputChangedEventStream: Observable<AudioOutputChangedEvent>

    @Inject
    lateinit var participantInfoUpdatedEventStream: Observable<ParticipantInfoUpdatedEvent>

    /**
     * Call-state events that subscribeEvents turns into pausing or restarting the client camera
     * and microphone.
     */
    @Inject
    lateinit var phoneStateEventStream: Observable<PhoneStateEvent>

    /**
     * A failure event opens the error activity and finishes this one.
     */
    @Inject
    lateinit var sessionInitializationFailedEventStream: Observable<SessionInitializationFailedEvent>

    /**
     * Handled in onCreate. It shows the expiry popup only while no critical error is displayed
     * yet.
     */
    @Inject
    lateinit var sessionExpiredEventStream: Observable<SessionExpiredEvent>


    /**
     * The five screen views in a fixed order, filled in onCreate after the views are bound.
     * showView and hideActivityViews only iterate this list, so a view missing from it is never
     * shown or hidden by navigation.
     */
    lateinit var activityViews: ArrayList<View>

    /**
     * Seeded from the intent, and possibly raised from the current speakerphone state in
     * turnAvDevices. It decides on every resume whether the speakerphone is turned on or off.
     */
    private var enableSpeaker = false
    /**
     * Read from the intent only for video interactions, then overwritten in every onPause with
     * whether client video was running. The next resume therefore restarts video only if it was
     * running before the pause.
     */
    private var enableVideoRecording = false
    /**
     * Works like the video flag: it comes from the intent first and is then captured from the
     * microphone state in every onPause.
     */
    private var enableAudioRecording = false
    /**
     * True when the activity was started by a transfer. It makes the first turnAvDevices keep the
     * intent flags instead of raising them from restorable media state, and is then cleared.
     */
    private var initAfterTransfer = false
    /**
     * Defaults to true when the extra is absent. While it is false, turnAvDevices calls
     * swapCamera.
     */
    private var isFrontCamera: Boolean = true
    /**
     * Captured in takePhoto before the streams are paused. Video is then resumed after the photo
     * even if enableVideoRecording is false.
     */
    private var wasClientVideoEnabledBeforeTakePhoto: Boolean = false
    /**
     * Set from filesManager.uploadFileRequest after a photo result. The next turnAvDevices resumes
     * the video streams once and clears it.
     */
    private var wasUploadFileRequestActive = false

    /**
     * Used only to post work that must run after layout. A subclass must assign it before onCreate
     * calls initKeyboardHeightProvider.
     */
    lateinit var layout: ViewGroup
    /**
     * These view fields are lateinit and are read in initMainActivityViews and in the
     * activityViews list. Any field still unassigned at that point throws
     * UninitializedPropertyAccessException.
     */
    lateinit var chatView: BaseChatView
    lateinit var audioView: BaseAudioView
    lateinit var videoView: BaseVideoView
    lateinit var holdView: BaseHoldView
    lateinit var presentationView: BasePresentationView


    /**
     * Order matters here. Injection precedes every use of the injected members. The views are
     * bound before activityViews is built. Listeners are attached last, so no callback can reach
     * an unbound view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("Creating main activity")
        Timber.d("onCreate, bundle: $savedInstanceState")

        super.onCreate(savedInstanceState)
        // Window flags are set before setContentView builds the layout.
        setWindowFlags()
        // The injected fields used by the steps below are only available after this line.
        InjectionContext.getUiComponent().inject(this)
        setupActions()
        // Reads interactionObject.interactionType to decide whether the video extra counts, so it
        // runs after injection.
        parseArguments(intent.extras)
        setContentView(R.layout.activity_interaction)

        // Needs the view fields assigned by the subclass and the content view set just before.
        initMainActivityViews()
        initKeyboardHeightProvider()
        activityViews = arrayListOf(
                chatView,
                audioView,
                videoView,
                holdView,
                presentationView
        )

        // Hides the camera preview surface if the layout contains one. A layout without it is
        // skipped.
        hideSurfaceCameraPreview()
        startDeviceInfoLogger()
        // The chat view adapts to the interaction type from the start. onInteractionChanged and
        // updateInteractionType later keep it in sync.
        notifyChatViewAboutInteractionType()
        subscribeEvents()
        setWakeLock()
        attachListeners()
        // These registrations are paired with removals in onDestroy.
        interactionComponent.userPermissionsInteractor = this
        interactionComponent.initializationUserInteractor = this
        navigatorProvider.attachInteractionNavigator(this)
        uploadProvider.uploadFileListener = this

        // Inactivity tracking is skipped in CC session mode. onDestroy calls detach regardless of
        // the mode.
        if (sessionProvider.sessionMode !is SessionProvider.SessionMode.CC) {
            userInactivityMonitor.attachUserInactivityListener(this)
        }

        disposables.add(sessionExpiredEventStream
                .observeOnMainThread()
                .subscribeWithDefaults { (messageCode) ->
                    if (!isCriticalErrorDisplayed) {
                        // Setting the flag after showing the popup keeps a repeated expiry event
                        // from stacking a second popup.
                        showSessionExpiredPopup(messageCode)
                        isCriticalErrorDisplayed = true
                    }
                })

        flavorChecker.showFlavorEnvironmentWarning()
    }

    /**
     * Reverses the registrations made in onCreate, so controllers and providers keep no reference
     * to the destroyed activity.
     */
    override fun onDestroy() {
        Timber.d("Destroying main activity")

        // The check avoids unregistering a receiver that onStart never registered, for example
        // when the activity is destroyed before it starts.
        if (phoneStateReceiver.isRegistered) {
            unregisterReceiver(phoneStateReceiver)
        }

        // Hides only views that are currently visible.
        hideActivityViews()

        // Stops the keyboard height tracking that layout.post started.
        keyboardHeightProvider.close()
        unsubscribeTokens()
        proximityWakelockHelper.sensorListener = (null)
        upgradeController.detachInteractionChangedListener(this)
        holdController.detachInteractionHoldListener(this)
        transferController.detachInteractionTransferListener(this)
        presentationController.detachPresentationStateChangedListener(this)
        navigatorProvider.detachInteractionNavigator(this)
        uploadProvider.uploadFileListener = null
        interactionComponent.removeUserPermissionsInteractor(this)
        interactionComponent.removeInitializationUserInteractor(this)
        authorizationManager.removeOnAuthorizationStepListener(this)
        authenticationManager.removeOnAuthenticationStepListener(this)
        userInactivityMonitor.detachUserInactivityListener(this)
        super.onDestroy()
    }

    /**
     * The popup is shown through runOnUiThread, so this callback can be called from any thread.
     */
    override fun onInitializingError(event: PelvitorErrorEvent) {
        Timber.d("onInitializingError: event: $event")
        runOnUiThread { popupRenderingComponent.showErrorScreen(this, event, null) }
    }

    /**
     * Open so subclasses can extend the binding. It dereferences the chat, audio, video and
     * presentation views, so they must be assigned first. The hold view gets no file or upload
     * listeners.
     */
    open fun initMainActivityViews() {
        chatView.filesClickListener = this
        chatView.uploadFileListener = this
        audioView.filesClickListener = this
        audioView.uploadFileListener = this
        videoView.filesClickListener = this
        videoView.uploadFileListener = this
        presentationView.filesClickListener = this
        presentationView.uploadFileListener = this
    }

    /**
     * The provider is created for every interaction type but started only for video. The start is
     * posted to layout so that it runs after the view is attached and laid out.
     */
    private fun initKeyboardHeightProvider() {
        keyboardHeightProvider = KeyboardHeightProvider(this)

        if (interactionObject.interactionType == InteractionType.Video) {
            layout.post {
                keyboardHeightProvider.start()
            }
        }
    }

    private fun notifyChatViewAboutInteractionType() {
        chatView.interactionType = interactionObject.interactionType
    }

    /**
     * FLAG_KEEP_SCREEN_ON keeps the display on for the whole interaction. The no-limits flag is
     * applied only when useFLAG_LAYOUT_NO_LIMITS is true.
     */
    private fun setWindowFlags() {
        if (useFLAG_LAYOUT_NO_LIMITS) {
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Wraps the presentation switch in an Action1, which onPresentationStateChanged calls with
     * isPresentationRunning.
     */
    private fun setupActions() {
        switchLayoutAction = object : Action1<Boolean> {
            override fun call(value: Boolean?) {
                if (value == null)
                    throw NullPointerException()

                if (value)
                    switchToPresentationLayout()
                else
                    switchLayout(interactionObject.interactionType)
            }
        }
    }

    /**
     * A null bundle leaves every flag at its default: no speaker, no audio, no video, front
     * camera, no pending permissions.
     */
    private fun parseArguments(intentBundle: Bundle?) {
        if (intentBundle != null) {
            initAfterTransfer = intentBundle.getBoolean("pelvitor.activity.transferring", false)
            enableAudioRecording = intentBundle.getBoolean("pelvitor.activity.enable_audio", false)

            // The video extra is ignored for other interaction types, so enableVideoRecording
            // stays false for chat and audio.
            if (interactionObject.interactionType == InteractionType.Video) {
                enableVideoRecording = intentBundle.getBoolean("pelvitor.activity.enable_video", false)
            }

            enableSpeaker = intentBundle.getBoolean("pelvitor.activity.enable_speaker", false)
            // A missing extra means the front camera.
            isFrontCamera = intentBundle.getBoolean("pelvitor.activity.is_front_camera", true)

            Timber.w("EXTRA_IS_FRONT_CAMERA=" + intentBundle.getBoolean("pelvitor.activity.is_front_camera"))
            // A missing array leaves askedPermissions null, which askForPendingPermissions treats
            // the same as an empty list.
            askedPermissions = intentBundle.getStringArray("pelvitor.activity.ask_permissions")
        }
    }

    /**
     * Only granted responses pass the filter. Each one goes to the same toggle handler used for
     * manual toggling, which pauses a device that is already running. Example: extras asking for
     * RECORD_AUDIO and CAMERA, both granted and both devices idle, start the microphone and the
     * camera.
     */
    private fun askForPendingPermissions() {
        Timber.d("askForPendingPermissions askedPermissions$askedPermissions")
        askedPermissions?.takeIf { it.isNotEmpty() }?.let { permissions ->
            disposables.add(permissionsComponent.checkPermissions(permissions.asList())
                    .filter { it is PermissionsComponent.PermissionResponse.PermissionGranted }
                    .subscribeWithDefaults {
                        when (it.permission) {
                            Manifest.permission.RECORD_AUDIO -> onMicrophonePermissionGranted()
                            Manifest.permission.CAMERA -> onCameraPermissionGranted()
                            else -> Timber.w("Permission: ${it.permission} not handled")
                        }
                    })
        }

        // Cleared even when the array is null or empty, so the request is made only on the first
        // onStart after creation.
        askedPermissions = null
    }

    /**
     * Publishes a CameraOrientationChangedEvent with the landscape value on the interaction event
     * aggregator.
     */
    private fun setOrientationLandscape() {
        Timber.d("Initializing orientation setting to LANDSCAPE")
        interactionEventAggregator.publish(CameraOrientationChangedEvent(Configuration.ORIENTATION_LANDSCAPE))
    }

    /**
     * Same as the landscape variant, but with the portrait value.
     */
    private fun setOrientationPortrait() {
        Timber.d("Initializing orientation setting to PORTRAIT")
        interactionEventAggregator.publish(CameraOrientationChangedEvent(Configuration.ORIENTATION_PORTRAIT))
    }

    /**
     * Only visible views are changed, so views that are already GONE keep their state. Called on
     * destroy and from hideInteractionScreen.
     */
    private fun hideActivityViews() {
        Timber.d("hideActivityViews")
        for (view in activityViews) {
            if (view.visibility == View.VISIBLE) {
                view.visibility = View.GONE
            }
        }
    }

    /**
     * Called from onResume. If the interaction began finishing while the activity was in the
     * background, onInteractionFinished runs now.
     */
    private fun checkInteractionAvailable() {
        val interactionAboutFinishing = interactionObject.isInteractionAboutFinishing()
        Timber.d("Checking interaction available after return to foreground. Interaction %s", if (interactionAboutFinishing) "finished" else "available")
        if (interactionAboutFinishing) {
            onInteractionFinished()
        }
    }

    /**
     * Counterparts are removed in onDestroy, except the customer file listener, which
     * unsubscribeTokens clears through clearListeners.
     */
    private fun attachListeners() {
        attachCustomerFileListener()
        attachControllersListeners()
        authorizationManager.addOnAuthorizationStepListener(this)
        authenticationManager.addOnAuthenticationStepListener(this)
    }

    private fun attachControllersListeners() {
        upgradeController.attachInteractionChangedListener(this)
        holdController.attachInteractionHoldListener(this)
        transferController.attachInteractionTransferListener(this)
        presentationController.attachPresentationStateChangedListener(this)
    }

    /**
     * Keeps filesManager.uploadFileRequest in step with the customer file flow. A permission
     * request sets it and marks a new request, and the start of an upload clears it. Extension,
     * size and antivirus errors show their popups through open methods that subclasses may
     * override.
     */
    private fun attachCustomerFileListener() {
        customerfileManager.attachCustomerFileListener(object : SimpleFileDownloadStepListener() {
            override fun onCustomerfileUploadStarting() {
                filesManager.uploadFileRequest = false
            }

            override fun onCustomerfileAntivirusCancelUploading() {
                showAntivirusErrorPopup()
            }

            override fun onCustomerfileAskPermission() {
                filesManager.uploadFileRequest = true
                filesManager.newUploadFileRequestReceived = true
            }

            override fun onCustomerfileExtensionError() {
                showCustomerFileExtensionIncorrectDialog()
            }

            override fun onCustomerfileSizeError() {
                showCustomerFileIncorrectDialog()
            }
        })
    }

    /**
     * Registers the listeners before the receivers, so the first connectivity broadcast already
     * finds this activity attached.
     */
    private fun registerInternetConnectivityListeners() {
        Timber.d("registerInternetConnectivityListeners")
        connectivityProvider.addConnectivityAvailabilityListener(this)
        connectivityProvider.addConnectivityTypeChangedListener(this)
        connectivityProvider.registerConnectivityReceivers(applicationContext)
    }

    /**
     * Removes the listeners first, then the receivers, the reverse of the registration order.
     */
    private fun unregisterInternetConnectivityReceivers() {
        Timber.d("unregisterInternetConnectivityReceivers")
        connectivityProvider.removeConnectivityAvailabilityListener(this)
        connectivityProvider.removeConnectivityTypeChangedListener(this)
        connectivityProvider.unregisterConnectivityReceivers(applicationContext)
    }

    /**
     * Restores the screen, registers receivers and asks pending permissions each time the activity
     * becomes visible. Then it may hand over straight to the summary.
     */
    override fun onStart() {
        super.onStart()
        Timber.d("onStart")
        registerInternetConnectivityListeners()
        audioComponent.startListeningToSinkChanges(applicationContext)
        interactionComponent.attachInitializingErrorListener(this)

        // Hold is checked before presentation here, while getMainInteractionScreenType checks
        // presentation first.
        if (holdController.isOnHold) {
            onScreenChanged(ScreenType.HOLD)
        } else if (presentationController.isPresentationRunning()) {
            onScreenChanged(ScreenType.PRESENTATION)
        } else {
            switchLayout(interactionObject.interactionType)
        }

        if (!phoneStateReceiver.isRegistered) {
            // The aggregator is set before registration, so the first broadcast can already
            // publish events.
            phoneStateReceiver.setInteractionEventAggregator(interactionEventAggregator)
            ReceiverUtils.registerAppReceiver(this, PhoneStateReceiver.INTENT_FILTER, phoneStateReceiver)
        }

        // Runs on every start, but only the first call finds a non-empty array.
        askForPendingPermissions()

        // When the session allows a summary without waiting, the summary opens at once and this
        // activity finishes after the registrations above.
        if (sessionProvider.canRunSummaryForNoWaiting()) {
            startSummaryActivity()
            finish()
        }
    }

    /**
     * Undoes the registrations from onStart that are paired with it. The phone state receiver
     * stays registered.
     */
    override fun onStop() {
        super.onStop()
        Timber.d("Stopping main activity")
        interactionComponent.detachInitializingErrorListener(this)
        audioComponent.stopListeningToSinkChanges(applicationContext)
        unregisterInternetConnectivityReceivers()
    }

    /**
     * A height of 0 in a video interaction switches back to the video screen and disables further
     * notifications. setWakeLock or onInteractionChanged enables them again.
     */
    override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
        if (height == 0 && interactionObject.interactionType == InteractionType.Video) {
            onScreenChangedToVideo()
            keyboardHeightProvider.setAllowNotify(false)
        }
    }

    /**
     * Restores the microphone, camera and speakerphone on resume. Example: not on hold, not after
     * a transfer, enableAudioRecording false and the restorable audio state RUNNING, so audio
     * becomes true and startClientRecording runs.
     */
    private fun turnAvDevices() {
        // While on hold nothing is started and the flags are left as they are.
        if (!holdController.isOnHold) {
            // Outside a transfer, each false flag may be raised from the restorable media state or
            // the current speakerphone. A true flag is never lowered here.
            if (!initAfterTransfer) {
                if (!enableAudioRecording) {
                    enableAudioRecording = mediaServicesController.clientAudioStateToRestore == ServicesState.RUNNING
                }
                if (!enableSpeaker) {
                    enableSpeaker = audioComponent.isSpeakerphoneOn
                }
                if (!enableVideoRecording) {
                    enableVideoRecording = mediaServicesController.clientVideoStateToRestore == ServicesState.RUNNING
                }
            }

            // Cleared so that only the first resume after a transfer skips the restore step.
            initAfterTransfer = false

            if (enableAudioRecording) {
                audioComponent.startClientRecording()
            }

            // Video also starts when it was running before a photo was taken, even if the flag was
            // captured as false in onPause.
            if (enableVideoRecording || wasClientVideoEnabledBeforeTakePhoto) {
                Timber.d("is video view attached to windows: " + videoView.isAttachedToWindow)
                videoComponent.startClientVideo()
            }

            Timber.w("isFrontCamera problem:$isFrontCamera")
            if (!isFrontCamera) {
                videoComponent.swapCamera()
            }

            // Applies the flag in both directions, so the speakerphone always ends in the state
            // enableSpeaker says.
            if (enableSpeaker) {
                audioComponent.turnOnSpeakerphone()
            } else {
                audioComponent.turnOffSpeakerphone()
            }

            Timber.d("onStart: enableVideoRecording: $enableVideoRecording, " + "wasClientVideoEnabledBeforeTakePhoto $wasClientVideoEnabledBeforeTakePhoto")
            // Resumes the streams paused by takePhoto once an upload request was active. It is
            // cleared first, so the resume happens only once.
            if (wasUploadFileRequestActive) {
                wasUploadFileRequestActive = false
                videoComponent.resumeVideoStreams(enableVideoRecording || wasClientVideoEnabledBeforeTakePhoto)
            }
            wasClientVideoEnabledBeforeTakePhoto = false

            mediaStateProvider.notifyConfigurationChanged()
        }
    }

    /**
     * Devices are restored before the navigator and keyboard observer are attached. The service
     * started in onPause is stopped, and the wake lock and the OLP video stream are brought back.
     */
    public override fun onResume() {
        super.onResume()
        Timber.d("onResume")
        turnAvDevices()
        applicationNavigatorSetter.attach(this)
        keyboardHeightProvider.setKeyboardHeightObserver(this)

        //        Stop the service started in onPause
        stopService(Intent(this, LauncherActivity.AndroidComponentProvider.vccServiceClass))
        // Runs after the devices are restored, so an interaction that ended in the background is
        // closed even though they were just started.
        checkInteractionAvailable()
        setWakeLock()
        olpComponent.resumeVideoStreaming()
    }

    /**
     * Chat never holds the wake lock. Audio and video hold it only while the speakerphone is off,
     * and keyboard height notifications are enabled under the same condition.
     */
    private fun setWakeLock() {

        if (interactionObject.interactionType === InteractionType.Chat) {
            proximityWakelockHelper.releaseWakeLock()
        } else if (!audioComponent.isSpeakerphoneOn) {
            proximityWakelockHelper.acquireWakeLock()
            keyboardHeightProvider.setAllowNotify(true)
        } else {
            proximityWakelockHelper.releaseWakeLock()
            keyboardHeightProvider.setAllowNotify(false)
        }


    }

    /**
     * Captures the device state for the next resume and pauses client video while keeping the
     * interaction going through the service.
     */
    override fun onPause() {
        super.onPause()
        keyboardHeightProvider.setKeyboardHeightObserver(null)
        Timber.d("Pausing main activity")
        // The service is started unless the interaction is finishing. onResume stops it again.
        if (!interactionObject.isInteractionAboutFinishing()) {
            startVccService()
        }

        // Always released on pause. setWakeLock in onResume decides again whether to acquire it.
        proximityWakelockHelper.releaseWakeLock()
        // Captured before pausing, so turnAvDevices restores exactly the devices running at this
        // moment.
        enableVideoRecording = videoComponent.isClientVideoRunning()
        enableAudioRecording = audioComponent.isClientAudioRunning

        // Before initialization there is no client video to pause, so nothing is recorded or
        // paused.
        if (interactionObject.isInitialized) {
            videoComponent.shouldResumeClientVideo = enableVideoRecording
            videoComponent.pauseClientVideo(false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Timber.d("onSaveInstanceState")
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        Timber.d("onRestoreInstanceState")
        super.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * Updates the chat view, closes the keyboard, then shows the presentation screen or returns to
     * the interaction type's screen according to whether a presentation is running.
     */
    override fun onPresentationStateChanged(presentationState: ServicesState) {
        chatView.presentationState = presentationState
        hideSoftKeyboard()
        switchLayoutAction.call(presentationController.isPresentationRunning())
    }

    /**
     * Handles an accepted type change. It switches the screen, restarts keyboard tracking, starts
     * the microphone for audio or video, and forces the speakerphone for video without a headset.
     * setWakeLock runs last because it depends on that speakerphone state.
     */
    override fun onInteractionChanged() {
        switchLayout(interactionObject.interactionType)
        chatView.interactionType = interactionObject.interactionType
        // Notifications are turned off and the provider is started again after layout, since the
        // screen just changed.
        keyboardHeightProvider.setAllowNotify(false)
        layout.post {
            keyboardHeightProvider.start()
        }

        if (interactionObject.isInitialized) {
            enableRecording(interactionObject.interactionType)
        }

        // With a headset the speakerphone is left unchanged.
        if (interactionObject.interactionType == InteractionType.Video && !audioComponent.isHeadsetOn) {
            audioComponent.turnOnSpeakerphone()
        }

        setWakeLock()
    }

    /**
     * For audio or video, audioChangeState runs only when the client microphone is off, so a
     * running microphone is never paused here. Chat does nothing.
     */
    private fun enableRecording(newInteractionType: InteractionType) {
        val clientAudioRunning = audioComponent.isClientAudioRunning
        if (newInteractionType == InteractionType.Video) {
            if (!clientAudioRunning) {
                audioChangeState()
            }
        } else if (newInteractionType == InteractionType.Audio && !clientAudioRunning) {
            audioChangeState()
        }
    }

    /**
     * Shows the hold view. turnAvDevices skips device restoring while hold is active.
     */
    override fun onInteractionHold() {
        onScreenChanged(ScreenType.HOLD)
    }

    /**
     * A transfer to chat stays in this activity and only posts a system message. Any other target
     * hands over to PelviTorTransferActivity and finishes this one.
     */
    override fun onInteractionTransfer(transferInfo: TransferInfo) {
        if (transferInfo.newInteractionType == InteractionType.Chat) {
            if (transferInfo.oldInteractionType != transferInfo.newInteractionType) {
                switchToChatLayout()
            }
            onInteractionTransferFromChat()
        } else {
            val hasAudioPermission = permissionsComponent.hasPermission(Manifest.permission.RECORD_AUDIO)
            val hasCameraPermission = permissionsComponent.hasPermission(Manifest.permission.CAMERA)
            // A changed interaction type turns the speaker on for video only, otherwise the current state is kept
            val speakerOn = if (transferInfo.oldInteractionType != transferInfo.newInteractionType) {
                transferInfo.newInteractionType == InteractionType.Video
            } else {
                audioComponent.isSpeakerphoneOn
            }

            // Posted to the main looper, so the reset runs after this callback returns.
            Handler(baseContext.mainLooper).post { filesManager.uploadFileRequest = false }

            // Audio and video are requested only if the permission is already held. For example,
            // withVideo true without CAMERA passes false.
            val transferIntent = PelviTorTransferActivity.prepareTransferActivityIntent(this,
                    transferInfo.withAudio && hasAudioPermission,
                    transferInfo.withVideo && hasCameraPermission,
                    speakerOn)
            // Client streams are closed before the transfer activity starts and opens its own.
            mediaServicesController.closeClientStreams()
            startActivity(transferIntent)
            finish()
        }
    }

    /**
     * Posts a system message with the chat transfer text into the chat.
     */
    override fun onInteractionTransferFromChat() {
        chatComponent.sendUserSystemMessage(ChatMessageSource.SystemInformation, this.textResourcesProvider.getText(ApplicationTextResourcesKey.MobileChatTransferSystemMessage))
    }

    /**
     * Orientations other than landscape and portrait publish nothing.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Timber.d("onConfigurationChanged, newConfig: %s", newConfig)

        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> setOrientationLandscape()
            Configuration.ORIENTATION_PORTRAIT -> setOrientationPortrait()
        }
    }

    /**
     * Handles photo results first, then file picker results. Photo results are processed whatever
     * the result code is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.d("ActivityResult main activity:%s,%s,%s", requestCode, resultCode, data)

        // Non-null only for a photo result. It resumes the streams paused by takePhoto, starts the
        // upload, and records whether an upload request is active so turnAvDevices resumes the
        // streams again once.
        photoTaker.onActivityResult(requestCode, resultCode)?.let { event ->
            videoComponent.resumeVideoStreams(enableVideoRecording || wasClientVideoEnabledBeforeTakePhoto)
            chatComponent.startUserFileUploading(event)
            wasUploadFileRequestActive = filesManager.uploadFileRequest
        }

        // Results other than OK stop here: they get no file selection handling and no call to the
        // base class.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PelvitorCustomerFileManager.REQUEST_FILE && data != null) {
                customerfileManager.handleFileSelectingResult(resultCode, data)
            }
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * With continuous chat enabled, a chat interaction shows only the chat message. All other
     * cases also show the dialog.
     */
    override fun handleReconnectingEvent() {
        super.handleReconnectingEvent()
        showReconnectTextInfo(ReconnectStep.Reconnecting)
        if (!applicationConfigurationProvider.isContinuousChatEnabled() || interactionObject.interactionType != InteractionType.Chat) {
            showReconnectDialog()
        }
    }

    /**
     * Hides the dialog without posting a chat message.
     */
    override fun handleReconnectFailedEvent() {
        super.handleReconnectFailedEvent()
        hideReconnectDialog()
    }

    /**
     * Posts the success message, then hides the dialog that handleReconnectingEvent may have
     * shown.
     */
    override fun handleReconnectFinishedEvent() {
        super.handleReconnectFinishedEvent()
        showReconnectTextInfo(ReconnectStep.ReconnectFinished)
        hideReconnectDialog()
    }

    /**
     * The reconnecting and finished steps post a chat system message under the Reconnecting
     * source. Every other step is ignored.
     */
    open fun showReconnectTextInfo(reconnecting: ReconnectStep) {
        when (reconnecting) {
            ReconnectStep.Reconnecting -> {
                chatComponent.sendUserSystemMessage(ChatMessageSource.Reconnecting, this.textResourcesProvider.getText(ApplicationTextResourcesKey.ChannelsReconnectingWarning))
            }
            ReconnectStep.ReconnectFinished -> {
                chatComponent.sendUserSystemMessage(ChatMessageSource.Reconnecting, this.textResourcesProvider.getText(ApplicationTextResourcesKey.ChannelsReconnectSuccessMessage))
            }
            else -> {

            }
        }
    }

    /**
     * Reports the authorization result in the chat as a system message.
     */
    override fun onAuthorizationSuccess() {
        Timber.d("onAuthorizationSuccess")
        chatComponent.sendUserSystemMessage(ChatMessageSource.SystemInformation, this.textResourcesProvider.getText(ApplicationTextResourcesKey.OperationAuthorizationMessageContentSuccess))
    }

    override fun onAuthorizationHoldEvent(holdNow: Boolean) {
        Timber.d("onAuthorizationHoldEvent [holdNow: %s]", holdNow)
    }

    /**
     * The popup passes the entered text to submitCurrentAuthorizationStep. Its cancel callback
     * cancels the authorization.
     */
    override fun onAuthorizationSms() {
        Timber.d("onAuthorizationSms")
        popupRenderingComponent.onAuthorizationSms(this, { textString ->
            authorizationManager.submitCurrentAuthorizationStep(textString)
        }) { authorizationManager.cancelAuthorization() }
    }

    /**
     * Only the message is posted. The status is logged and not shown to the user.
     */
    override fun onAuthorizationError(status: IntegrationRequestStatus) {
        Timber.d("onAuthorizationError [IntegrationRequestStatus: %s]", status.toString())
        chatComponent.sendUserSystemMessage(ChatMessageSource.SystemInformation, this.textResourcesProvider.getText(ApplicationTextResourcesKey.OperationAuthorizationMessageContentError))
    }

    override fun onAuthorizationTermsApplication() {
        Timber.d("onAuthorizationTermsApplication")
    }

    override fun onAuthorizationTermsAecb() {
        Timber.d("onAuthorizationTermsAecb")
    }

    override fun onAuthenticationSms() {
        Timber.d("onAuthenticationSms")
    }

    override fun onAuthenticationPassword(isMasked: Boolean, passwordMask: String?) {
        Timber.d("onAuthenticationPassword [isMasked: %s, mask: %s]", isMasked, passwordMask)
    }

    override fun onAuthenticationLogin() {
        Timber.d("onAuthenticationLogin")
    }

    override fun onAuthenticationToken() {
        Timber.d("onAuthenticationToken")
    }

    /**
     * Only the message is posted. The status is logged and not shown to the user.
     */
    override fun onAuthenticationError(status: IntegrationRequestStatus) {
        Timber.d("onAuthenticationError [status: %s]", status.toString())
        chatComponent.sendUserSystemMessage(ChatMessageSource.SystemInformation, this.textResourcesProvider.getText(ApplicationTextResourcesKey.AuthenticationErrorClientInfo))
    }

    override fun onAuthenticationHoldEvent(holdNow: Boolean) {
        Timber.d("onAuthenticationHoldEvent holdNow: %s", holdNow)
    }

    override fun onAuthenticationSuccess() {
        Timber.d("onAuthenticationSuccess")
        chatComponent.sendUserSystemMessage(ChatMessageSource.SystemInformation, this.textResourcesProvider.getText(ApplicationTextResourcesKey.AuthenticationSuccessfulClientInfo))
    }

    /**
     * NONE is ignored. Any real connection type makes the media state provider recompute its
     * configuration.
     */
    override fun notifyCurrentConnectionType(connectionType: ConnectivityTypeChangeListener.ConnectionType) {
        Timber.d("notifyCurrentConnectionType, connectionType: %s", connectionType)
        if (connectionType == ConnectivityTypeChangeListener.ConnectionType.NONE) return
        mediaStateProvider.notifyConfigurationChanged()
    }

    override fun notifyConnectionAvailable() {
        Timber.d("notifyConnectionAvailable")
    }

    override fun notifyConnectionUnavailable() {
        Timber.d("notifyConnectionUnavailable")
    }

    /**
     * takePhoto runs only when the camera permission is granted. A denial leaves video untouched.
     */
    override fun onTakePhotoClicked() {
        permissionsComponent.askForPermission(Manifest.permission.CAMERA, true)
                .filter { it is PermissionsComponent.PermissionResponse.PermissionGranted }
                .subscribeWithDefaults { takePhoto() }
    }

    /**
     * Toggles the microphone: a running microphone is paused, an idle one is started. Shared by
     * the pending permission handling and audioChangeState.
     */
    fun onMicrophonePermissionGranted() {
        if (audioComponent.isClientAudioRunning) {
            audioComponent.pauseClientRecording(true)
        } else {
            audioComponent.startClientRecording()
        }
    }

    /**
     * Toggles the camera the same way the microphone handler toggles audio.
     */
    private fun onCameraPermissionGranted() {
        if (videoComponent.isClientVideoRunning()) {
            videoComponent.pauseClientVideo(true)
        } else {
            videoComponent.startClientVideo()
        }
    }

    /**
     * The result comes back to onActivityResult under REQUEST_FILE.
     */
    override fun onPickFileFromStorageClicked() {
        customerfileManager.getSelectingFileIntent().also {
            startActivityForResult(it, PelvitorCustomerFileManager.REQUEST_FILE)
        }
    }

    /**
     * Records whether video was running before the streams are paused. onActivityResult and
     * turnAvDevices use it to resume them after the camera app returns.
     */
    private fun takePhoto() {
        wasClientVideoEnabledBeforeTakePhoto = videoComponent.isClientVideoRunning()
        videoComponent.pauseVideoStreams()
        photoTaker.dispatchTakePictureIntent(this)
    }

    /**
     * Leaving the chat screen clears the new-message badges. Then the target is recorded and its
     * hook runs. UPGRADE has no branch, so it only updates currentScreen.
     */
    open fun onScreenChanged(switchedTo: ScreenType) {
        Timber.d("onScreenChanged, event: %s", switchedTo)

        // Compares with the previous screen before it is overwritten below.
        if (currentScreen === ScreenType.CHAT) {
            clearAllNewChatMessageNotifications()
        }

        currentScreen = switchedTo

        when (switchedTo) {
            ScreenType.CHAT -> onScreenChangedToChat()
            ScreenType.AUDIO -> onScreenChangedToAudio()
            ScreenType.VIDEO -> onScreenChangedToVideo()
            ScreenType.PRESENTATION -> onScreenChangedToPresentation()
            ScreenType.HOLD -> onScreenChangedToHold()
            else -> {}
        }
    }

    /**
     * Clears the badges and releases the wake lock, since chat never holds it.
     */
    open fun onScreenChangedToChat() {
        Timber.d("onScreenChangedToChat")

        clearAllNewChatMessageNotifications()
        proximityWakelockHelper.releaseWakeLock()
        showView(chatView)
    }

    /**
     * Wake lock and media configuration are refreshed before the view is shown.
     */
    open fun onScreenChangedToAudio() {
        Timber.d("onScreenChangedToAudio")

        setWakeLock()
        mediaStateProvider.notifyConfigurationChanged()
        showView(audioView)
        hideKeyboard()
    }

    open fun onScreenChangedToVideo() {
        Timber.d("onScreenChangedToVideo")

        setWakeLock()
        mediaStateProvider.notifyConfigurationChanged()
        showView(videoView)
        hideKeyboard()
    }

    /**
     * In a chat interaction, the presentation view's badge is also cleared when it is shown.
     */
    open fun onScreenChangedToPresentation() {
        Timber.d("onScreenChangedToPresentation")

        proximityWakelockHelper.releaseWakeLock()

        if (interactionObject.interactionType === InteractionType.Chat) {
            presentationView.clearNewChatMessageNotification()
        }

        showView(presentationView)
        hideKeyboard()
    }

    /**
     * Releases the wake lock and shows the hold view.
     */
    open fun onScreenChangedToHold() {
        Timber.d("onScreenChangedToHold")

        proximityWakelockHelper.releaseWakeLock()
        showView(holdView)
        hideKeyboard()
    }

    /**
     * Example: showView(audioView) while chat is visible sets chat to GONE and audio to VISIBLE.
     * The other views are already GONE and stay untouched. A view not in activityViews hides every
     * view.
     */
    private fun showView(view: View) {
        for (v in activityViews) {
            val visibility = v === view
            // Evaluates as (isVisible) != shouldBeVisible, so only views whose state disagrees are
            // written.
            if (v.visibility == View.VISIBLE != visibility) {
                v.visibility = if (visibility) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * The view switch is posted to layout and runs later on the UI thread. The wake lock is set at
     * once.
     */
    override fun showInteractionScreen() {
        Timber.d("showInteractionScreen type=" + interactionObject.interactionType)
        layout.post { showInteractionView() }
        setWakeLock()
    }

    /**
     * Both steps are posted together, so the views are hidden and the lock released on the UI
     * thread.
     */
    override fun hideInteractionScreen() {
        Timber.d("hideInteractionScreen")
        layout.post {
            hideActivityViews()
            proximityWakelockHelper.releaseWakeLock()
        }
    }

    /**
     * A layout without the surface is left alone.
     */
    fun hideSurfaceCameraPreview() {
        val surfaceViewCamera = findViewById<SurfaceView>(R.id.surfaceViewCamera)
        if (surfaceViewCamera != null) {
            surfaceViewCamera.visibility = View.GONE
        }
    }

    /**
     * Other interaction types change no screen and only refresh the menu and the progress bar.
     */
    fun switchLayout(interactionType: InteractionType) {
        Timber.d("switchLayout to:%s", interactionType)

        when (interactionType) {
            InteractionType.Chat -> switchToChatLayout()
            InteractionType.Audio -> switchToAudioLayout()
            InteractionType.Video -> switchToVideoLayout()
            else -> {
            }
        }

        invalidateOptionsMenu()
        setProgressBarColorStyleAndAnimate()
    }

    private fun switchToChatLayout() {
        onScreenChanged(ScreenType.CHAT)
    }

    open fun switchToAudioLayout() {
        onScreenChanged(ScreenType.AUDIO)
    }

    open fun switchToVideoLayout() {
        onScreenChanged(ScreenType.VIDEO)
    }

    private fun switchToPresentationLayout() {
        onScreenChanged(ScreenType.PRESENTATION)
    }

    /**
     * onUserInteraction runs first, so the answer counts as user activity before the controller
     * acts.
     */
    fun acceptUpgradeProcess() {
        onUserInteraction()
        upgradeController.acceptInteractionChange()
    }

    fun declineUpgradeProcess() {
        onUserInteraction()
        upgradeController.declineInteractionChange()
    }

    /**
     * Skipped when the intent marks a transfer.
     */
    fun startDeviceInfoLogger() {
        if (!intent.getBooleanExtra("pelvitor.activity.transferring", false)) {
            DeviceInfoHelper.init()
            DeviceInfoHelper.printCpuAndMemoryAndGcStatusInHandler(applicationConfigurationProvider
                    .getAllowDisplayDebugOptions())
        }
    }

    /**
     * FLAG_ACTIVITY_FORWARD_RESULT passes this activity's result target on to the summary
     * activity.
     */
    fun startSummaryActivity() {
        Timber.d("startSummaryActivity")
        val intent = Intent(this, LauncherActivity.AndroidComponentProvider.summaryActivityClass)
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        startActivity(intent)
    }

    /**
     * A null event passes null for both the code and the result. The activity finishes after the
     * error activity starts.
     */
    private fun startErrorActivity(event: SessionInitializationFailedEvent?) {
        Timber.d("SessionInitializationFailedEvent")
        startErrorActivity(null, ErrorActivity.prepareErrorActivityIntent(this, event?.errorCode, event?.result))
        finish()
    }

    /**
     * Open so subclasses can clear further listeners. Called from onDestroy.
     */
    open fun unsubscribeTokens() {
        customerfileManager.clearListeners()
        fileDownloadManager.clearListeners()
    }

    /**
     * Saves this activity's task id under a fixed key in private preferences, then starts the
     * service that onResume stops.
     */
    private fun startVccService() {
        val serviceIntent = Intent(this, LauncherActivity.AndroidComponentProvider.vccServiceClass)

        val sharedPreferenceTaskId = taskId
        val settings = getSharedPreferences("VCC_SERVICES_PREFERENCES", 0)
        val editor = settings.edit()
        editor.putInt("VCC_SERVICES_PREFERENCES_TASK_ID", sharedPreferenceTaskId)
        editor.apply()

        startService(serviceIntent)
    }

    /**
     * Called during onCreate. The wake lock is created before the sensor listener that depends on
     * it is set.
     */
    override fun subscribeEvents() {
        super.subscribeEvents()
        proximityWakelockHelper.newWakelock()
        proximityWakelockHelper.sensorListener = (object : ProximityWakelockHelper.ProximitySensorListener {
            // Turning the screen off by proximity pauses client video once the interaction is
            // initialized. Turning it on restarts video only if enableVideoRecording is set.
            override fun onScreenTurnedOff() {
                if (interactionObject.isInitialized) {
                    videoComponent.pauseClientVideo(false)
                }
            }

            override fun onScreenTurnedOn() {
                if (enableVideoRecording) {
                    videoComponent.startClientVideo()
                }
            }

        })

        // A changed audio output may switch the speakerphone, so the wake lock is reevaluated.
        disposables.add(audioOutputChangedEventStream.observeOnMainThread().subscribeWithDefaults { setWakeLock() })

        // Participant changes refresh the options menu.
        disposables.add(participantInfoUpdatedEventStream
                .observeOnMainThread()
                .subscribeWithDefaults { invalidateOptionsMenu() })

        disposables.add(phoneStateEventStream
                .observeOnMainThread()
                .subscribeWithDefaults { (intState) ->
                    Timber.d("Receive PhoneStateEvent:%s", intState)
                    // IDLE restarts the camera and the microphone, RINGING does nothing, and
                    // OFFHOOK pauses both once the interaction is initialized.
                    when (intState) {
                        TelephonyManager.EXTRA_STATE_IDLE -> {
                            videoComponent.startClientVideo()
                            audioComponent.startClientRecording()
                        }
                        TelephonyManager.EXTRA_STATE_RINGING -> {
                        }
                        TelephonyManager.EXTRA_STATE_OFFHOOK -> if (interactionObject.isInitialized) {
                            videoComponent.pauseClientVideo(false)
                            audioComponent.pauseClientRecording(false)
                        }
                    }
                })

        // The handler runs on the main thread because it starts an activity and finishes this one.
        disposables.add(sessionInitializationFailedEventStream
                .observeOnMainThread()
                .subscribeWithDefaults { event -> this@PelviTorMainActivity.startErrorActivity(event) })

    }

    override fun showOlpStartError() {
        popupRenderingComponent.showOlpTechnicalErrorDialog(this, null)
    }

    /**
     * The option is ignored, and every request opens the downloaded files view with the callback.
     */
    override fun openExchangedFiles(option: ShowExchangedFiles, dismissCallback: () -> Unit) {
        onDownloadedFilesButtonClick(dismissCallback)
    }

    override fun openFile(file: PelviTorFile) {
        FileHelper.openFile(file, pdfHelper, this, textResourcesProvider)
    }

    /**
     * Navigator requests use the same path as internal screen switches.
     */
    override fun goToScreen(screen: ScreenType) {
        onScreenChanged(screen)
    }

    override fun openChat() {
        onScreenChanged(ScreenType.CHAT)
    }

    override fun clearAllNewChatMessageNotifications() {
        audioView.clearNewChatMessageNotification()
        videoView.clearNewChatMessageNotification()
        presentationView.clearNewChatMessageNotification()
    }

    override fun startOlpProcess() {
        //        not supported
    }

    override fun shouldConnectToExistingInteraction(): Single<Boolean> {
        return popupRenderingComponent.shouldConnectToExistingInteractionDialog(this)
    }

    /**
     * Always answers DontChange without asking the user.
     */
    override fun shouldChangeConnectionType(): Single<ChangeInteractionTypeDecision> {
        return Single.create { emitter -> emitter.onSuccess(ChangeInteractionTypeDecision.DontChange) }
    }

    override fun openTakePhotoView() {
        onTakePhotoClicked()
    }

    override fun openFileFromStoragePicker() {
        onPickFileFromStorageClicked()
    }

    override fun clearPopups() {
        clearDialogs()
    }

    override fun showMainScreenAd() {
        //not supported
    }

    /**
     * Chat surveys are not shown, and the summary activity opens instead.
     */
    override fun openChatSurvey(surveyId: String) {
        Timber.w("openChatSurvey: opening chat survey window not supported in this project, opening summary activity")
        startSummaryActivity()
    }

    /**
     * Returning from OLP shows the interaction screen again.
     */
    override fun closeOlpProcess() {
        showInteractionScreen()
    }

    /**
     * Prompts with the same flag as onTakePhotoClicked uses for the camera.
     */
    override fun askForAudioPermission(): Single<PermissionsComponent.PermissionResponse> {
        return permissionsComponent.askForPermission(Manifest.permission.RECORD_AUDIO, true)
    }

    override fun askForVideoPermission(): Single<PermissionsComponent.PermissionResponse> {
        return permissionsComponent.askForPermission(Manifest.permission.CAMERA, true)
    }

    override fun closeUpgradeView() {
        //not supported
    }

    /**
     * A granted permission toggles the microphone through onMicrophonePermissionGranted. Any other
     * response leaves it unchanged.
     */
    open fun audioChangeState() {
        disposables.add(permissionsComponent.askForPermission(Manifest.permission.RECORD_AUDIO)
                .filter { it is PermissionsComponent.PermissionResponse.PermissionGranted }
                .subscribeWithDefaults {
                    onMicrophonePermissionGranted()
                })
    }

    /**
     * Switches on the UI thread, because this may be called from any thread.
     */
    override fun showInteractionView() {
        runOnUiThread { switchLayout(interactionObject.interactionType) }
    }

    /**
     * Turns the popup callbacks into a Single: confirm emits true, decline emits false.
     */
    override fun askIfStartOlpProcess(): Single<Boolean> {
        return Single.create { emitter ->
            popupRenderingComponent.showOlpStartPopup(this, { emitter.onSuccess(true) }, { emitter.onSuccess(false) })
        }
    }

    override fun askUserForInteractionTypeChange(interactionType: InteractionType) {
        //not implemented
    }

    /**
     * Keeps the chat view's type in sync and hands the new type to the open message hook.
     */
    override fun updateInteractionType(interactionType: InteractionType, previousInteractionType: InteractionType) {
        chatView.interactionType = interactionType
        showUpgradeSystemMessage(interactionType)
    }

    open fun showUpgradeSystemMessage(interactionType: InteractionType) {
        //not supported
    }

    open fun showSessionExpiredPopup(messageCode: String) {
        popupRenderingComponent.showSessionExpiredPopup(this, messageCode)
    }

    /**
     * Always continues, whatever the verification results are.
     */
    override fun shouldInitializationContinueAfterTechnicalVerification(technicalVerificationResults: TechnicalVerificationResults): Single<Boolean> {
        return Single.create { emitter -> emitter.onSuccess(true) }
    }

    open fun showCustomerFileExtensionIncorrectDialog() {
        popupRenderingComponent.showCustomerFileIncorrectExtension(this)
    }

    open fun showCustomerFileIncorrectDialog() {
        popupRenderingComponent.showCustomerFileIncorrectSizePopup(this)
    }

    open fun showAntivirusErrorPopup() {
        popupRenderingComponent.showAntivirusErrorPopup(this)
    }

    /**
     * Opens the summary, then finishes this activity.
     */
    override fun closePelvitorWithSummary() {
        startSummaryActivity()
        finish()
    }

    open fun hideReconnectDialog() {
        //empty by default
    }

    open fun showReconnectDialog() {
        //empty by default
    }

    override fun resolveCameraPreviewAndAvatarConflict(conflictType: VccBaseActivity.CameraPreviewAndAvatarConflictType) {
        super.resolveCameraPreviewAndAvatarConflict(conflictType)
    }

    /**
     * Priority is presentation, hold, upgrade, then the interaction type. Example: a presentation
     * running during hold gives PRESENTATION. Unknown types fall back to CHAT.
     */
    override fun getMainInteractionScreenType(): ScreenType {
        return if (presentationController.isPresentationRunning()) {
            ScreenType.PRESENTATION
        } else if (holdController.isOnHold) {
            ScreenType.HOLD
        } else if (upgradeController.isUpgradeRunning()) {
            ScreenType.UPGRADE
        } else if (interactionObject.interactionType === InteractionType.Audio) {
            ScreenType.AUDIO
        } else if (interactionObject.interactionType === InteractionType.Video) {
            ScreenType.VIDEO
        } else if (interactionObject.interactionType === InteractionType.Chat) {
            ScreenType.CHAT
        } else { //fallback for any other interaction type
            ScreenType.CHAT
        }
    }

    /**
     * Throws before the first screen change has set currentScreen.
     */
    override fun getVisibleScreenType(): ScreenType {
        return currentScreen ?: throw IllegalStateException("Accessing current screen with no screen initialized")
    }

    /**
     * Answers with an already granted response for each type without prompting. The audio and
     * video answers carry the matching permission name.
     */
    override fun askForPermissionsOnUpgrade(interactionType: InteractionType): Single<out PermissionsComponent.PermissionResponse> {
        return when (interactionType) {
            InteractionType.Chat -> Single.just(PermissionsComponent.PermissionResponse.PermissionGranted(""))
            InteractionType.Audio -> Single.just(PermissionsComponent.PermissionResponse.PermissionGranted(Manifest.permission.RECORD_AUDIO))
            InteractionType.Video -> Single.just(PermissionsComponent.PermissionResponse.PermissionGranted(Manifest.permission.CAMERA))
        }
    }

    /**
     * The file download confirmation is used while any download or cobrowsing upload is still in
     * progress.
     */
    override val disconnectMessageKey: ApplicationTextResourcesKey
        get() = if (hasTransferredFiles()) ApplicationTextResourcesKey.DisconnectFileDownloadConfirmation else ApplicationTextResourcesKey.MobileDisconnectConfirmation

    private fun hasTransferredFiles(): Boolean {
        return fileDownloadManager.hasTransferingFiles() || cobrowsingFileUploadManager.hasTransferringFiles()
    }


    companion object {
        @JvmStatic
        val USE_FLAG_LAYOUT_NO_LIMITS = false

        /**
         * Targets the class provided by LauncherActivity.AndroidComponentProvider, so the
         * configured subclass is launched. The config bundle becomes the intent extras that
         * parseArguments reads in onCreate.
         */
        fun prepareMainActivityIntent(packageContext: Context, intentConfig: InteractionIntentConfig): Intent {
            val cls = LauncherActivity.AndroidComponentProvider.mainActivityClass
            Timber.d("prepareMainActivityIntent %s", intentConfig)
            return Intent(packageContext, cls).putExtras(intentConfig.toBundle())
        }
    }


}
