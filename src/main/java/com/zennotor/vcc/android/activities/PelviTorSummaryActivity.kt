/*
 * Abstract activity that shows the summary layout, leaving subclasses to build their views in
 * initViews. onCreate sets every base and own member by hand from the UI component before the
 * parent onCreate runs. It then inflates the layout, lets the subclass build its views and clears
 * a notification. Touches reach a debug-log gesture detector before normal dispatch, and back
 * presses go to the exit navigator. Each resume stops the service class supplied by
 * LauncherActivity.
 */
package com.zennotor.vcc.android.activities

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import dagger.internal.Preconditions
import javax.inject.Inject
import com.di.InjectionContext
import com.zennotor.vcc.android.ICleanupManager
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.rest.InteractionStatusCode
import com.zennotor.vcc.android.view.DebugLogGestureListener
import app.olp.components.DaggerLibuiComponent

abstract class PelviTorSummaryActivity : VccBaseActivity() {

    /**
     * Set by hand in onCreate before the parent onCreate runs; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var cleanupManager: ICleanupManager

    /**
     * Takes this activity as its argument, so it is created on the first dispatched touch rather
     * than during construction.
     */
    private val gestureDetector by lazy { DebugLogGestureListener.createGestureDetector(this) }


    /**
     * Called from onCreate right after setContentView, so implementations can look up views from
     * the summary layout.
     */
    abstract fun initViews()

    /**
     * Removes the notification with id 122 if it is showing; cancelling an id that is not posted
     * does nothing.
     */
    private fun cancelDisconnectInteractionNotification() {
        val notifcationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notifcationManager.cancel(122)
    }

    /**
     * Every event goes to the gesture detector first, and its result is ignored, so debug gestures
     * never consume touches meant for the views.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        gestureDetector.onTouchEvent(ev!!)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Intentionally empty: this screen subscribes to no interaction events.
     */
    override fun subscribeEvents() {
    }

    /**
     * Read from the interaction object's current status on each access; true only for a timeout
     * disconnect or a client-inactivity disconnect, false for every other status.
     */
    val hasErrorOccurred: Boolean
        get() = interactionObject.interactionStatusCode == InteractionStatusCode.Disconnected_Timeout ||
                  interactionObject.interactionStatusCode == InteractionStatusCode.Disconnected_ClientInactivity

    /**
     * super is not called, so the default back handling never finishes the activity; the exit
     * navigator decides what happens.
     */
    override fun onBackPressed() {
        exitActionsNavigator.exitSummaryPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Members are injected from the UI component before the base class is created
        val uiComponent = InjectionContext.getUiComponent() as DaggerLibuiComponent
        // Each component accessor result passes through Preconditions.checkNotNull, which throws
        // NullPointerException with this message on null, so a broken component fails here rather
        // than at first use.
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
        // The only member taken from a provider, and the only one set without a null check.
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
        // The summary class's own member is injected last, after all base members.
        PelviTorSummaryActivity_MembersInjector.injectCleanupManager(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.cleanupManager(),
                        "Cannot return null from a non-@Nullable component method"))
        // Runs only after every member is set, so the base creation logic already has its
        // dependencies.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pelvitor_summary)
        // Must follow setContentView, otherwise subclass view lookups would find no inflated
        // layout.
        initViews()
        // Runs on every creation, including recreation after a configuration change.
        cancelDisconnectInteractionNotification()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; stopping a service that is not running has no effect.
        stopService(Intent(this, LauncherActivity.AndroidComponentProvider.vccServiceClass))
    }
}
