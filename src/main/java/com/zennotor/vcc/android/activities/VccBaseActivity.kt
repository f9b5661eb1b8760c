/*
 * Base for the app's activities: it injects shared services on creation, styles the screen once a
 * layout is set, and feeds the activity lifecycle to app state, navigation, external-app
 * broadcasts and shake detection. Two injected event streams are observed on the main thread; one
 * finishes the activity, and the other may show error dialogs, which are tracked so they can be
 * cancelled. Closing paths send a result broadcast, then a hidden broadcast, then call finish.
 * startErrorActivity publishes an ApplicationErrorEvent, stops the services and opens the error
 * screen. Subclasses call setContentView only after onCreate, because the style provider used
 * there is injected in onCreate.
 */
package com.zennotor.vcc.android.activities

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.annotation.CallSuper
import androidx.annotation.IntegerRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import javax.inject.Inject
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import com.di.InjectionContext
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.util.extensions.getThrowableInfo
import com.zennotor.util.extensions.hideSoftKeyboard
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.VccInitializationService
import com.zennotor.vcc.android.activities.transfer.InteractionIntentConfig
import com.zennotor.vcc.android.activities.widgets.dialogs.LogFilesDialog
import com.zennotor.vcc.android.communication.ExternalAppCommunicationApi
import com.zennotor.vcc.android.communication.ExternalAppCommunicationApiListener
import com.zennotor.vcc.android.components.inactivity.UserGlobalInactivityMonitor
import com.zennotor.vcc.android.components.inactivity.UserInactivityMonitor
import com.zennotor.vcc.android.components.interaction.closing.ClosingReasonInfo
import com.zennotor.vcc.android.components.lifecycle.LifecycleAppStateComponent
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator
import com.zennotor.vcc.android.components.video.VideoComponent
import com.zennotor.vcc.android.events.ApplicationErrorEvent
import com.zennotor.vcc.android.events.RemoteLoggerErrorActivityEvent
import com.zennotor.vcc.android.events.av.ScreenOrientationChangedEvent
import com.zennotor.vcc.android.feature.interactionView.navigation.ApplicationNavigator
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorSetter
import com.zennotor.vcc.android.helpers.DeviceInfoHelper
import com.zennotor.vcc.android.helpers.DeviceShakeDetector
import com.zennotor.vcc.android.helpers.FlavorChecker
import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig
import com.zennotor.vcc.android.logging.TraceLog
import com.zennotor.vcc.android.rest.ImageAdType
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.events.EventsSubscriber
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.clientWindowState.ClientWindowStateController
import com.zennotor.vcc.shared.interaction.clientWindowState.PelvitorAppVisibilityState
import com.zennotor.vcc.shared.statistics.IVccStatisticsAggregator

import java.util.Arrays

abstract class VccBaseActivity : AppCompatActivity(),
    EventsSubscriber,
    ApplicationNavigator,
    DeviceShakeDetector.DeviceShakeListener,
    ExternalAppCommunicationApiListener {

    /**
     * Created anew on every onResume and stopped in onPause, so at most one detector listens while
     * the activity is in the foreground.
     */
    private var deviceShakeDetector: DeviceShakeDetector? = null

    /**
     * Subscriptions made in subscribeErrorEvents are kept here for the EventsSubscriber contract
     * that unsubscribeEvents relies on.
     */
    override val disposables: CompositeDisposable = CompositeDisposable()

    @Inject
    lateinit var applicationErrorEventStream: Observable<ApplicationErrorEvent>

    @Inject
    lateinit var remoteLoggerErrorActivityEventStream: Observable<RemoteLoggerErrorActivityEvent>

    @Inject
    lateinit var vccStatisticsAggregator: IVccStatisticsAggregator

    @Inject
    lateinit var applicationConfigurationProvider: IClientApplicationConfigurationProvider

    @Inject
    lateinit var textResourcesProvider: ITextResourcesProvider

    @Inject
    lateinit var userInactivityMonitor: UserInactivityMonitor

    @Inject
    lateinit var globalInactivityMonitor: UserGlobalInactivityMonitor

    @Inject
    lateinit var styleProvider: IStyleProvider

    @Inject
    lateinit var lifecycleAppStateComponent: LifecycleAppStateComponent

    @Inject
    lateinit var clientWindowStateController: ClientWindowStateController

    @Inject
    lateinit var sensorManager: SensorManager

    @Inject
    lateinit var externalAppCommunicationApi: ExternalAppCommunicationApi

    @Inject
    lateinit var navigatorProvider: InteractionNavigatorProvider

    @Inject
    lateinit var applicationNavigatorSetter: ApplicationNavigatorSetter

    @Inject
    lateinit var exitActionsNavigator: ExitActionsNavigator

    @Inject
    lateinit var flavorChecker: FlavorChecker

    @Inject
    lateinit var videoComponent: VideoComponent

    @Inject
    lateinit var interactionObject: IInteractionObject

    @Inject
    lateinit var interactionEventAggregator: IInteractionEventAggregator

    /**
     * Assigned only in setContentView, so reading it before a layout is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fastCustomizationConfig: FastCustomizationConfig
    /**
     * Every error dialog shown is appended and never removed; onDestroy and dismissAllErrorPopups
     * cancel the whole list.
     */
    private val activeAlertDialogs: ArrayList<AlertDialog> = ArrayList()
    /**
     * Once set by dismissAllErrorPopups it is never reset, so remote error popups stay off for the
     * rest of this activity instance.
     */
    private var hideErrorPopups = false

    // The last layout found in this order wins
    open fun getMainLayout(): View? {
        var mainLayout: View? = findViewById<View>(R.id.activity_interaction_main_layout)
        // Example: if both the interaction layout and the error layout are present, the error
        // layout is returned, because each later non-null lookup replaces the earlier one.
        mainLayout = findViewById<View>(R.id.activity_error_main_layout) ?: mainLayout
        mainLayout = findViewById<View>(R.id.activity_vcc_initialization_main_layout) ?: mainLayout
        mainLayout = findViewById<View>(R.id.pelvitor_summary_main_layout) ?: mainLayout
        mainLayout = findViewById<View>(R.id.pelvitor_transfer_main_layout) ?: mainLayout
        return mainLayout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must run before the following steps, because they read lateinit fields that
        // would otherwise throw.
        val uiComponent = InjectionContext.getUiComponent()
        uiComponent.inject(this)

        setActionBar()

        subscribeErrorEvents()

        lifecycleAppStateComponent.onActivityCreated()

        // Registers this activity as the application navigator; onDestroy detaches it with the
        // same instance.
        applicationNavigatorSetter.attach(this)
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // Runs after super.setContentView so that getMainLayout can find views in the inflated
        // layout.
        fastCustomizationConfig = styleProvider.fastCustomizationConfig
        styleProvider.setApplicationViewBackground(getMainLayout())

        showDebugInfoBox()
        logScreenProportion()
    }

    fun changeViewVisibility(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * A null image view makes this a no-op; otherwise the height follows the ad type and the width
     * always matches the parent.
     */
    fun setStaticAdSize(imageViewToChange: ImageView?, bitmap: Bitmap, staticImageAdType: ImageAdType) {
        imageViewToChange?.let {
            when (staticImageAdType) {
                ImageAdType.Horizontal -> {
                    val screenHeightWithoutStatusBar = DeviceInfoHelper.getScreenHeightWithoutStatusBar(this)
                    // Example: a screen 1920 px high without the status bar gives a 960 px image
                    // height.
                    val halfScreenHeight = (screenHeightWithoutStatusBar * 0.5).toInt()
                    it.layoutParams.height = halfScreenHeight
                }
                // -1 is ViewGroup.LayoutParams.MATCH_PARENT and -2 is WRAP_CONTENT.
                ImageAdType.FullScreen -> it.layoutParams.height = -1
                else -> it.layoutParams.height = -2
            }

            it.layoutParams.width = -1

            it.setImageBitmap(bitmap)
            it.visibility = View.VISIBLE
        }
    }

    fun setProgressBarColorStyleAndAnimate() {

    }

    fun showDebugInfoBox() {

    }

    override fun onUserInteraction() {
        super.onUserInteraction()

        // Any touch or key event resets both the per-screen and the app-wide inactivity timers.
        userInactivityMonitor.notifyUserTap()
        globalInactivityMonitor.notifyUserTap()
    }

    private fun setActionBar() {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowTitleEnabled(false)
            setDisplayShowCustomEnabled(false)

            // The bar background colour comes from the app's colour resource, resolved against
            // this activity's context.
            setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this@VccBaseActivity, R.color.menu_actionbar_panels)))
            hide()
        }
    }

    private fun logScreenProportion() {
        Timber.d("Screen proportion:%s", DeviceInfoHelper.getProportion())
    }

    override fun onDeviceShaked() {
        Timber.i("onDeviceShaked")
        showLogPanel()
    }

    /**
     * The dialog opens only when the configuration allows debug options and no LogFilesDialog is
     * already showing, so repeated shakes do not stack dialogs.
     */
    fun showLogPanel() {
        val isAllowedToDisplayLogPanel = applicationConfigurationProvider.getAllowDisplayDebugOptions()

        if (isAllowedToDisplayLogPanel && !LogFilesDialog.dialogShown) {
            DeviceInfoHelper.listFilesInInternalStorage(this)

            val dialog = LogFilesDialog.newInstance()
            dialog.show(supportFragmentManager, null)
        }
    }

    private fun subscribeErrorEvents() {
        // observeOn the main thread is needed because finish() and dialog creation must run on the
        // UI thread.
        applicationErrorEventStream.observeOn(AndroidSchedulers.mainThread())
            .subscribeWithDefaults {
                Timber.i("Finishing activity %s due to application fallback.", this.javaClass.simpleName)

                finish()
            }
            .collect()

        remoteLoggerErrorActivityEventStream.observeOn(AndroidSchedulers.mainThread())
            .subscribeWithDefaults {
                    Timber.d("subscribeEvents.RemoteLoggerErrorActivityEvent, ev: %s" , it)
                    onRemoteLoggerErrorActivityEvent(it)
            }
            .collect()
    }

    /**
     * Shows a dialog only while the activity is not finishing, the flavor enables error dialogs
     * and the user has not dismissed all popups; failures are logged, not rethrown.
     */
    private fun onRemoteLoggerErrorActivityEvent(ev: RemoteLoggerErrorActivityEvent) {
        try {
            if (!isFinishing) {
                val enableErrorPopups = flavorChecker.isErrorDialogsEnabled
                if (enableErrorPopups && !hideErrorPopups) {

                    // The platform alert title is passed as the fallback text for when the
                    // provider has no value for this key.
                    val errorRemoteExceptionHeaderInfo = textResourcesProvider.getText(
                        ApplicationTextResourcesKey.ErrorRemoteExceptionHeaderInfo,
                        resources.getText(android.R.string.dialog_alert_title).toString())

                    val alertDialog: AlertDialog = AlertDialog
                        .Builder(this@VccBaseActivity, R.style.Theme_AppCompat_Light_Dialog_Alert)
                        .setTitle(errorRemoteExceptionHeaderInfo)
                        .setMessage(ev.message)
                        .setPositiveButton(android.R.string.ok) { _, _ -> }
                        .setNeutralButton("cicho") { _, _ ->
                            dismissAllErrorPopups()
                        }
                        .setCancelable(false).create()

                    Timber.w("onRemoteLoggerErrorActivityEvent, showing alertdialog")
                    alertDialog.show()
                    // Tracked so the dialog can be cancelled in onDestroy or in bulk by the extra
                    // button.
                    activeAlertDialogs.add(alertDialog)
                }
            }
        }
        catch (exc: Exception) {
            Timber.w(exc, "onRemoteLoggerErrorActivityEvent, ERROR, exc")
        }
    }

    override fun onStart() {
        super.onStart()

        // onStart and onStop are paired so that the app state component can count foregrounded and
        // backgrounded activities.
        lifecycleAppStateComponent.onActivityForegrounded()
    }

    override fun onStop() {
        super.onStop()

        lifecycleAppStateComponent.onActivityBackgrounded()
    }

    override fun onDestroy() {
        // Open dialogs are cancelled before super.onDestroy, so they are not left attached to the
        // destroyed window.
        for (activeAlertDialog in activeAlertDialogs) {
            activeAlertDialog.cancel()
            Timber.w("onRemoteLoggerErrorActivityEvent, canceling alertdialog")
        }

        lifecycleAppStateComponent.onActivityDestroyed()

        // Unsubscribing here stops stream events from reaching a destroyed activity.
        unsubscribeEvents()

        applicationNavigatorSetter.detach(this)

        super.onDestroy()
    }

    @CallSuper
    override fun unsubscribeEvents() {
        super.unsubscribeEvents()
    }

    override fun onPause() {
        super.onPause()

        // Broadcast monitoring and shake detection run only between onResume and onPause.
        stopExternalAppCommunicationMonitoring()

        stopDeviceShakeDetection()
    }

    override fun onResume() {
        super.onResume()

        startExternalAppCommunicationMonitoring()

        startDeviceShakeDetection(sensorManager)
    }

    /**
     * Only the value 1 sends the success broadcast; any other value, such as
     * Activity.RESULT_CANCELED (0), sends the error broadcast.
     */
    fun sendGlobalResultBroadcast(result: Int) {
        if (result == 1) {
            externalAppCommunicationApi.broadcastPelvitorClosedSuccessfully()
        } else {
            externalAppCommunicationApi.broadcastPelvitorClosedWithError()
        }
    }

    private fun startExternalAppCommunicationMonitoring() {
        Timber.d("startExternalAppCommunicationMonitoring")
        // This activity is passed as the listener for incoming broadcasts.
        externalAppCommunicationApi.startIncomingBroadcastsMonitoring(this)
    }

    private fun stopExternalAppCommunicationMonitoring() {
        Timber.d("stopExternalAppCommunicationMonitoring")
        externalAppCommunicationApi.stopIncomingBroadcastsMonitoring()
    }

    private fun startDeviceShakeDetection(sensorManager: SensorManager) {
        Timber.d("startDeviceShakeDetection")
        deviceShakeDetector = DeviceShakeDetector(this)
        deviceShakeDetector?.start(sensorManager)
    }

    private fun stopDeviceShakeDetection() {
        Timber.d("stopDeviceShakeDetection")
        deviceShakeDetector?.stop()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Timber.d("onConfigurationChanged (VccBase): newConfig: %s", newConfig)

        // Sizes are read from Resources.getSystem(), so they are the device display metrics rather
        // than this activity's own resources.
        interactionEventAggregator.publish(ScreenOrientationChangedEvent(
            Resources.getSystem().displayMetrics.widthPixels,
            Resources.getSystem().displayMetrics.heightPixels,
            Resources.getSystem().displayMetrics.density
        ))

        logScreenProportion()
    }

    /**
     * Returns the integer resource value; an unknown id makes Resources throw NotFoundException.
     */
    fun getInt(@IntegerRes dimenId: Int): Int {
        return resources.getInteger(dimenId)
    }

    /**
     * Can be overridden to show custom image ad on main screen.
     */
    open fun showMainScreenAd() {

    }

    fun loadStaticAd(isStaticAdAvailable: Boolean) {
    }

    /**
     * Can be overridden to resolve conflict, when client starts sharing video from front camera during receiving
     * instructors avatar, or when client has started camera preview and encounters avatar appearance.
     */
    open fun resolveCameraPreviewAndAvatarConflict(type: CameraPreviewAndAvatarConflictType) {
    }

    enum class CameraPreviewAndAvatarConflictType {
        CustomerAvatar, // when client starts sharing video from front camera during receiving instructors avatar
        CustomerCameraPreview // when client has started camera preview and encounters avatar appearance
    }

    /**
     * All closePelvitor variants end in the same success path; the closing reason is only logged.
     */
    override fun closePelvitor() {
        Timber.d("closePelvitor without reason")
        finishWithSuccessBroadcast()
    }

    override fun closePelvitor(closingReasonInfo: ClosingReasonInfo) {
        Timber.d("closePelvitor: closingReasonInfo:$closingReasonInfo")
        finishWithSuccessBroadcast()
    }

    override fun closePelvitorWithSummary() {
        // No summary screen is shown here; the call is treated as a successful close.
        Timber.w("closePelvitorWithSummary: not implemented summary screen, finishing without summary")
        finishWithSuccessBroadcast()
    }

    /**
     * The result broadcast goes out first, then the hidden broadcast, and finish comes last.
     */
    fun finishWithSuccessBroadcast() {
        Timber.d("finishWithSuccessBroadcast")
        sendGlobalResultBroadcast(1)
        externalAppCommunicationApi.broadcastPelvitorHidden()
        finish()
    }

    fun finishWithErrorBroadcast() {
        sendGlobalResultBroadcast(Activity.RESULT_CANCELED)
        externalAppCommunicationApi.broadcastPelvitorHidden()
        finish()
    }

    override fun finish() {
        // The keyboard is hidden while the window still exists, before the activity is torn down.
        hideKeyboard()
        super.finish()
    }

    /**
     * Ask if user wants to disconnect call, but stay in the application
     */
    override fun askIfDisconnect(): Single<ApplicationNavigator.CloseDecision> {
        // Never prompts the user; it always emits Disconnect at once, and subclasses can override
        // it to ask.
        return Single.just(ApplicationNavigator.CloseDecision.Disconnect)
    }

    /**
     * Ask if user wants to disconnect call and close application
     */
    override fun askIfDisconnectOrClose(): Single<ApplicationNavigator.CloseDecision> {
        // Same as askIfDisconnect: the user is not asked and Disconnect is emitted right away.
        return Single.just(ApplicationNavigator.CloseDecision.Disconnect)
    }

    override fun goToBackgroundInitialization() {
        // Calls the overridable closePelvitor, so a subclass's close handling applies here too.
        closePelvitor()
    }

    override fun notifyReconnectFailed() {
        Timber.w("notifyReconnectFailed")
    }

    override fun showInteractionView() {
        // The interaction screen is always opened with the front camera selected.
        val intentConfig = InteractionIntentConfig.Builder()
            .setIsFrontCamera(true)
            .build()

        startActivity(PelviTorMainActivity.prepareMainActivityIntent(this,  intentConfig))
        // This activity finishes after starting the main screen, so it does not stay on the back
        // stack.
        finish()
    }

    fun isActive(): Boolean {
        // Reflects the app-wide visibility state from the controller, not just whether this
        // activity is resumed.
        return clientWindowStateController.appVisibilityState == PelvitorAppVisibilityState.Foreground
    }

    fun isOrientationPortrait(): Boolean {
        return DeviceInfoHelper.isOrientationPortrait(this)
    }

    fun hideKeyboard() {
        hideSoftKeyboard(0)
    }

    fun backToMenu() {
        TraceLog.trace("backToMenu...")
        // Goes through the overridden finish, so the soft keyboard is hidden first.
        finish()
    }

    fun startErrorActivity(throwable: Throwable?, intent: Intent?) {
        Timber.w("startErrorActivity, intent: %s, throwable: %s", intent, throwable)
        // Logs the calling thread's stack so the path that led to the error screen can be found.
        Timber.e("Trace: %s", Arrays.toString(Thread.currentThread().stackTrace))

        if (throwable == null) {
            Timber.w("Error with initialization/session failed (throwable nulled out)") //todo: remove throwable param then
        } else {
            Timber.e("Unrecoverable error intercepted. Cleaning up. Cause:%s ", throwable.getThrowableInfo())
        }

        // Statistics are logged before cleanup, while interaction data is still available.
        vccStatisticsAggregator.logSummary()

        try {
            Timber.w("Publishing fallback event for remaining activities to finish")

            // subscribeErrorEvents in every activity finishes that activity when this event type
            // arrives; a publish failure is only logged, so the error screen still opens.
            interactionEventAggregator.publish(ApplicationErrorEvent())
        } catch (ex: Exception) {
            Timber.e("Error publishing fallback event: %s", ex)
        }

        val errorIntent = Intent(this, ErrorActivity::class.java)

        // Remember: the order of these flags is unimportant
        errorIntent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
        )

        // Both the initialization service and the service class from the component provider are
        // stopped before the new screen starts.
        stopService(Intent(this, VccInitializationService::class.java))
        stopService(Intent(this, LauncherActivity.AndroidComponentProvider.vccServiceClass))

        // The caller's intent takes priority; the ErrorActivity intent is used only when it is
        // null.
        startActivity(intent ?: errorIntent)
    }

    /**
     * Logs every service start from this activity, then delegates unchanged.
     */
    override fun startService(service: Intent): ComponentName? {
        Timber.d("startService, service: %s", service)
        return super.startService(service)
    }

    private fun dismissAllErrorPopups() {
        // The flag is set before cancelling, so no new popups are shown after the user chooses to
        // dismiss them all.
        hideErrorPopups = true
        for (activeAlertDialog in activeAlertDialogs) {
            activeAlertDialog.cancel()
        }
    }

}
