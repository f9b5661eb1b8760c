/*
 * The six marketing channels the preference screen lists, in MarketingPreferenceMapper's order.
 * SMS and push share the mobile-message question, the two phone entries the phone-call question.
 */
package com.sc.feature_profile.ui.profile.marketing_preferences.common

enum class PreferenceType {
    PUSH_NOTIFICATION,
    SMS,
    EMAIL,
    POST,
    PHONE_CALL,
    PHONE_CALLS_RE,
}
