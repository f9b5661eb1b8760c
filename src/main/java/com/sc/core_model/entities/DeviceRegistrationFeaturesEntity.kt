/*
 * Holds a device id and two optional alert flags stored as strings, and turns them into request
 * maps. toMap builds the registration payload, where the flags are nested only when both are set.
 * toToggleCustomerPreferenceMap splits a type key into a channel and a preference and attaches
 * whichever flag matches that type.
 */
package com.sc.core_model.entities

import com.sc.core_model.manager.PushNotificationType
import com.sc.core_utils.hasContent
import crypto.StringLookup

data class DeviceRegistrationFeaturesEntity(
    val deviceId: String,
    val pushNotification: String? = null,
    val marketingAlert: String? = null
) {
    /**
     * String.toBoolean gives true only for "true", ignoring case, so null or any other text means
     * disabled.
     */
    fun isBankingAlertEnabled() = pushNotification.toBoolean()
    fun isMarketingAlertEnabled() = marketingAlert.toBoolean()

    fun toMap(): Map<String, Any?> {
        // The channel value is reused as the key for the push notification property
        val appChannel = StringLookup.lookup(5551)
        val features = mutableMapOf<String, Any?>(
            StringLookup.lookup(5550) to appChannel,
            StringLookup.lookup(5552) to deviceId
        )
        // If either flag is null or empty, the nested map is left out and only two entries are
        // sent.
        if (hasContent(pushNotification) && hasContent(marketingAlert)) {
            features[StringLookup.lookup(5554)] =
                mapOf(appChannel to pushNotification, StringLookup.lookup(5553) to marketingAlert)
        }

        return features
    }

    fun toToggleCustomerPreferenceMap(type: String): Map<String, Any> {
        val delimiter = StringLookup.lookup(5560)
        // The type must contain the delimiter; otherwise indexing element 1 throws
        // IndexOutOfBoundsException.
        val channel = type.split(delimiter)[0]
        val preferenceKey = type.split(delimiter)[1]
        // Any type other than the banking alert key, including unknown ones, reads the marketing
        // flag.
        val isChecked =
            if (type == PushNotificationType.PUSH_NOTIFICATION_BANKING_ALERT.key) isBankingAlertEnabled()
            else isMarketingAlertEnabled()

        return mapOf(
            StringLookup.lookup(5561) to channel,
            StringLookup.lookup(5562) to preferenceKey,
            StringLookup.lookup(5563) to isChecked
        )
    }
}
