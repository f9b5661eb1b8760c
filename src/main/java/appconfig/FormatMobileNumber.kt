/*
 * Display form of the mobile number the OTP was sent to (the onboarding OTP screen's subtitle):
 * the number as given, with surrounding blanks removed; no number gives an empty line.
 */
package appconfig

fun formatMobileNumber(number: String?): String = number?.trim().orEmpty()
