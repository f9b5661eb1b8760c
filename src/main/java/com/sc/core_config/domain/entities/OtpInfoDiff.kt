/*
 * Serializable wrapper whose only field is the changed flag.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class OtpInfoDiff(
    val changed: Boolean
)
