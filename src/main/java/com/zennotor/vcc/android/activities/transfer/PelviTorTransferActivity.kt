/*
 * Base screen for the transfer step. It injects its dependencies by hand from the UI component,
 * reads the microphone, camera and speaker flags from its launch intent and keeps them in public
 * fields that subclasses toggle. When the base class asks to show the interaction, it packs those
 * flags into an InteractionIntentConfig, starts the main interaction activity and finishes itself.
 * When the interaction ends it opens the summary screen instead. The companion builds the
 * launching intent with the same extra keys that onCreate reads back.
 */
package com.zennotor.vcc.android.activities.transfer

import android.content.Context
import android.content.Intent
import android.os.Bundle

import app.olp.components.DaggerLibuiComponent

import dagger.internal.Preconditions
import timber.log.Timber
import com.di.InjectionContext
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.BaseInteractionVccActivity
import com.zennotor.vcc.android.activities.BaseInteractionVccActivity_MembersInjector
import com.zennotor.vcc.android.activities.LauncherActivity.AndroidComponentProvider
import com.zennotor.vcc.android.activities.PelviTorMainActivity
import com.zennotor.vcc.android.activities.VccBaseActivity_MembersInjector
import com.zennotor.vcc.android.components.initializing.callbacks.InitializingErrorListener
import com.zennotor.vcc.android.components.initializing.error.PelvitorErrorEvent

abstract class PelviTorTransferActivity : BaseInteractionVccActivity(), InitializingErrorListener {
    /**
     * These start false and are overwritten from the intent in onCreate. Subclasses flip them on
     * user clicks, and goToInteractionActivity reads them when it builds the config, so their
     * values at that moment are what the next screen receives.
     */
    var microphoneEnabled = false
    var cameraEnabled = false
    var speakerEnabled = false

    /**
     * The base class's request to show the interaction always leaves this screen for the main
     * interaction activity.
     */
    override fun showInteractionView() = goToInteractionActivity()

    override fun onInteractionFinished() {
        Timber.d("onInteractionFinished")
        // Ending the interaction from here skips the main screen and goes straight to the summary.
        closePelvitorWithSummary()
    }

    /**
     * Sets transfer to true unconditionally and sends an empty permission array.
     * isUsingFrontCamera is read twice, once for the log and once for the config.
     */
    private fun goToInteractionActivity() {
        Timber.d("goToInteractionActivity with microphone=${microphoneEnabled},camera=${cameraEnabled},speaker=${speakerEnabled},isFrontCamera=${videoComponent.isUsingFrontCamera()}")
        startActivity(PelviTorMainActivity.prepareMainActivityIntent(
                this, InteractionIntentConfig.Builder()
                .setTransfer(true)
                .setEnableAudioRecording(microphoneEnabled)
                .setEnableVideoRecording(cameraEnabled)
                .setSpeakerEnabled(speakerEnabled)
                .setIsFrontCamera(videoComponent.isUsingFrontCamera())
                .setAskedPermissions(emptyArray())
                .build()))
        // finish() removes this screen from the back stack, so going back from the interaction
        // screen does not return here.
        finish()
    }

    override fun closePelvitorWithSummary() {
        Timber.d("closePelvitorWithSummary")
        startActivity(Intent(this, AndroidComponentProvider.summaryActivityClass).apply {
            // FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target to the summary
            // activity, so a caller that started this screen for a result receives the summary's
            // result instead.
            addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        })
        // This screen does not remain beneath the summary once it is started.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate, savedInstanceState: $savedInstanceState")
        // super.onCreate runs before injection, so nothing the superclass does in its own onCreate
        // can rely on the fields this method injects below.
        super.onCreate(savedInstanceState)

        // Injects the activity's dependencies from the UI component
        val uiComponent = InjectionContext.getUiComponent() as DaggerLibuiComponent
        // Each checkNotNull throws NullPointerException with the given message when a component
        // method returns null, so a missing dependency fails here in onCreate rather than at its
        // first use.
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
        // clientApplicationConfigurationProvider is injected here and again as clientAppConfig
        // further down. Each field receives the result of its own call.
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
        // The sensor manager, popup renderer and dialogs manager come from providers on the UI
        // component itself, not its parent, and are not null-checked.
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
        // goToInteractionActivity reads videoComponent to set the front camera flag in the config.
        VccBaseActivity_MembersInjector.injectVideoComponent(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.videoComponent(),
                "Cannot return null from a non-@Nullable component method"))
        // interactionComponent must be injected before the error listener is attached below,
        // because that call goes through it.
        BaseInteractionVccActivity_MembersInjector.injectInteractionComponent(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.interactionComponent(),
                "Cannot return null from a non-@Nullable component method"))
        BaseInteractionVccActivity_MembersInjector.injectClientAppConfig(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.clientApplicationConfigurationProvider(),
                "Cannot return null from a non-@Nullable component method"))
        BaseInteractionVccActivity_MembersInjector.injectInteractionConfig(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.interactionConfig(),
                "Cannot return null from a non-@Nullable component method"))
        BaseInteractionVccActivity_MembersInjector.injectPopupRenderingComponent(this, uiComponent.popupRenderingComponentProvider.get())
        BaseInteractionVccActivity_MembersInjector.injectDialogsManager(this, uiComponent.dialogsManagerProvider.get())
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

        // The layout is set after injection and before control returns to a subclass's onCreate,
        // so a subclass can bind its views once super.onCreate returns.
        setContentView(R.layout.activity_pelvitor_transfer)
        // Missing extras default to false, so an intent without them starts with all three off.
        // For example, prepareTransferActivityIntent(ctx, true, false, true) gives microphone on,
        // camera off and speaker on.
        microphoneEnabled = intent.getBooleanExtra("pelvitor.activity.enable_audio", false)
        cameraEnabled = intent.getBooleanExtra("pelvitor.activity.enable_video", false)
        speakerEnabled = intent.getBooleanExtra("pelvitor.activity.enable_speaker", false)

        // Attached here and removed in onDestroy, so the interaction component holds this listener
        // only while the activity lives.
        interactionComponent.attachInitializingErrorListener(this)

        // Runs last, after every injected field and the intent flags are in place.
        subscribeEvents()
    }

    override fun onDestroy() {
        Timber.d("onDestroy")
        // Detached before super.onDestroy, mirroring the attach in onCreate.
        interactionComponent.detachInitializingErrorListener(this)
        super.onDestroy()
    }

    /**
     * Initializing errors are only logged; this screen neither closes nor changes state on them.
     */
    override fun onInitializingError(event: PelvitorErrorEvent) {
        Timber.d("onInitializingError, event: $event")
    }

    companion object {
        /**
         * The target is whatever class AndroidComponentProvider reports as the transfer activity,
         * so the concrete subclass is chosen there. transferring is always true, and the
         * is_front_camera and ask_permissions keys are never set on this intent.
         */
        fun prepareTransferActivityIntent(packageContext: Context, withAudio: Boolean, withVideo: Boolean, speakerEnabled: Boolean): Intent {
            val intent = Intent(packageContext, AndroidComponentProvider.transferActivityClass)
                    .putExtra("pelvitor.activity.transferring", true)
                    .putExtra("pelvitor.activity.enable_audio", withAudio)
                    .putExtra("pelvitor.activity.enable_speaker", speakerEnabled)
                    .putExtra("pelvitor.activity.enable_video", withVideo)
            // intent.component is the ComponentName set by the Intent constructor above, so
            // className names the resolved transfer activity class.
            Timber.d("prepareTransferActivityIntent, target:${intent.component?.className}, context: $packageContext, with params={audio=$withAudio, video=$withVideo, speaker=$speakerEnabled}")
            return intent
        }
    }
}
