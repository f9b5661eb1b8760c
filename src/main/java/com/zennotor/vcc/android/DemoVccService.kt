/*
 * Extends VccService with unread-chat notifications and acts as its own ApplicationNavigator.
 * inject fills the dependencies from the UI component, and onCreate then subscribes to consultant
 * messages and file downloads. Each such event bumps a counter, re-posts a single notification and
 * sends a broadcast. The navigator is attached on every start command and detached when the task
 * is removed. Its callbacks either start an activity, stop the service, or answer close prompts
 * with Cancel.
 */
package com.zennotor.vcc.android

import android.content.Intent
import app.olp.components.DaggerLibuiComponent
import dagger.internal.Preconditions
import javax.inject.Inject
import io.reactivex.Single
import timber.log.Timber
import com.di.InjectionContext
import com.zennotor.util.StringUtils
import com.zennotor.vcc.android.activities.LauncherActivity
import com.zennotor.vcc.android.activities.PelviTorMainActivity
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.transfer.InteractionIntentConfig
import com.zennotor.vcc.android.components.chat.ChatComponent
import com.zennotor.vcc.android.components.chat.callbacks.ConsultantMessagesListener
import com.zennotor.vcc.android.components.chat.files.callbacks.SimpleChatFileDownloadListener
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadStartedEvent
import com.zennotor.vcc.android.components.interaction.closing.ClosingReasonInfo
import com.zennotor.vcc.android.feature.interactionView.navigation.ApplicationNavigator
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorSetter
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.interaction.IInteractionObject

class DemoVccService : VccService(), ApplicationNavigator {

    @Inject
    lateinit var applicationNavigatorSetter: ApplicationNavigatorSetter

    @Inject
    lateinit var chatComponent: ChatComponent

    @Inject
    lateinit var interactionObject: IInteractionObject

    /**
     * Counts consultant messages and file downloads since this service instance was created. It is
     * never reset, so the third event shows a count of 3.
     */
    private var messageCount = 0

    /**
     * Kept as a field so the same instance can be detached in onDestroy.
     */
    private val consultantMessageListener = object : ConsultantMessagesListener {

        override fun onConsultantChatMessageReceived(message: ChatMessage) {
            Timber.d("Message from consultant: ${message.text}")
            createAndUpdateNewMessageNotification()
            // Sent after the notification is updated, with no extras, so receivers get only the
            // action.
            sendBroadcast(Intent("com.example.pelvitor.android.newmessage"))
        }
    }

    private val fileListener = object : SimpleChatFileDownloadListener() {

        override fun onFileDownloadStarted(event: FileDownloadStartedEvent) {
            // Calls the base listener first so its own handling of the event still runs before the
            // notification update.
            super.onFileDownloadStarted(event)
            Timber.d("File from consultant")
            createAndUpdateNewMessageNotification()
            sendBroadcast(Intent("com.example.pelvitor.android.newmessage"))
        }
    }

    /**
     * Sets the base-class fields and this class's own fields straight from the parent component.
     * Each value goes through checkNotNull, which throws with the given message if a provider
     * returns null. Reading any lateinit field before this runs throws
     * UninitializedPropertyAccessException.
     */
    override fun inject() {
        val component = InjectionContext.getUiComponent() as DaggerLibuiComponent
        VccService_MembersInjector.injectTextResourcesProvider(this, Preconditions.checkNotNull(component.coreComponent.textResourcesProvider(), "Cannot return null from a non-@Nullable component method"))
        VccService_MembersInjector.injectCleanupManager(this, Preconditions.checkNotNull(component.coreComponent.cleanupManager(), "Cannot return null from a non-@Nullable component method"))
        VccService_MembersInjector.injectInteractionComponent(this, Preconditions.checkNotNull(component.coreComponent.interactionComponent(), "Cannot return null from a non-@Nullable component method"))
        VccService_MembersInjector.injectExitActionsNavigator(this, Preconditions.checkNotNull(component.coreComponent.userActionsNavigator(), "Cannot return null from a non-@Nullable component method"))
        VccService_MembersInjector.injectUserInactivityMonitor(this, Preconditions.checkNotNull(component.coreComponent.inactivityMonitor(), "Cannot return null from a non-@Nullable component method"))
        VccService_MembersInjector.injectSessionProvider(this, Preconditions.checkNotNull(component.coreComponent.sessionFlowProvider(), "Cannot return null from a non-@Nullable component method"))
        VccService_MembersInjector.injectInteractionClosingEvent(this, Preconditions.checkNotNull(component.coreComponent.interactionObjectStateStream(), "Cannot return null from a non-@Nullable component method"))
        VccService_MembersInjector.injectClientWindowStateController(this, Preconditions.checkNotNull(component.coreComponent.clientWindowStateController(), "Cannot return null from a non-@Nullable component method"))
        DemoVccService_MembersInjector.injectChatComponent(this, Preconditions.checkNotNull(component.coreComponent.chatComponent(), "Cannot return null from a non-@Nullable component method"))
        DemoVccService_MembersInjector.injectInteractionObject(this, Preconditions.checkNotNull(component.coreComponent.interactionObject(), "Cannot return null from a non-@Nullable component method"))
        DemoVccService_MembersInjector.injectApplicationNavigatorSetter(this, Preconditions.checkNotNull(component.coreComponent.applicationNavigatorSetter(), "Cannot return null from a non-@Nullable component method"))
    }

    override fun onCreate() {
        super.onCreate()
        // From here on, consultant messages and file downloads update the notification until
        // onDestroy detaches both listeners.
        chatComponent.attachConsultantMessagesListener(consultantMessageListener)
        chatComponent.attachChatFilesListener(fileListener)

    }

    override fun onDestroy() {
        super.onDestroy()
        chatComponent.detachConsultantMessagesListener(consultantMessageListener)
        chatComponent.detachChatFilesListener(fileListener)
        // Removes the unread-message notification, since every update shares NEW_MESSAGE_ID.
        notificationManager.cancel(NEW_MESSAGE_ID)
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // Attached on every start command, so repeated starts call attach again with the same
        // instance.
        applicationNavigatorSetter.attach(this)
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        // Removes this service as navigator when the app's task is removed.
        applicationNavigatorSetter.detach(this)
        super.onTaskRemoved(rootIntent)
    }

    private fun createAndUpdateNewMessageNotification() {
        // Incremented first, so the first event reports a count of 1.
        messageCount++
        val messageNotificationText = textResourcesProvider.getText(ApplicationTextResourcesKey.MobileConversationUnreadMessagesInfo)
        // The localized template receives the count and the consultant's full name as format
        // arguments.
        val messageFormatted = StringUtils.format(messageNotificationText, messageCount, interactionObject.consultantFullName)
        val notificationBuilder = getMainNotificationBuilder("consultant").apply { setContentText(messageFormatted) }
        // Posting under the same id replaces the earlier notification instead of adding a new one
        // for each message.
        notificationManager.notify(NEW_MESSAGE_ID, notificationBuilder.build())
    }

    /**
     * Always answers Cancel at once, so a disconnect prompt never leads to a disconnect through
     * this navigator.
     */
    override fun askIfDisconnect(): Single<ApplicationNavigator.CloseDecision> {
        return Single.just(ApplicationNavigator.CloseDecision.Cancel)
    }

    /**
     * Gives the same fixed Cancel answer as askIfDisconnect.
     */
    override fun askIfDisconnectOrClose(): Single<ApplicationNavigator.CloseDecision> {
        return Single.just(ApplicationNavigator.CloseDecision.Cancel)
    }

    override fun goToBackgroundInitialization() {

    }

    override fun showInteractionView() {
        // Builds the default interaction config with no options set.
        val config = InteractionIntentConfig.Builder().build()
        val activityIntent = PelviTorMainActivity.prepareMainActivityIntent(this, config)
        startActivity(activityIntent)
        // The service stops itself once the main activity has been launched.
        stopSelf()
    }

    override fun closePelvitor() {
        stopSelf()
    }

    override fun closePelvitorWithSummary() {
        // Opens the summary activity class from the provider. Unlike the other close paths, this
        // one does not stop the service.
        val intent = Intent(this, LauncherActivity.AndroidComponentProvider.summaryActivityClass)
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        startActivity(intent)
    }

    override fun closePelvitor(closingReasonInfo: ClosingReasonInfo) {
        // The closing reason is ignored, and every close goes through the same stopSelf path.
        closePelvitor()
    }

    override fun notifyReconnectFailed() {}

    companion object {
        private const val NEW_MESSAGE_ID = 1338
    }
}
