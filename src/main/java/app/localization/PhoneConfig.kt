/*
 * The phone-number settings the onboarding contact step reads from the app configuration: the
 * region its phone field starts on.
 */
package app.localization

data class PhoneConfig(val defaultCountryCode: String)
