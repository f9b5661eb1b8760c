/*
 * Serializable step flags with no defaults, so decoding needs all three fields.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class PersonalUnifiedOnBoarding(
    val firstStep: Boolean,
    val secondStep: Boolean,
    val thirdStep: Boolean
) {
    /** Whether the personal unified onboarding is on: any of its steps is (the login step reads it). */
    val enabled: Boolean get() = firstStep || secondStep || thirdStep
}
