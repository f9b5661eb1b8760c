/*
 * Runs the screen shown while a session and then an interaction are being set up. It registers
 * itself with the interaction component, which reports steps, downloaded resources, errors and
 * yes/no questions back through the callbacks here. Each step makes exactly one of four stacked
 * views visible, always switched on the UI thread. Microphone and camera toggles go through the
 * permissions component, and the permissions it asked for are recorded in askedPermissions. On
 * success it opens the main interaction activity with a config built from those toggles. While the
 * activity is stopped, a background service runs unless shouldShowInitializationNotification has
 * been cleared.
 */
package com.zennotor.vcc.android.activities.initializing

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import dagger.internal.Preconditions
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import com.di.InjectionContext
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.VccInitializationService
import com.zennotor.vcc.android.activities.BaseInteractionVccActivity
import com.zennotor.vcc.android.activities.BaseInteractionVccActivity_MembersInjector
import com.zennotor.vcc.android.activities.LauncherActivity
import com.zennotor.vcc.android.activities.PelviTorMainActivity
import com.zennotor.vcc.android.activities.VccBaseActivity_MembersInjector
import com.zennotor.vcc.android.activities.initializing.contract.InitializationErrorView
import com.zennotor.vcc.android.activities.initializing.contract.InitializationErrorViewListener
import com.zennotor.vcc.android.activities.initializing.contract.InteractionInitializationView
import com.zennotor.vcc.android.activities.initializing.contract.SessionInitializationView
import com.zennotor.vcc.android.activities.initializing.contract.TechnicalVerificationView
import com.zennotor.vcc.android.activities.transfer.InteractionIntentConfig
import com.zennotor.vcc.android.components.initializing.callbacks.InitializingErrorListener
import com.zennotor.vcc.android.components.initializing.callbacks.VccResourcesListener
import com.zennotor.vcc.android.components.initializing.error.PelvitorErrorEvent
import com.zennotor.vcc.android.components.initializing.technicalverification.TechnicalVerificationResults
import com.zennotor.vcc.android.components.initializing.viewcontrol.InitializationStepListener
import com.zennotor.vcc.android.components.initializing.viewcontrol.models.ChangeInteractionTypeDecision
import com.zennotor.vcc.android.components.interaction.closing.ClosingReasonInfo
import com.zennotor.vcc.android.components.navigation.InitializationUserInteractor
import com.zennotor.vcc.android.components.permissions.PermissionsComponent.PermissionResponse
import com.zennotor.vcc.android.helpers.HtmlHelper
import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.view.DebugLogGestureListener
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.NetworkDiagnosticResults
import com.zennotor.vcc.shared.interaction.TechnicalProblem
import app.olp.components.DaggerLibuiComponent

/**
 * Abstract, so concrete subclasses supply the rest; the open members (showPermissionsSettingPopup,
 * interactionIntentConfig, shouldShowInteractionInitializationView and the technical verification
 * hooks) are the points they may override.
 */
abstract class VccInitializingActivity :
    BaseInteractionVccActivity(),
    VccResourcesListener,
    InitializationUserButtonClickedListener,
    InitializingErrorListener,
    InitializationErrorViewListener,
    InitializationStepListener,
    IInteractionObject.ConsultantInfoOnChangeListener,
    InitializationUserInteractor {

    /**
     * The four views are looked up in findViews during onCreate and are lateinit, so no callback
     * or lifecycle method may touch them before onCreate has reached findViews.
     */
    private lateinit var createSessionView: SessionInitializationView
    private lateinit var technicalVerificationView: TechnicalVerificationView
    private lateinit var interactionInitializationView: InteractionInitializationView
    private lateinit var initializingErrorView: InitializationErrorView
    /**
     * Cleared by closePelvitor and goToInteractionActivity before the activity finishes, so the
     * onStop that follows does not start the background service again.
     */
    var shouldShowInitializationNotification = true
    /**
     * Lazy, so the detector is built on the first dispatched touch, when the activity already
     * exists as its context.
     */
    private val gestureDetector by lazy {
        DebugLogGestureListener.createGestureDetector(this)
    }
    /**
     * Grows with the permissions the permissions component reports it is about to ask for, and
     * shrinks as each answer arrives; whatever remains is handed to the main activity through
     * interactionIntentConfig.
     */
    var askedPermissions = arrayListOf<String>()

    /**
     * Order matters: the dependencies must be in place before any base-class field is read, the
     * layout must be set before findViews, and listeners must be attached before
     * startInitialization so that no early step or error event is missed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inject dependencies from the UI component
        val uiComponent = InjectionContext.getUiComponent() as DaggerLibuiComponent
        // Each checkNotNull throws with NULL_COMPONENT_MESSAGE if the app component returns null,
        // so a missing dependency fails here instead of later at first use.
        VccBaseActivity_MembersInjector.injectInteractionObject(
            this,
            Preconditions.checkNotNull(uiComponent.coreComponent.interactionObject(), NULL_COMPONENT_MESSAGE)
        )
        VccBaseActivity_MembersInjector.injectInteractionEventAggregator(
            this,
            Preconditions.checkNotNull(uiComponent.coreComponent.interactionEventAggregator(), NULL_COMPONENT_MESSAGE)
        )
        VccBaseActivity_MembersInjector.injectApplicationErrorEventStream(
            this,
            Preconditions.checkNotNull(uiComponent.coreComponent.applicationErrorEvent(), NULL_COMPONENT_MESSAGE)
        )
        VccBaseActivity_MembersInjector.injectRemoteLoggerErrorActivityEventStream(
            this,
            Preconditions.checkNotNull(
                uiComponent.coreComponent.remoteLoggerErrorActivityEventStream(),
                NULL_COMPONENT_MESSAGE
            )
        )
        VccBaseActivity_MembersInjector.injectVccStatisticsAggregator(
            this,
            Preconditions.checkNotNull(uiComponent.coreComponent.vccStatisticsAggregator(), NULL_COMPONENT_MESSAGE)
        )
        VccBaseActivity_MembersInjector.injectApplicationConfigurationProvider(
            this,
            Preconditions.checkNotNull(
                uiComponent.coreComponent.clientApplicationConfigurationProvider(),
                NULL_COMPONENT_MESSAGE
            )
        )
        VccBaseActivity_MembersInjector.injectTextResourcesProvider(
            this,
            Preconditions.checkNotNull(uiComponent.coreComponent.textResourcesProvider(), NULL_COMPONENT_MESSAGE)
        )
        VccBaseActivity_MembersInjector.injectUserInactivityMonitor(
            this,
            Preconditions.checkNotNull(uiComponent.coreComponent.inactivityMonitor(), NULL_COMPONENT_MESSAGE)
        )
        VccBaseActivity_MembersInjector.injectGlobalInactivityMonitor(
            this,
            Preconditions.checkNotNull(uiComponent.coreComponent.userGlobalInactivityMonitor(), NULL_COMPONENT_MESSAGE)
        )
        VccBaseActivity_MembersInjector.injectStyleProvider(
            this,
            Preconditions.checkNotNull(uiComponent.coreComponent.styleProvider(), NULL_COMPONENT_MESSAGE)
        )
        VccBaseActivity_MembersInjector.injectLifecycleAppStateComponent(
            this,
            Preconditions.checkNotNull(uiComponent.coreComponent.lifecycleAppStateComponent(), NULL_COMPONENT_MESSAGE)
        )
        VccBaseActivity_MembersInjector.injectClientWindowStateController(
            this,
            Preconditions.checkNotNull(uiComponent.coreComponent.clientWindowStateController(), NULL_COMPONENT_MESSAGE)
        )
        // Unlike the app-component lookups, the sensor manager comes straight from a provider on
        // the UI component with no null check.
        VccBaseActivity_MembersInjector.injectSensorManager(this, uiComponent.sensorManagerProvider.get())
        VccBaseActivity_MembersInjector.injectExternalAppCommunicationApi(
            this,
            Preconditions.checkNotNull(uiComponent.coreComponent.externalAppCommunicationApi(), NULL_COMPONENT_MESSAGE)
        )
        VccBaseActivity_MembersInjector.injectNavigatorProvider(
            this,
            Preconditions.checkNotNull(uiComponent.coreComponent.interactionNavigatorProvider(), NULL_COMPONENT_MESSAGE)
        )
        VccBaseActivity_MembersInjector.injectApplicationNavigatorSetter(
            this,
            Preconditions.checkNotNull(uiComponent.coreComponent.applicationNavigatorSetter(), NULL_COMPONENT_MESSAGE)
        )
        VccBaseActivity_MembersInjector.injectExitActionsNavigator(
            this,
            Preconditions.checkNotNull(uiComponent.coreComponent.userActionsNavigator(), NULL_COMPONENT_MESSAGE)
        )
        VccBaseActivity_MembersInjector.injectFlavorChecker(
            this,
            Preconditions.checkNotNull(uiComponent.coreComponent.flavorChecker(), NULL_COMPONENT_MESSAGE)
        )
        VccBaseActivity_MembersInjector.injectVideoComponent(
            this,
            Preconditions.checkNotNull(uiComponent.coreComponent.videoComponent(), NULL_COMPONENT_MESSAGE)
        )
        BaseInteractionVccActivity_MembersInjector.injectInteractionComponent(
            this,
            Preconditions.checkNotNull(uiComponent.coreComponent.interactionComponent(), NULL_COMPONENT_MESSAGE)
        )
        // clientApplicationConfigurationProvider is injected a second time into the interaction
        // base class, so both base classes hold the same provider.
        BaseInteractionVccActivity_MembersInjector.injectClientAppConfig(
            this,
            Preconditions.checkNotNull(
                uiComponent.coreComponent.clientApplicationConfigurationProvider(),
                NULL_COMPONENT_MESSAGE
            )
        )
        BaseInteractionVccActivity_MembersInjector.injectInteractionConfig(
            this,
            Preconditions.checkNotNull(uiComponent.coreComponent.interactionConfig(), NULL_COMPONENT_MESSAGE)
        )
        // The popup renderer and the dialogs manager come from UI component providers, also
        // without a null check.
        BaseInteractionVccActivity_MembersInjector.injectPopupRenderingComponent(
            this,
            uiComponent.popupRenderingComponentProvider.get()
        )
        BaseInteractionVccActivity_MembersInjector.injectDialogsManager(this, uiComponent.dialogsManagerProvider.get())
        BaseInteractionVccActivity_MembersInjector.injectSessionProvider(
            this,
            Preconditions.checkNotNull(uiComponent.coreComponent.sessionFlowProvider(), NULL_COMPONENT_MESSAGE)
        )
        BaseInteractionVccActivity_MembersInjector.injectChannelsReconnectEventsProvider(
            this,
            Preconditions.checkNotNull(
                uiComponent.coreComponent.channelsReconnectEventsProvider(),
                NULL_COMPONENT_MESSAGE
            )
        )
        BaseInteractionVccActivity_MembersInjector.injectPermissionsComponent(
            this,
            Preconditions.checkNotNull(uiComponent.coreComponent.permissionsComponent(), NULL_COMPONENT_MESSAGE)
        )
        BaseInteractionVccActivity_MembersInjector.injectMediaServicesController(
            this,
            Preconditions.checkNotNull(uiComponent.coreComponent.vccMediaServicesController(), NULL_COMPONENT_MESSAGE)
        )
        BaseInteractionVccActivity_MembersInjector.injectMediaStateProvider(
            this,
            Preconditions.checkNotNull(uiComponent.coreComponent.mediaStateProvider(), NULL_COMPONENT_MESSAGE)
        )
        BaseInteractionVccActivity_MembersInjector.injectFileDownloadManager(
            this,
            Preconditions.checkNotNull(uiComponent.coreComponent.fileDownloadManager(), NULL_COMPONENT_MESSAGE)
        )
        // The layout must exist before findViews casts its children to the four view contracts.
        setContentView(R.layout.activity_vcc_initialization)
        deleteSavedFiles()
        findViews()
        attachInitializationListeners()
        subscribeEvents()
        startInitialization()
    }

    /**
     * Clears previously downloaded files on the IO scheduler so the UI thread is not blocked. The
     * disposable is handed to collect so the work is tied to this activity.
     */
    private fun deleteSavedFiles() {
        val disposable: Disposable = Completable.fromCallable { fileDownloadManager.deleteSavedFiles() }
            .subscribeOn(Schedulers.io())
            .subscribe()
        disposable.collect()
    }

    /**
     * Listeners are detached before the views are hidden so that no late callback switches a view
     * back on during teardown.
     */
    override fun onDestroy() {
        detachInitializationListeners()
        interactionComponent.removeInitializationUserInteractor(this)
        // Visibility changes are posted to the UI thread, as everywhere else in this class.
        runOnUiThread {
            interactionInitializationView.setVisibility(false)
            createSessionView.setVisibility(false)
            technicalVerificationView.setVisibility(false)
            initializingErrorView.setVisibility(false)
        }
        super.onDestroy()
    }

    private fun findViews() {
        createSessionView = findViewById<View>(R.id.session_initialization) as SessionInitializationView
        technicalVerificationView = findViewById<View>(R.id.technical_verification_view) as TechnicalVerificationView
        interactionInitializationView =
            findViewById<View>(R.id.interaction_initialization_view) as InteractionInitializationView
        initializingErrorView = findViewById<View>(R.id.initialization_error_view) as InitializationErrorView
    }

    private fun attachInitializationListeners() {
        // Inside run, this is the interaction component, so the activity has to be named
        // explicitly as this@VccInitializingActivity.
        interactionComponent.run {
            addResourcesDownloadedListener(this@VccInitializingActivity)
            attachInitializationStepListener(this@VccInitializingActivity)
            attachInitializingErrorListener(this@VccInitializingActivity)
        }
        interactionInitializationView.userButtonClickedListener = this
        initializingErrorView.interactionViewCallback = this
    }

    /**
     * Switches devices on automatically when the interaction view appears. For Video only the
     * RECORD_AUDIO answer is forwarded, so only the microphone toggle turns on and the camera
     * stays off until its button is pressed. For Audio every answer is forwarded. Chat and other
     * types do nothing.
     */
    private fun enableInteractionAvDevices() {
        Timber.d("enableInteractionAvDevices")
        when (interactionObject.interactionType) {
            InteractionType.Video -> checkVideoDevicesPermission(false) { permissionResult ->
                when (permissionResult.permission) {
                    Manifest.permission.RECORD_AUDIO -> onDevicePermissionResult(permissionResult)
                }
            }
            InteractionType.Audio -> checkAudioDevicesPermission(false) {
                onDevicePermissionResult(it)
            }
            else -> {}
        }
    }

    /**
     * showPopup is passed through to the permissions component. Its third argument receives the
     * permissions it will actually ask for, which are recorded. Each success removes the answered
     * permission again. Example: RECORD_AUDIO is asked, so askedPermissions becomes
     * [RECORD_AUDIO]; once it is answered, the list is empty again.
     */
    private fun checkAudioDevicesPermission(showPopup: Boolean, onPermissionResponse: (PermissionResponse) -> Unit) {
        Timber.d("enableInteractionAvDevices showPopup:$showPopup")
        (
            permissionsComponent.checkPermissions(
                listOf(Manifest.permission.RECORD_AUDIO),
                showPopup,
                {
                    // Duplicates are possible if the same permission is asked again before it is
                    // answered, and remove takes out only one entry.
                    askedPermissions.addAll(it)
                }
            ).subscribeWithDefaults(
                onNext = {
                    askedPermissions.remove(it.permission)
                    onPermissionResponse.invoke(it)
                }
            )
        ).collect()
    }

    /**
     * Same flow as the audio check, but for two permissions; every PermissionResponse arrives
     * separately, so the callback runs once per answered permission.
     */
    private fun checkVideoDevicesPermission(showPopup: Boolean, onPermissionResponse: (PermissionResponse) -> Unit) {
        Timber.d("checkVideoDevicesPermission showPopup:$showPopup")
        permissionsComponent.checkPermissions(
            listOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA),
            showPopup,
            {
                askedPermissions.addAll(it)
            }
        ).subscribeWithDefaults(
            onNext = {
                askedPermissions.remove(it.permission)
                onPermissionResponse.invoke(it)
            }
        ).collect()
    }

    /**
     * Only granted responses change state, and only for the microphone or the camera; a denial
     * leaves the matching toggle as it was.
     */
    private fun onDevicePermissionResult(permissionResult: PermissionResponse) {
        Timber.d("onDevicePermissionResult permission:$permissionResult")
        when (permissionResult) {
            is PermissionResponse.PermissionGranted ->
                when (permissionResult.permission) {
                    Manifest.permission.RECORD_AUDIO -> onMicrophonePermissionGranted()
                    Manifest.permission.CAMERA -> onCameraPermissionGranted()
                    else -> {
                        //ignore
                    }
                }
            else -> {
                //ignore
            }
        }
    }

    /**
     * Started from onStop while initialization is still pending, and stopped again from onStart
     * and closePelvitor.
     */
    private fun startInitializationService() {
        Timber.d("Start initialization service")
        startService(Intent(this, VccInitializationService::class.java))
    }

    private fun stopInitializationService() {
        Timber.d("Stop initialization service")
        stopService(Intent(this, VccInitializationService::class.java))
    }

    /**
     * Shows only the technical verification view and hides the other three.
     */
    open fun showTechnicalVerificationView() {
        runOnUiThread {
            createSessionView.setVisibility(false)
            interactionInitializationView.setVisibility(false)
            technicalVerificationView.setVisibility(true)
            initializingErrorView.setVisibility(false)
        }
    }

    /**
     * Called when the interaction component reports that session initialization has started.
     */
    private fun showSessionInitializing() {
        runOnUiThread {
            createSessionView.setVisibility(true)
            technicalVerificationView.setVisibility(false)
            interactionInitializationView.setVisibility(false)
            initializingErrorView.setVisibility(false)
        }
    }

    /**
     * For Chat the check below is false, so neither the device permissions are requested nor are
     * the views switched.
     */
    fun showInteractionInitializationView() {
        Timber.d("showInteractionInitializationView: starting")
        if (shouldShowInteractionInitializationView()) {
            enableInteractionAvDevices()
            runOnUiThread {
                interactionInitializationView.setVisibility(true)
                createSessionView.setVisibility(false)
                technicalVerificationView.setVisibility(false)
                initializingErrorView.setVisibility(false)
            }
        }
    }

    open fun shouldShowInteractionInitializationView(): Boolean =
        interactionObject.interactionType != InteractionType.Chat

    /**
     * Applies the downloaded style to the background and lets every view restyle itself; avatars
     * are shown on the interaction view only once settings exist.
     */
    override fun onSettingsResourcesDownloaded(fastCustomizationConfig: FastCustomizationConfig) {
        Timber.d("Settings resources downloaded")
        runOnUiThread {
            styleProvider.setApplicationViewBackground(getMainLayout())
            createSessionView.onSettingsDownloaded()
            technicalVerificationView.onSettingsDownloaded()
            interactionInitializationView.onSettingsDownloaded()
            interactionInitializationView.setAvatarsVisible(true)
            initializingErrorView.onSettingsDownloaded()
        }
    }

    /**
     * Emits true only when the popup's continue callback runs; nothing in this method emits false
     * or an error, so the Single stays pending until the user continues. Line breaks in the
     * description are turned into <br> before HTML parsing, and toString flattens the result back
     * to plain text.
     */
    open fun showTechnicalVerificationResultsAndReturnIfShouldContinue(
        technicalProblems: List<TechnicalProblem>,
        networkDiagnosticResults: NetworkDiagnosticResults
    ): Single<Boolean> =
        Single.create<Boolean> { emitter ->
            runOnUiThread {
                popupRenderingComponent.showTechnicalVerificationResultsAndReturnIfShouldContinue(
                    this,
                    HtmlHelper.fromHtml(
                        createTechnicalProblemDescription(technicalProblems.toSet(), networkDiagnosticResults)
                            .replace("\n", "<br>")
                    ).toString()
                ) {
                    // The interaction view is shown before the emitter completes, so subscribers
                    // see the new screen already in place.
                    showInteractionInitializationView()
                    emitter.onSuccess(true)
                }
            }
        }

    /**
     * Entry point used by the interaction component after verification; it unpacks the results and
     * delegates to the open method so subclasses can change the popup.
     */
    override fun shouldInitializationContinueAfterTechnicalVerification(
        results: TechnicalVerificationResults
    ): Single<Boolean> =
        showTechnicalVerificationResultsAndReturnIfShouldContinue(
            results.technicalProblems,
            results.networkDiagnosticResults
        )

    /**
     * Every view refreshes its texts once the text resources have arrived; this runs on the UI
     * thread.
     */
    override fun onTextResourcesDownloaded() {
        runOnUiThread {
            Timber.d("Text resources downloaded")
            createSessionView.onTextResourcesDownloaded()
            technicalVerificationView.onTextResourcesDownloaded()
            interactionInitializationView.onTextResourcesDownloaded()
            initializingErrorView.onTextResourcesDownloaded()
            interactionInitializationView.onTextResourcesDownloaded()
        }
    }

    /**
     * Any initialization error replaces the current screen with the error view.
     */
    override fun onInitializingError(event: PelvitorErrorEvent) {
        Timber.d("Initialization error event:$event")
        showErrorScreen(event)
    }

    /**
     * Invitation and routing reasons first show a dialog and close only after OK; the body text is
     * looked up by the status code's name through asKey, which yields null when no key matches.
     * All other reasons close at once.
     */
    override fun closePelvitor(closingReasonInfo: ClosingReasonInfo) {
        Timber.d("closePelvitor with reason:$closingReasonInfo")
        if (closingReasonInfo.isInvitationReason() || closingReasonInfo.isRoutingReason()) {
            with(textResourcesProvider) {
                popupRenderingComponent.showSimpleDialog(
                    this@VccInitializingActivity,
                    closingReasonInfo.getPopupText(getText(closingReasonInfo.statusCode.toString().asKey())),
                    getText(ApplicationTextResourcesKey.InvitationsMobilePopupTitle),
                    getText(ApplicationTextResourcesKey.OkButtonCaption)
                ) {
                    closePelvitor()
                }
            }
        } else {
            closePelvitor()
        }
    }

    /**
     * Goes through onInteractionFinished, which ends in closePelvitor as well.
     */
    override fun closePelvitorWithSummary() {
        Timber.d("closePelvitorWithSummary")
        onInteractionFinished()
    }

    /**
     * The reason text is set before the error view becomes visible so that it never appears empty.
     */
    override fun showErrorScreen(event: PelvitorErrorEvent) {
        Timber.w("showErrorScreen, event: $event")
        runOnUiThread {
            initializingErrorView.setErrorReasonText(event)
            interactionInitializationView.setVisibility(false)
            createSessionView.setVisibility(false)
            technicalVerificationView.setVisibility(false)
            initializingErrorView.setVisibility(true)
        }
    }

    /**
     * Builds one line per problem in a fixed order, each ending in a newline; an empty set gives
     * an empty string. Example: {LOW_END_DEVICE, SLOW_NETWORK} yields the low-end warning, then
     * the slow-network line, each followed by a newline.
     */
    fun createTechnicalProblemDescription(technicalProblems: Set<TechnicalProblem?>, testResult: NetworkDiagnosticResults): String {
        val builder = StringBuilder()
        if (technicalProblems.contains(TechnicalProblem.LOW_END_DEVICE)) {
            builder.append(textResourcesProvider.getText(ApplicationTextResourcesKey.TechnicalSetupDiagLowEndDeviceWarning))
            builder.append("\n")
        }
        if (technicalProblems.contains(TechnicalProblem.MOBILE_DATA_CONNECTION)) {
            builder.append(textResourcesProvider.getText(ApplicationTextResourcesKey.MobileDataUsageDisclaimer))
            builder.append("\n")
        }
        if (technicalProblems.contains(TechnicalProblem.SLOW_NETWORK)) {
            val rawKey = ApplicationTextResourcesKey.TechnicalSetupDiagNetPoor
            // Video uses the audio-video speed threshold; Audio, Chat and any other type use the
            // audio-only threshold.
            val requiredNetworkSpeed = if (interactionObject.interactionType == InteractionType.Video)
                applicationConfigurationProvider.getNetworkSpeedRequiredAudioVideoKbps()
            else
                applicationConfigurationProvider.getNetworkSpeedRequiredAudioOnlyKbps()
            // The measured kiloBytesPerSec from the diagnostic results is inserted as the current
            // speed.
            val slowNetworkDescription = getVerificationSlowNetworkRawTextByKey(
                rawKey,
                requiredNetworkSpeed,
                testResult.kiloBytesPerSec
            )
            builder.append(slowNetworkDescription)
            builder.append("\n")
        }
        if (technicalProblems.contains(TechnicalProblem.NO_TCP_CONNECTION)) {
            builder.append(textResourcesProvider.getText(ApplicationTextResourcesKey.LowQualityConnectionInformation))
            builder.append("\n")
        }
        if (technicalProblems.contains(TechnicalProblem.NO_FRONT_CAMERA)) {
            builder.append(textResourcesProvider.getText(ApplicationTextResourcesKey.MobileTechnicalSetupDiagNoCam))
            builder.append("\n")
        }
        if (technicalProblems.contains(TechnicalProblem.NO_AUDIO_PERMISSION)) {
            builder.append(textResourcesProvider.getText(ApplicationTextResourcesKey.MobileTechnicalSetupDiagNoMic))
            builder.append("\n")
        }
        if (technicalProblems.contains(TechnicalProblem.NO_CAMERA_PERMISSION)) {
            builder.append(textResourcesProvider.getText(ApplicationTextResourcesKey.MobileTechnicalSetupDiagNoCam))
            builder.append("\n")
        }
        return builder.toString()
    }

    /**
     * Fills the two placeholders in the text template. Example: "need <RequiredSpeed>, have
     * <CurrentSpeed>" with 512 and 300 becomes "need 512, have 300". A template lacking a
     * placeholder is returned unchanged for that part.
     */
    private fun getVerificationSlowNetworkRawTextByKey(
        key: ApplicationTextResourcesKey, requiredNetworkSpeed: Int?,
        currentNetworkSpeed: Long
    ): String =
        textResourcesProvider.getText(key)
            .replace("<RequiredSpeed>", requiredNetworkSpeed.toString())
            .replace("<CurrentSpeed>", currentNetworkSpeed.toString())

    /**
     * Called by the interaction component once setup is complete.
     */
    override fun showInteractionView() {
        goToInteractionActivity()
    }

    /**
     * The flag is cleared before finishing so the resulting onStop does not restart the service
     * that was just stopped.
     */
    override fun closePelvitor() {
        Timber.w("finishInitialization")
        shouldShowInitializationNotification = false
        stopInitializationService()
        finishWithSuccessBroadcast()
    }

    override fun onSessionInitializationStarted() {
        showSessionInitializing()
    }

    /**
     * The technical verification step shows the interaction initialization view, not the technical
     * verification view.
     */
    override fun onTechnicalVerificationStarted() {
        showInteractionInitializationView()
    }

    override fun onInteractionInitializationStarted() {}

    /**
     * Finishes this screen without stopping the service, so initialization continues in the
     * background.
     */
    override fun goToBackgroundInitialization() {
        finishWithSuccessBroadcast()
    }

    /**
     * Builds the intent from interactionIntentConfig before finish, while the toggles still hold
     * the user's choices.
     */
    private fun goToInteractionActivity() {
        shouldShowInitializationNotification = false
        startActivity(PelviTorMainActivity.prepareMainActivityIntent(this, interactionIntentConfig))
        finish()
    }

    /**
     * Recomputed on every read. The camera counts only for Video, the microphone for Video or
     * Audio, and the speaker as toggled. Example: an Audio interaction with the camera toggle on
     * still yields camera false.
     */
    open val interactionIntentConfig: InteractionIntentConfig
        get() {
            val cameraEnabled =
                interactionInitializationView.cameraActive && interactionConfig.interactionType === InteractionType.Video
            val microphoneEnabled = interactionInitializationView.microphoneActive && (interactionConfig.interactionType === InteractionType.Video || interactionConfig.interactionType === InteractionType.Audio)
            val speakerEnabled = interactionInitializationView.speakerActive
            Timber.d("getInteractionIntentConfig, cameraEnabled: $cameraEnabled, microphoneEnabled: $microphoneEnabled, speakerEnabled: $speakerEnabled askedPermissions: $askedPermissions")
            return InteractionIntentConfig.Builder()
                .setTransfer(false)
                .setEnableAudioRecording(microphoneEnabled)
                .setEnableVideoRecording(cameraEnabled)
                .setSpeakerEnabled(speakerEnabled)
                .setIsFrontCamera(true)
                .setAskedPermissions(askedPermissions.toTypedArray())
                .build()
        }

    /**
     * Views are configured first, then this activity becomes the user interactor, and only then is
     * the session started, so questions raised during start can reach it.
     */
    private fun startInitialization() {
        setViewsByInteractionType()
        interactionComponent.initializationUserInteractor = this
        interactionComponent.initializeSession(interactionConfig.interactionType)
    }

    /**
     * The speaker toggle starts on only for Video; the other toggles keep their defaults until
     * permissions are granted.
     */
    private fun setViewsByInteractionType() {
        val interactionType = interactionConfig.interactionType
        interactionInitializationView.changeInteractionType(interactionType)
        interactionInitializationView.speakerActive = interactionConfig.interactionType === InteractionType.Video
        technicalVerificationView.changeInteractionType(interactionConfig.interactionType)
        createSessionView.changeInteractionType(interactionConfig.interactionType)
        initializingErrorView.changeInteractionType(interactionConfig.interactionType)
    }

    /**
     * Turning the camera off is immediate. Turning it on waits for a granted CAMERA response,
     * which onDevicePermissionResult applies; the RECORD_AUDIO response from the same check can
     * switch the microphone on too.
     */
    override fun onCameraButtonClicked() {
        if (interactionInitializationView.cameraActive) {
            interactionInitializationView.cameraActive = false
        } else {
            checkVideoDevicesPermission(showPermissionsSettingPopup) {
                onDevicePermissionResult(it)
            }
        }
    }

    /**
     * Turning the microphone off is immediate; turning it on waits for a granted RECORD_AUDIO
     * response.
     */
    override fun onMicrophoneButtonClicked() {
        if (interactionInitializationView.microphoneActive) {
            interactionInitializationView.microphoneActive = false
        } else {
            checkAudioDevicesPermission(showPermissionsSettingPopup) {
                onDevicePermissionResult(it)
            }
        }
    }

    /**
     * The speaker toggle is not handled here.
     */
    override fun onSpeakerButtonClicked() {}
    private fun onMicrophonePermissionGranted() {
        interactionInitializationView.microphoneActive = true
    }

    private fun onCameraPermissionGranted() {
        interactionInitializationView.cameraActive = true
    }

    override fun onInitializationErrorViewCloseClicked() {
        Timber.d("Initialization error view close button clicked")
        closePelvitor()
    }

    override fun onInteractionFinished() {
        Timber.d("onInteractionFinished")
        closePelvitor()
    }

    override fun onConsultantInfoUpdated() {
        setInteractionInfo()
    }

    override fun onConsultantInfoRemoved() {
        setInteractionInfo()
    }

    /**
     * Falls back to the waiting titles when the consultant or customer names are null or blank;
     * the customer subtitle is always an empty string.
     */
    private fun setInteractionInfo() {
        val consultantName = if (!interactionObject.getConsultantFullNameNotTruncated().isNullOrBlank())
            interactionObject.getConsultantFullNameNotTruncated()!!
        else
            textResourcesProvider.getText(ApplicationTextResourcesKey.WaitingConsultantTitle)
        val clientName = if (!interactionObject.customerDisplayName.isNullOrBlank())
            interactionObject.customerDisplayName!!
        else
            textResourcesProvider.getText(ApplicationTextResourcesKey.WaitingClientTitle)
        interactionInitializationView.setConsultantInfo(
            consultantName,
            textResourcesProvider.getText(ApplicationTextResourcesKey.ConsultantAvatarTitle)
        )
        interactionInitializationView.setCustomerInfo(clientName, "")
    }

    /**
     * Toggles are switched off whenever the screen leaves the foreground, so returning to it
     * requires enabling the devices again.
     */
    override fun onStop() {
        super.onStop()
        interactionInitializationView.microphoneActive = false
        interactionInitializationView.cameraActive = false
        if (shouldShowInitializationNotification) {
            startInitializationService()
        }
    }

    private fun detachInitializationListeners() {
        interactionComponent.run {
            removeResourcesDownloadedListener(this@VccInitializingActivity)
            detachInitializingErrorListener(this@VccInitializingActivity)
            detachInitializationStepListener(this@VccInitializingActivity)
        }
    }

    override fun onPause() {
        Timber.d("onPause calling")
        super.onPause()
    }

    /**
     * Pairs with onStop: once visible again, the screen itself shows progress and the service is
     * not needed.
     */
    override fun onStart() {
        super.onStart()
        stopInitializationService()
    }

    /**
     * The dialog's answer is returned as a Single for the interaction component to wait on.
     */
    override fun shouldConnectToExistingInteraction(): Single<Boolean> {
        Timber.d("shouldConnectToExistingInteraction: ")
        return popupRenderingComponent.shouldConnectToExistingInteractionDialog(this)
    }

    /**
     * The answer comes from a prompt shown on the interaction view.
     */
    override fun shouldChangeConnectionType(): Single<ChangeInteractionTypeDecision> {
        return interactionInitializationView.showChangePreferencePrompt()
    }

    /**
     * The debug detector sees every touch but never consumes it; super still dispatches the event
     * normally.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * False here, so permission checks started by the toggle buttons pass false as showPopup;
     * subclasses may override it.
     */
    open val showPermissionsSettingPopup: Boolean = false

    companion object {
        /**
         * Message thrown by checkNotNull when an app component method returns null during
         * onCreate.
         */
        private const val NULL_COMPONENT_MESSAGE = "Cannot return null from a non-@Nullable component method"

        /**
         * The target class comes from LauncherActivity.AndroidComponentProvider, so the concrete
         * subclass is chosen there rather than here.
         */
        fun prepareInitializingActivityIntent(packageContext: Context): Intent {
            val intent: Intent = Intent(
                packageContext, LauncherActivity.AndroidComponentProvider.initializingActivityClass
            )
            Timber.d("prepareInitializingActivityIntent, target:" + intent.component?.className + ", context: " + packageContext)
            return intent
        }
    }
}

// Resolves a status code name to a text resource key; null when no such key exists
private fun String?.asKey(): ApplicationTextResourcesKey? =
    try {
        Timber.d("asKey extension for:$this")
        // A null receiver gives null without a lookup; valueOf throws IllegalArgumentException for
        // names that match no enum constant, and the catch below turns that into null.
        this?.let { name ->
            ApplicationTextResourcesKey.valueOf(name).also { key ->
                Timber.d("asKey extension for:$name = $key")
            }
        }
    } catch (e: Exception) {
        Timber.e(e, "asKey extension error")
        null
    }
