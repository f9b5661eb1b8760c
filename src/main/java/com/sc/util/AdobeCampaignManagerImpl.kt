/*
 * Bridges Firebase push messages and the Adobe Campaign Classic SDK. It decides whether an
 * incoming message belongs to a campaign and reports receive and click events to CampaignClassic.
 * It registers the device with the push token, user id and ECID, and turns raw message data into a
 * map for the app's notification code. Most methods first call isCampaignEnabled, which reads the
 * remote feature config, so those behaviours switch off together when that flag is false or
 * missing. JSON payloads are decoded into CampaignNotificationPayloadEntity with a lenient parser,
 * and failures are logged rather than thrown.
 */
package com.sc.util

import android.net.Uri

import app.analytics.AnalyticsLogger
import app.analytics.MessagingHandler
import app.analytics.TrackingSdk
import app.localization.AppConfig2
import app.platform.RegistrationCallback
import app.ui.SessionStore

import com.adobe.marketing.mobile.CampaignClassic
import com.google.firebase.messaging.RemoteMessage
import com.sc.analytics.StandardAnalytics
import com.sc.core_model.entities.Payload
import com.sc.core_model.entities.ScData
import com.sc.core_model.entities.SubPayload
import com.sc.core_model.enum_.NotificationTopic
import com.sc.core_utils.hasContent
import com.sc.entities.CampaignNotificationPayloadEntity

import crypto.StringLookup

import datastore.TokenDataStore

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import com.sc.core_logger.Logger

import java.security.SecureRandom

/**
 * Holds no mutable state of its own, only injected collaborators, so its methods do not depend on
 * being called in any particular order.
 */
class AdobeCampaignManagerImpl(
    val logger: AnalyticsLogger,
    val dataStoreManager: TokenDataStore,
    val identityRepository: SessionStore,
    val configManager: AppConfig2,
    val ecidProvider: TrackingSdk
): MessagingHandler {

    /**
     * A null token is ignored; a non-null one is handed to StandardAnalytics.parseCampaignUrl.
     */
    override fun setToken(token: String?) {
        token?.let { StandardAnalytics.getInstance().parseCampaignUrl(it) }
    }

    /**
     * Returns true for every message whose marker field matches while the feature is on, even when
     * the receive tracking below is skipped because ids are missing.
     */
    override fun shouldDisplay(remoteMessage: RemoteMessage): Boolean {
        if (!isCampaignEnabled()) {
            return false
        }

        if (remoteMessage.data[StringLookup.lookup(40982)] == StringLookup.lookup(40983)) {
            val data = remoteMessage.data
            val elementKey = StringLookup.lookup(40985)
            val elementId = data[elementKey]
            val messageKey = StringLookup.lookup(40986)
            val messageId = data[messageKey]

            // hasContent guards both ids, which is what the non-null assertions in the map below
            // rely on.
            if (hasContent(elementId) && hasContent(messageId)) {
                val trackingData = hashMapOf(
                    messageKey to messageId!!,
                    elementKey to elementId!!
                )
                // A failure in the SDK call is only logged, so the method still returns true and
                // the message is still shown.
                try {
                    CampaignClassic.trackNotificationReceive(trackingData)
                } catch (e: Exception) {
                    Logger.error(StringLookup.lookup(40987) + e.message)
                }
            }
            return true
        }
        return false
    }

    /**
     * Gives true only when the feature is on, the payload is non-blank, it parses, and its
     * subPayload is enabled with both detail and text present; a subPayload with enabled false
     * gives false.
     */
    override fun isBlocked(jsonPayload: String): Boolean {
        if (!isCampaignEnabled() || jsonPayload.isBlank()) {
            return false
        }
        // ignoreUnknownKeys lets payloads carry extra fields, and explicitNulls false lets absent
        // nullable fields decode as null instead of failing.
        val jsonParser = Json {
            ignoreUnknownKeys = true
            explicitNulls = false
        }
        try {
            val parsedObj = jsonParser.decodeFromString(CampaignNotificationPayloadEntity.serializer(), jsonPayload)
            val subPayload = parsedObj.subPayload
            return subPayload != null &&
                    subPayload.enabled &&
                    hasContent(subPayload.detail) &&
                    hasContent(subPayload.text)

        } catch (e: Exception) {
            // Parse errors are logged here and the method falls through to return false.
            Logger.error(StringLookup.lookup(40988) + e.message)
        }

        return false
    }

    /**
     * Callers must pass a non-null Uri; its string form is handed to parseCampaignUrl.
     */
    override fun openDeeplink(deeplink: Uri?) {
        StandardAnalytics.getInstance().parseCampaignUrl(deeplink!!.toString())
    }

    /**
     * Unlike the methods above, this does not check isCampaignEnabled, and parse errors go to
     * logger.logException rather than Logger.
     */
    override fun trackNotification(jsonPayload: String) {
        val jsonParser = Json {
            ignoreUnknownKeys = true
            explicitNulls = false
        }
        try {
            val parsedObj = jsonParser.decodeFromString(CampaignNotificationPayloadEntity.serializer(), jsonPayload)
            val subPayload = parsedObj.subPayload
            // text is used as the message id and detail as the delivery id; a missing subPayload
            // leaves both null, so nothing is sent.
            val messageId = subPayload?.text
            val deliveryId = subPayload?.detail

            if (hasContent(messageId) && hasContent(deliveryId)) {
                CampaignClassic.trackNotificationClick(
                    hashMapOf(
                        StringLookup.lookup(40990) to deliveryId,
                        StringLookup.lookup(40991) to messageId
                    )
                )
            }
        } catch (e: Exception) {
            val err = StringLookup.lookup(40992) + e.message
            logger.logException(Exception(err))
        }
    }

    /**
     * Mirrors trackNotification, but reports a receive event, and its map keys come
     * from their own lookup entries.
     */
    fun trackCampaignNotificationReceived(jsonPayload: String) {
        val jsonParser = Json {
            ignoreUnknownKeys = true
            explicitNulls = false
        }
        try {
            val parsedObj = jsonParser.decodeFromString(CampaignNotificationPayloadEntity.serializer(), jsonPayload)
            val subPayload = parsedObj.subPayload
            val messageId = subPayload?.text
            val deliveryId = subPayload?.detail

            if (hasContent(messageId) && hasContent(deliveryId)) {
                CampaignClassic.trackNotificationReceive(
                    hashMapOf(
                        StringLookup.lookup(40993) to deliveryId,
                        StringLookup.lookup(40994) to messageId
                    )
                )
            }
        } catch (e: Exception) {
            val err = StringLookup.lookup(40995) + e.message
            logger.logException(Exception(err))
        }
    }

    override suspend fun updateSubscription(isPushEnabled: Boolean) {
        if (!isCampaignEnabled()) {
            return
        }
        // firstOrNull takes only the first token the flow emits, or null for an empty flow, and
        // the same looked-up fallback used for userId then replaces null.
        val pushToken = dataStoreManager.token.firstOrNull() ?: StringLookup.lookup(40996)
        val userId = identityRepository.requestToken() ?: StringLookup.lookup(40996)
        // Suspends until the tracking SDK delivers the ECID
        val ecidString = suspendCoroutine<String> { cont ->
            ecidProvider.setErrorListener { cont.resume(it) }
        }

        // A blank token or user id ends the call without registering; an empty stored token means
        // registerDevice is never called.
        if (pushToken.isBlank() || userId.isBlank()) {
            return
        }
        // Upper-cased once so the same value appears in both the debug line and the extra
        // registration parameters.
        val buildNumber = configManager.buildNumber.uppercase()
        val message = StringBuilder()
            .append(StringLookup.lookup(40999)).append(pushToken)
            .append(StringLookup.lookup(41000)).append(userId)
            .append(StringLookup.lookup(41001)).append(ecidString)
            .append(StringLookup.lookup(41002)).append(isPushEnabled)
            .append(StringLookup.lookup(41003)).append(buildNumber)
            .toString()

        Logger.debug(message)

        // Carries the push flag, build number and ECID as the extra parameters sent with the
        // registration.
        val appGroupId = LinkedHashMap<String, Any>().apply {
            put(StringLookup.lookup(41004), isPushEnabled)
            put(StringLookup.lookup(41005), buildNumber)
            put(StringLookup.lookup(41006), ecidString)
        }
        // Only exceptions thrown synchronously are caught and logged; the registration outcome is
        // passed to RegistrationCallback.
        try {
            CampaignClassic.registerDevice(
                pushToken,
                userId,
                appGroupId,
                RegistrationCallback()
            )
        } catch (e: Exception) {
            Logger.error(StringLookup.lookup(41007) + e.message)
        }
    }

    /**
     * Registers this device's push token with Campaign as push-enabled; MainActivity calls it at
     * start on its own thread, so it blocks until the registration call returns.
     */
    override fun registerPushToken() = runBlocking { updateSubscription(true) }

    /**
     * Each field read from the message data falls back to one shared looked-up value when absent,
     * so none of these fields is null. The type is always MARKETING whatever the message says.
     */
    override fun buildPayload(message: RemoteMessage): LinkedHashMap<String, Any> {
        val data = message.data
        val fallback = StringLookup.lookup(41011)
        val notifTitle = data[StringLookup.lookup(41010)] ?: fallback
        val notifText = data[StringLookup.lookup(41012)] ?: fallback
        val notifType = NotificationTopic.MARKETING.value
        val notifLinkUrl = data[StringLookup.lookup(41013)] ?: fallback
        val notifLandingTitle = data[StringLookup.lookup(41014)] ?: fallback
        val notifLandingMessage = data[StringLookup.lookup(41015)] ?: fallback
        val notifMid = data[StringLookup.lookup(41016)] ?: fallback
        val notifMdi = data[StringLookup.lookup(41017)] ?: fallback
        val notifImageUrl = data[StringLookup.lookup(41018)] ?: fallback
        val notifImageWebUrl = data[StringLookup.lookup(41018)] ?: fallback
        val notifMessageType = data[StringLookup.lookup(41019)] ?: fallback
        val notifVersion = data[StringLookup.lookup(41020)] ?: fallback
        val notifExpiredIn = data[StringLookup.lookup(41021)] ?: fallback
        val notifAdobeScId = data[StringLookup.lookup(41022)] ?: fallback
        val notifMessageTarget = data[StringLookup.lookup(41023)] ?: fallback
        val notifIsExternal = data[StringLookup.lookup(41024)] ?: fallback
        val notifCategory = data[StringLookup.lookup(41025)] ?: fallback

        // The SubPayload is always marked enabled and carries the image URL and message type.
        val subPayload = SubPayload(true, notifImageUrl, notifMessageType)
        // Arguments are positional, so their order must match the Payload constructor. notifText
        // fills two slots, and the remaining slots take looked-up constants, null or false.
        val payload = Payload(
            notifText,
            StringLookup.lookup(41026),
            StringLookup.lookup(41027),
            StringLookup.lookup(41028),
            notifLandingTitle,
            notifLandingMessage,
            notifMid,
            notifMdi,
            notifTitle,
            notifText,
            notifLinkUrl,
            StringLookup.lookup(41029),
            null,
            notifVersion,
            StringLookup.lookup(41030),
            StringLookup.lookup(41031),
            StringLookup.lookup(41032),
            subPayload,
            StringLookup.lookup(41033),
            false,
            notifIsExternal,
            notifCategory
        )
        // Wraps the type, title, image URL, expiry, version, id, target and the payload above,
        // again positionally.
        val scData = ScData(
            notifType,
            notifTitle,
            notifImageWebUrl,
            notifExpiredIn,
            notifVersion,
            notifAdobeScId,
            notifMessageTarget,
            payload,
            StringLookup.lookup(41034)
        )
        // nextInt(2_000_000_000) yields 0 to 1,999,999,999, and adding 1 gives 1 to 2,000,000,000.
        // That range fits in an Int, whose maximum is 2,147,483,647, and never produces zero.
        val randomNotificationId = SecureRandom().nextInt(2_000_000_000) + 1
        // The returned map holds the title, text, id as a string, and the ScData object, kept in
        // insertion order.
        return LinkedHashMap<String, Any>().apply {
            put(StringLookup.lookup(41035), notifTitle)
            put(StringLookup.lookup(41008), notifText)
            put(StringLookup.lookup(41036), randomNotificationId.toString())
            put(StringLookup.lookup(41037), scData)
        }
    }

    /**
     * A null features diff, a null adobeCampaign or a null enabled all compare unequal to true, so
     * each yields false.
     */
    fun isCampaignEnabled(): Boolean = configManager.featuresDiff?.adobeCampaign?.enabled == true
}
