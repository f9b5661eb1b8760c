/*
 * The unified onboarding journeys a deep link can open; value is the name the onboarding deep
 * link carries as its type.
 */
package com.sc.feature_authentication.ui.onboarding

enum class UnifiedOnboardingType {
    PERSONAL_ETC,
    PERSONAL_BANKING_RESUME;

    val value: String get() = name
}
