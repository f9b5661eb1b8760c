/*
 * Runs an Android service alongside a call session. On creation it creates the notification
 * channel and, when the interaction component asks for it, becomes a foreground service with an
 * ongoing "call in progress" notification. In NoWaiting session mode it also watches the
 * interaction state stream and replaces that notification with a disconnection alert when an
 * interaction finishes while the app is in the background. Both notifications are built by
 * getBaseNotificationBuilder, which sets the icons and the activity opened on tap. Removing the
 * app's task ends the session and stops the service.
 */
package com.zennotor.vcc.android

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.olp.components.DaggerLibuiComponent
import dagger.internal.Preconditions
import javax.inject.Inject
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import com.di.InjectionContext
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.activities.LauncherActivity
import com.zennotor.vcc.android.components.inactivity.UserInactivityMonitor
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider
import com.zennotor.vcc.android.components.interaction.InteractionComponent
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator
import com.zennotor.vcc.android.notifications.NotificationChannelsHelper
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.interaction.InteractionObjectState
import com.zennotor.vcc.shared.interaction.clientWindowState.ClientWindowStateController
import com.zennotor.vcc.shared.interaction.clientWindowState.PelvitorAppVisibilityState

open class VccService : InjectingService() {

    /**
     * Resolved lazily on first access, so the system service lookup runs at most once per service
     * instance.
     */
    val notificationManager: NotificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    @Inject
    lateinit var textResourcesProvider: ITextResourcesProvider

    @Inject
    lateinit var cleanupManager: ICleanupManager

    @Inject
    lateinit var interactionComponent: InteractionComponent

    @Inject
    lateinit var exitActionsNavigator: ExitActionsNavigator

    @Inject
    lateinit var userInactivityMonitor: UserInactivityMonitor

    @Inject
    lateinit var sessionProvider: SessionProvider

    /**
     * Stream of interaction states; onCreate subscribes to it only in NoWaiting mode and reacts
     * only to Finished.
     */
    @Inject
    lateinit var interactionClosingEvent: Observable<InteractionObjectState>

    @Inject
    lateinit var clientWindowStateController: ClientWindowStateController

    private val destroyEvents = PublishSubject.create<Unit>()

    /**
     * Returning null means no client can bind, so the service is used only as a started service.
     */
    override fun onBind(intent: Intent): IBinder? {
        Timber.d("onBind, intent: %s", intent)

        return null
    }

    override fun onCreate() {
        Timber.d("VccService creating")
        super.onCreate()

        // The channel helper runs before any notification in this method is built or posted.
        NotificationChannelsHelper.createPelviTorNotificationChannel(applicationContext)
        if (interactionComponent.shouldShowInteractionNotificationOnExit()) {
            createOrUpdateForegroundNotification()
        }

        // Two filters in order: the state must be Finished and the app window must report
        // Background. For example, a Finished state while the app is in the Foreground is dropped
        // and no alert is shown.
        if (sessionProvider.sessionMode == SessionProvider.SessionMode.NoWaiting) {
            interactionClosingEvent.filter {
                it == InteractionObjectState.Finished
            }.filter {
                clientWindowStateController.appVisibilityState == PelvitorAppVisibilityState.Background
            }.takeUntil(destroyEvents).subscribeWithDefaults {
                Timber.d("interaction closing event: state: $it")
                showDisconnectionNotification()
            }
        }
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        Timber.d("onStartCommand")
        // START_NOT_STICKY stops the system from recreating the service after its process is
        // killed. A restart of that kind would deliver a null intent to a parameter declared
        // non-null.
        return Service.START_NOT_STICKY
    }

    /**
     * Called when the user removes the app's task. The whole session is terminated, then the
     * service stops itself instead of lingering without a UI.
     */
    override fun onTaskRemoved(rootIntent: Intent) {
        Timber.d("onTaskRemoved, rootIntent: %s", rootIntent)
        super.onTaskRemoved(rootIntent)

        exitActionsNavigator.terminatePelvitor()
        stopSelf()
    }

    override fun onDestroy() {
        destroyEvents.onNext(Unit)
        super.onDestroy()
    }

    /**
     * Starts from the main builder, which taps back to the main activity and shows the
     * touch-to-return text. Adds the call-in-progress title and marks the notification ongoing so
     * the user cannot swipe it away. startForeground posts it under SERVICE_ID, so calling again
     * replaces the earlier notification with that id.
     */
    private fun createOrUpdateForegroundNotification() {
        val notificationBuilder = getMainNotificationBuilder("pelvitor")
        notificationBuilder.apply {
            Timber.d("createOrUpdateForegroundNotification")
            setContentTitle(textResourcesProvider.getText(ApplicationTextResourcesKey.CallInProgressStatusBarCaption))
            setOngoing(true)
        }
        startForeground(SERVICE_ID, notificationBuilder.build())
    }

    /**
     * Shared by both notifications: sets the fixed small icon, an optional content text and a tap
     * intent that opens the given activity class.
     */
    private fun getBaseNotificationBuilder(@Suppress("SameParameterValue") notificationChannelId: String, activity: Class<out Activity>, description: String? = null): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(this, notificationChannelId)

        // The app icon is decoded and halved in each dimension without filtering, e.g. 192x192
        // becomes 96x96. If decoding returns null, the large icon is set to null.
        val rawIcon = BitmapFactory.decodeResource(resources, applicationInfo.icon)
        val scaledIcon = rawIcon?.run {
            Bitmap.createScaledBitmap(rawIcon, rawIcon.width/2, rawIcon.height/2, false)
        }

        builder.setSmallIcon(R.drawable.icon_white)
        builder.setLargeIcon(scaledIcon)
        if (description != null) {
            builder.setContentText(description)
        }
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing instance of the target activity is brought to
        // the top and the activities above it are finished.
        val activityIntent = Intent(this, activity)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        builder.setContentIntent(PendingIntent.getActivity(this, 0, activityIntent, PendingIntent.FLAG_IMMUTABLE))

        return builder
    }
    /**
     * The target activity comes from LauncherActivity's component provider, and the content text
     * is always the touch-to-return caption.
     */
    fun getMainNotificationBuilder(notificationChannelId: String): NotificationCompat.Builder {
        val mActivityClass = LauncherActivity.AndroidComponentProvider.mainActivityClass
        return getBaseNotificationBuilder(
                notificationChannelId, mActivityClass,
                textResourcesProvider.getText(ApplicationTextResourcesKey.TouchToReturnStatusBarCaption))

    }
    /**
     * Cancels every notification this app has posted and leaves the foreground state, removing the
     * ongoing notification. It then makes sure the high-importance closed channel exists before
     * posting the alert. Creating a channel whose id already exists does not change that channel's
     * importance.
     */
    private fun showDisconnectionNotification() {
        notificationManager.cancelAll()
        stopForeground(true)
        Timber.d("All notification cancelled")
        Timber.d("onUserInactivityTimeElapsed")
        val disconnectionTitle = textResourcesProvider.getText(ApplicationTextResourcesKey.LocalNotificationConversationDisconnected)
        val channel = NotificationChannel(INTERACTION_CLOSED_CHANNEL_ID, INTERACTION_CLOSED_CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH)
        notificationManager.createNotificationChannel(channel)

        // Tapping the disconnection alert opens the summary activity rather than the main one.
        val mActivityClass = LauncherActivity.AndroidComponentProvider.summaryActivityClass

        val incomingCallNotificationBuilder =
                getBaseNotificationBuilder(
                        INTERACTION_CLOSED_CHANNEL_ID,
                        mActivityClass
                )

        incomingCallNotificationBuilder.apply {
            setContentTitle(disconnectionTitle)
            // Auto-cancel removes the alert once the user taps it.
            setAutoCancel(true)
        }

        val incomingCallNotification = incomingCallNotificationBuilder.build()
        // Because the notification id is fixed, a repeated Finished event replaces the earlier
        // alert instead of stacking a second one.
        notificationManager.notify(INTERACTION_CLOSED_NOTIFICATION_ID, incomingCallNotification)
    }


    /**
     * Takes each dependency from the core component of the UI component held by InjectionContext
     * and assigns it through the member injector. The cast throws if the UI component has another
     * type, and checkNotNull throws with the given message if any provider returns null. Note that
     * ExitActionsNavigator comes from userActionsNavigator() and SessionProvider from
     * sessionFlowProvider().
     */
    override fun inject() {
        val uiComponent = InjectionContext.getUiComponent() as DaggerLibuiComponent
        VccService_MembersInjector.injectTextResourcesProvider(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.textResourcesProvider(),
                        "Cannot return null from a non-@Nullable component method"))
        VccService_MembersInjector.injectCleanupManager(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.cleanupManager(),
                        "Cannot return null from a non-@Nullable component method"))
        VccService_MembersInjector.injectInteractionComponent(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.interactionComponent(),
                        "Cannot return null from a non-@Nullable component method"))
        VccService_MembersInjector.injectExitActionsNavigator(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.userActionsNavigator(),
                        "Cannot return null from a non-@Nullable component method"))
        VccService_MembersInjector.injectUserInactivityMonitor(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.inactivityMonitor(),
                        "Cannot return null from a non-@Nullable component method"))
        VccService_MembersInjector.injectSessionProvider(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.sessionFlowProvider(),
                        "Cannot return null from a non-@Nullable component method"))
        VccService_MembersInjector.injectInteractionClosingEvent(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.interactionObjectStateStream(),
                        "Cannot return null from a non-@Nullable component method"))
        VccService_MembersInjector.injectClientWindowStateController(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.clientWindowStateController(),
                        "Cannot return null from a non-@Nullable component method"))
    }

    companion object {
        /**
         * Id of the foreground call notification.
         */
        private const val SERVICE_ID = 1337
        const val VCC_SERVICES_PREFERENCES = "VCC_SERVICES_PREFERENCES"
        const val VCC_SERVICES_PREFERENCES_TASK_ID = "VCC_SERVICES_PREFERENCES_TASK_ID"
        /**
         * Used as both the channel id and its user-visible channel name.
         */
        private const val INTERACTION_CLOSED_CHANNEL_ID = "NotificationClosed"
        const val INTERACTION_CLOSED_NOTIFICATION_ID = 122
    }
}
