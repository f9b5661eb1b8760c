/*
 * How the user signed in, recorded in the analytics globals after a login (value = the constant's
 * name in lower case, as AnalyticsUserStatus writes its values).
 */
package com.sc.analytics.analyticsEnum

enum class AnalyticsLoginType(val value: String) {
    BIOMETRIC("biometric"),
    FACEID("faceid"),
    FINGERPRINT("fingerprint"),
    CREDENTIALS("credentials")
}
