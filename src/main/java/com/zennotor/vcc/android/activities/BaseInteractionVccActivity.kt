/*
 * A base activity for interaction screens. It injects its collaborators in onCreate, ties the
 * dialogs manager to its lifecycle, and acts as the permission request handler only between
 * onStart and onStop. Channel reconnect events reach overridable hooks on the main thread.
 * Disconnect prompts are wrapped in a Single, so callers wait for the user's choice. The critical
 * error screen is shown at most once per instance.
 */
package com.zennotor.vcc.android.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import javax.inject.Inject
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import com.di.InjectionContext
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.business.IMediaStateProvider
import com.zennotor.vcc.android.business.VccMediaServicesController
import com.zennotor.vcc.android.components.initializing.error.PelvitorErrorEvent
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider
import com.zennotor.vcc.android.components.interaction.InteractionComponent
import com.zennotor.vcc.android.components.permissions.PermissionsComponent
import com.zennotor.vcc.android.components.popup.PopupRenderingComponent
import com.zennotor.vcc.android.dialogs.DialogsManager
import com.zennotor.vcc.android.feature.interactionView.navigation.ApplicationNavigator
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.business.file.contracts.FileDownloadManager
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.events.ChannelsReconnectEventsProvider

/**
 * Implementing PermissionRequestHandler lets PermissionsComponent ask this activity to request
 * permissions, check them and show the disabled-permission dialog.
 */
abstract class BaseInteractionVccActivity : VccBaseActivity(), PermissionsComponent.PermissionRequestHandler {

    @Inject
    lateinit var fileDownloadManager: FileDownloadManager

    /**
     * These three reconnect hooks are called from subscribeEvents on the main thread; the defaults
     * only log, so subclasses override them to update the UI.
     */
    open fun handleReconnectFailedEvent() {
        Timber.w("ChannelsReconnectFailedEvent called")
    }

    open fun handleReconnectingEvent() {
        Timber.w("ChannelsReconnectingEvent called")
    }

    open fun handleReconnectFinishedEvent() {
        Timber.d("ChannelsReconnectFinishedEvent called")
    }

    @Inject
    lateinit var interactionComponent: InteractionComponent

    /**
     * The default does nothing, so subclasses override it to react when the interaction ends.
     */
    open fun onInteractionFinished() {
    }

    @Inject
    lateinit var clientAppConfig: IClientApplicationConfigurationProvider

    @Inject
    lateinit var interactionConfig: InteractionConfig

    @Inject
    lateinit var popupRenderingComponent: PopupRenderingComponent

    @Inject
    lateinit var dialogsManager: DialogsManager

    @Inject
    lateinit var channelsReconnectEventsProvider: ChannelsReconnectEventsProvider

    @Inject
    lateinit var sessionProvider: SessionProvider

    @Inject
    lateinit var permissionsComponent: PermissionsComponent

    @Inject
    lateinit var mediaServicesController: VccMediaServicesController

    @Inject
    lateinit var mediaStateProvider: IMediaStateProvider

    /**
     * This flag is set after the first error screen is shown and is never reset here, so later
     * errors on the same instance are only logged.
     */
    var isCriticalErrorDisplayed = false

    /**
     * Supplies the text key for the disconnect popup; subclasses override it to show a different
     * confirmation message.
     */
    open val disconnectMessageKey: ApplicationTextResourcesKey
        get() = ApplicationTextResourcesKey.MobileDisconnectConfirmation

    override fun askIfDisconnect(): Single<ApplicationNavigator.CloseDecision> {
        // Single.create is lazy, so the popup appears only when the Single is subscribed, and each
        // subscription shows a new popup; the positive button emits Disconnect and the negative
        // button emits Cancel.
        return Single.create { emitter ->
            popupRenderingComponent.showDisconnectInteractionPopup(
                context = this,
                message = textResourcesProvider.getText(disconnectMessageKey),
                acceptButtonAction = {
                    emitter.onSuccess(ApplicationNavigator.CloseDecision.Disconnect)
                },
                denyButtonAction = {
                    emitter.onSuccess(ApplicationNavigator.CloseDecision.Cancel)
                }
            )
        }
    }

    override fun askIfDisconnectOrClose(): Single<ApplicationNavigator.CloseDecision> {
        // There is no separate close option, so callers only ever get Disconnect or Cancel.
        Timber.d("askIfDisconnectOrClose: not implemented, showing askIfDisconnect")
        return askIfDisconnect()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate; reading any lateinit field before this line throws
        // UninitializedPropertyAccessException.
        InjectionContext.getUiComponent().inject(this)

        Timber.d("onCreate, savedInstanceState: $savedInstanceState")
        // This is paired with onActivityDestroyed in clearDialogs, which onDestroy calls, so the
        // dialogs manager sees this activity's whole lifetime.
        dialogsManager.onActivityCreated(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy")
        clearDialogs()
    }

    override fun onResume() {
        super.onResume()
        dialogsManager.onActivityResumed()
    }

    override fun onStart() {
        super.onStart()
        // The handler is registered only while the activity is started, and onStop removes it, so
        // permission work is not routed to a stopped activity.
        permissionsComponent.setPermissionsRequestHandler(this)
    }

    override fun onStop() {
        super.onStop()
        permissionsComponent.removePermissionsRequestHandler(this)
    }

    /**
     * This is public, so it can detach dialogs before onDestroy, which calls it again.
     */
    fun clearDialogs() {
        dialogsManager.onActivityDestroyed(this)
    }

    override fun notifyReconnectFailed() {
        super.notifyReconnectFailed()

        // The dialog's action picks the exit: a CC session with isOnlyChat terminates Pelvitor,
        // and any other session mode closes with a summary.
        popupRenderingComponent.technicalDisconnectDialog(
            context = this,
            acceptButtonAction = {
                val sessionMode = sessionProvider.sessionMode
                if (sessionMode is SessionProvider.SessionMode.CC && sessionMode.isOnlyChat()) {
                    exitActionsNavigator.terminatePelvitor()
                } else {
                    closePelvitorWithSummary()
                }
            }
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        Timber.d("onRequestPermissionsResult, permissions: $permissions, requestCode: $requestCode, grantResults: $grantResults")

        // The result is forwarded with the same requestCode that requestForPermissions passed to
        // ActivityCompat.
        permissionsComponent.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun subscribeEvents() {
        // observeOn moves each handler call to the main thread, so overriding hooks may touch
        // views; the three streams are subscribed the same way.
        channelsReconnectEventsProvider
            .channelsReconnectingEventStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithDefaults {
                handleReconnectingEvent()
            }
            .collect()

        channelsReconnectEventsProvider
            .channelsReconnectFinishedEventStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithDefaults {
                handleReconnectFinishedEvent()
            }
            .collect()

        channelsReconnectEventsProvider
            .channelsReconnectFailedEventStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithDefaults {
                handleReconnectFailedEvent()
            }
            .collect()
    }

    open fun showErrorScreen(event: PelvitorErrorEvent) {
        Timber.d("showErrorScreen, event: $event")

        // Only the first call shows the screen; later calls only log because the flag is already
        // true.
        if (!isCriticalErrorDisplayed) {
            popupRenderingComponent.showErrorScreen(this, event) {
                // Closing the error screen finishes the activity through finishWithErrorBroadcast.
                finishWithErrorBroadcast()
            }

            isCriticalErrorDisplayed = true
        }
    }

    @CallSuper
    override fun onBackPressed() {
        Timber.d("onBackPressed")
        // super is not called, so the default back behaviour is replaced and the exit navigator
        // decides what happens; @CallSuper makes subclass overrides call this method.
        exitActionsNavigator.backButtonPressed()
    }

    override fun requestForPermissions(permissions: Array<String>, requestCode: Int) {
        // The outcome of this request comes back through onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, permissions, requestCode)
    }

    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the given permission.
     */
    override fun checkForPermission(permission: String): Int = ContextCompat.checkSelfPermission(this, permission)

    override fun showDisabledPermissionDialog(permission: String) {
        popupRenderingComponent.checkForDisabledPermission(
            context = this,
            permission = permission,
            acceptButtonAction = {
                openAppSettingsScreen()
            }
        )
    }

    fun openAppSettingsScreen() {
        // This opens the system app-details settings page for this package through a "package:"
        // URI. NEW_TASK, NO_HISTORY and EXCLUDE_FROM_RECENTS keep that page out of the back stack
        // and out of the recents list.
        val openSettingsIntent = Intent()
            .setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
            .addCategory(Intent.CATEGORY_DEFAULT)
            .setData(Uri.parse("package:$packageName"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            .addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        startActivity(openSettingsIntent)
    }

    fun finishActivityWithoutService() {
        Timber.w("finishActivityWithoutService")
        // This method only finishes the activity and does no service teardown itself.
        finish()
    }

    companion object {
        /**
         * These are intent extra keys for starting interaction activities.
         */
        const val EXTRA_TRANSFER = "pelvitor.activity.transferring"
        const val EXTRA_ENABLE_RECORDING_AUDIO = "pelvitor.activity.enable_audio"
        const val EXTRA_ENABLE_RECORDING_VIDEO = "pelvitor.activity.enable_video"
        const val EXTRA_ASK_FOR_PERMISSIONS = "pelvitor.activity.ask_permissions"
        const val EXTRA_IS_FRONT_CAMERA = "pelvitor.activity.is_front_camera"
        const val EXTRA_ENABLE_SPEAKER = "pelvitor.activity.enable_speaker"
    }
}
