/*
 * Records whether the user consented to the condition.
 */
package consent.entity

data class MyRmConditionConsentEntity(
    val consented: Boolean,
)
