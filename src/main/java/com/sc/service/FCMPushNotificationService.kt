/*
 * Receives push messages and turns them into posted notifications that are also stored locally,
 * and saves each new messaging token. In onMessageReceived the message data is serialized with
 * MessageDataTranslator, either directly or through messageTransformer.buildPayload, and the
 * resulting JSON is parsed into a NotificationPayload. generateNotification then runs a fixed
 * order of steps: inbox subscription check, channel creation and lookup, intent and builder setup,
 * session gate, notify, and a background DB insert. Each of those checks can return early, and an
 * early return means the notification is neither shown nor stored.
 */
package com.sc.service

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsLogger
import app.analytics.MessagingHandler
import app.localization.AppConfig2
import app.mss.launch.MssLauncher
import auth.AuthProvider
import app.shell.NotificationInboxManager
import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.sc.R
import com.sc.core_model.enum_.NotificationTopic
import com.sc.core_model.entities.NotificationPayload
import com.sc.core_model.manager.CheckTopicType
import com.sc.core_model.use_cases.AddNotificationsToLocalDBUseCase
import com.sc.core_utils.sanitizeInput
import com.sc.ui.MainActivity
import crypto.StringLookup
import datastore.TokenDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.sc.retail.logger.Logger
import kotlinx.coroutines.SupervisorJob
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.security.SecureRandom

/**
 * Dependencies are obtained through the inject delegate. The channelName field below is the
 * user-visible name for both channel ids.
 */
class FCMPushNotificationService : FirebaseMessagingService(), KoinComponent {
    //region Property Injection
    private val fcmTokenManager by inject<TokenDataStore>()
    private val addNotificationsToLocalDBUseCase by inject<AddNotificationsToLocalDBUseCase>()
    private val authSession by inject<AuthProvider>()
    private val crashReporter by inject<AnalyticsLogger>()
    private val messageTransformer by inject<MessagingHandler>()
    private val mustangLauncher by inject<MssLauncher>()
    private val topicChecker by inject<NotificationInboxManager>()
    /**
     * Inside generateNotification this property is shadowed by a local channelName, which is the
     * channel id, so it is reached there only as this.channelName.
     */
    private val channelName = StringLookup.get(405)
    private val featuresConfig by inject<AppConfig2>()
    //endregion

    /**
     * Trigger when Message is Received
     */
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        // Messages carrying this data key are not shown as notifications
        if (message.data.containsKey(StringLookup.get(419))) return

        // Log incoming message data and notification data
        Logger.log(StringLookup.get(420) + message.data)
        Logger.log(StringLookup.get(421) + message.notification)
        // Any exception from parsing or building is caught and only logged, so a malformed message
        // shows nothing and does not crash the service.
        try {
            // Build a Gson instance that serializes the message data to json, then parse it into the payload class
            val gsonBuilder = GsonBuilder()
            // The translator is registered for the runtime class of message.data, so serializing
            // that map goes through MessageDataTranslator.serialize.
            gsonBuilder.registerTypeAdapter(message.data.javaClass, MessageDataTranslator())
            gsonBuilder.disableHtmlEscaping()
            val gson = gsonBuilder.create()

            // When shouldDisplay is true, the JSON comes from buildPayload rather than from the
            // raw data map.
            val jsonString = if (messageTransformer.shouldDisplay(message)) gson.toJson(
                messageTransformer.buildPayload(message)
            ) else gson.toJson(message.data)

            // If parsing yields null, no notification is posted and nothing is reported.
            val payload = gson.fromJson(jsonString, NotificationPayload::class.java)
            val notificationManager = getSystemService(StringLookup.get(422)) as NotificationManager

            if (payload != null) {
                Logger.log(StringLookup.get(424) + payload.scdata?.topic)
                generateNotification(payload, notificationManager)

                val topic = payload.scdata?.topic
                // A topic outside these three is still shown, but the full JSON is logged and an
                // exception naming the topic is sent to crashReporter. A null topic is neither
                // shown differently nor reported.
                if (topic != null && !listOf(
                        NotificationTopic.BANKING.value,
                        NotificationTopic.MARKETING.value,
                        NotificationTopic.SOFT_TOKEN.value
                    ).contains(topic)
                ) {
                    Logger.log(StringLookup.get(425) + jsonString)
                    crashReporter.logException(Exception(StringLookup.get(426) + topic))
                }
            }
        } catch (exp: Exception) {
            Logger.log(StringLookup.get(427))
        }
    }

    /**
     * Serializes the message data map into a json object: values with the checked prefix are parsed
     * into json elements, the others are added as string properties.
     */
    class MessageDataTranslator : JsonSerializer<Map<String, String>> {
        /**
         * A null map yields an empty object.
         */
        override fun serialize(src: Map<String, String>?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
            val jsonObject = JsonObject()
            val mapRecords = src
            mapRecords?.let { it ->
                it.entries.forEach {
                    // The prefix match is case-sensitive. Matching values are parsed as JSON
                    // elements so nested structure is kept, while all other values become plain
                    // string properties.
                    if (it.value.startsWith(StringLookup.get(27141), false)) {
                        jsonObject.add(it.key, Gson().fromJson(it.value, JsonElement::class.java))
                    } else {
                        jsonObject.addProperty(it.key, it.value)
                    }
                }
            }
            return jsonObject
        }
    }

    /**
     * Requires NotificationChannel support (API 26 and up). The caller must pass a payload already
     * parsed from the message.
     */
    @SuppressLint("NewApi")
    fun generateNotification(payload: NotificationPayload, manager: NotificationManager) {
        Logger.log(StringLookup.get(406))
        val staticTopic = payload.scdata?.showInInbox;
        // Falls back to false when the config or any nested field is null.
        val onBoardingTitleEnabled = featuresConfig.featuresDiff?.personalUnifiedOnBoarding?.firstStep ?: false
        val inboxTopicStatus = StringLookup.get(407)
        //If the payload is to be shown in the Inbox but its topic is not subscribed for push,
        //then don't show the notification nor add it to the DB.
        if (staticTopic==inboxTopicStatus){
            val remoteTopic = payload.scdata?.topic
            // Only a non-null topic is checked, so an inbox payload without a topic continues.
            if(remoteTopic!=null && !(topicChecker.isTopicSubscribed(remoteTopic,CheckTopicType.PUSH,applicationContext))) return
        }
        // The marketing topic gets its own channel id, and every other topic, including null,
        // shares the second id.
        val channelName = payload.scdata?.topic?.let {
            if (it == NotificationTopic.MARKETING.value) {
                StringLookup.get(409)
            } else {
                StringLookup.get(410)
            }
        } ?: StringLookup.get(410)
        // Creating a channel with an existing id does not override a user-changed importance, so
        // the lookup below reflects the user's setting.
        manager.createNotificationChannel(
            NotificationChannel(
                channelName,
                this.channelName,
                NotificationManager.IMPORTANCE_HIGH,
            )
        )
        val notificationChannel = manager.getNotificationChannel(channelName)
        // If the user turned the channel off, the method returns before notifying and before
        // storing to the DB.
        if (notificationChannel == null || notificationChannel.importance == NotificationManager.IMPORTANCE_NONE) return

        val builder = NotificationCompat.Builder(this, channelName)
        val intent = Intent(this, MainActivity::class.java)
        // This gives a value from 1 to 2000000000, used as the PendingIntent request code.
        // Distinct codes keep FLAG_UPDATE_CURRENT from overwriting the extras of another
        // notification's intent.
        val id = SecureRandom().nextInt(2000000000) + 1
        // If MainActivity is already on top, it is reused and receives the intent instead of a new
        // instance being stacked.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        )
        val bundle = Bundle()
        bundle.putString(StringLookup.get(411), payload.scdata?.notificationId)
        bundle.putString(StringLookup.get(412), payload.scdata?.topic)
        bundle.putString(StringLookup.get(413), payload.scdata?.payload?.deeplinkEnabled)
        var CTAURL=payload.scdata?.payload?.richPrimaryCTAURL;
        // A suffix is appended only when the onboarding flag is true and showInInbox equals the
        // looked-up value.
        if(onBoardingTitleEnabled){
            when (staticTopic) {
                StringLookup.get(414) -> {
                    CTAURL = CTAURL?.let { it + StringLookup.get(415) }
                }
            }
        }
        bundle.putString(StringLookup.get(416),
            CTAURL
        )
        intent.putExtras(bundle)
        // The intent is immutable, as required on recent Android versions. UPDATE_CURRENT
        // refreshes extras for a matching request code.
        val pendingIntent = PendingIntent.getActivity(
            this, id, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        builder.setContentTitle(payload.scdata?.title?.let { sanitizeInput(it) })
            .setContentText(sanitizeInput(payload.message)).setContentIntent(pendingIntent)
        builder.setAutoCancel(true)
        // The small icon goes on the underlying Notification.
        builder.setSmallIcon(R.drawable.ic_push_notification_small)
        val drawable = ContextCompat.getDrawable(applicationContext, R.drawable.ic_push_notification_large)
        // The large icon drawable is rendered into a bitmap at its intrinsic size. If the drawable
        // is missing, the !! throws, and the exception reaches the catch in onMessageReceived.
        val bmp = Bitmap.createBitmap(drawable!!.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        builder.setLargeIcon(bmp)
        // To make notification big add style while creating the notification.
        val bigBuilder = NotificationCompat.BigTextStyle()
        bigBuilder.bigText(sanitizeInput(payload.message))
        builder.setStyle(bigBuilder)
        // For an authenticated user without biometrics, inbox payloads are neither posted nor
        // stored.
        if (authSession.isAuthenticated() && !authSession.isBiometricEnabled() && staticTopic==inboxTopicStatus) return
        // Posting with a notId already in use replaces that notification rather than adding a new
        // one.
        manager.notify((payload.notId), builder.build())
        // The insert runs on a new Default-dispatcher scope, so this method returns before the
        // notification is stored.
        CoroutineScope(Dispatchers.Default).launch {
            Logger.log(StringLookup.get(40812))
            addNotificationsToLocalDBUseCase.addNotification(payload.mapToLocalNotificationEntity())
        }
    }

    /**
     * Called with a new Firebase Cloud Messaging token; passes it to AppsFlyer and saves it.
     *
     * @param token this String represents the Firebase Cloud Messaging token
     *
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // AppsFlyer receives the token for uninstall tracking before it is saved locally.
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)
        val tokenLogText = StringLookup.get(429)
        Logger.log(tokenLogText + token)
        // Saving runs asynchronously, so onNewToken returns before the token is persisted.
        CoroutineScope(SupervisorJob() + Dispatchers.Default).launch {
            fcmTokenManager.saveToken(token)
        }
    }
}
