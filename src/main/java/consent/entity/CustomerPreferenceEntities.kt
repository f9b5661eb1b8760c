/*
 * Groups the optional push notification and marketing alert preferences together.
 */
package consent.entity

data class CustomerPreferenceEntities(
    val pushNotification: CustomerPreferenceEntity<Void>? = null,
    val marketingAlert: CustomerPreferenceEntity<Void>? = null,
)
