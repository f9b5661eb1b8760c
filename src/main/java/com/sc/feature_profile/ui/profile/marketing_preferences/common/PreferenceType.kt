/*
 * The six marketing channels the preference screen lists, in MarketingPreferenceMapper's order.
 * SMS and push share the mobile-message question, the two phone entries the phone-call question.
 * displayKey is the translation key of a channel's label; no file names the keys, so each is the
 * entry's own name.
 */
package com.sc.feature_profile.ui.profile.marketing_preferences.common

enum class PreferenceType {
    PUSH_NOTIFICATION,
    SMS,
    EMAIL,
    POST,
    PHONE_CALL,
    PHONE_CALLS_RE;

    val displayKey: String get() = name
}
