/*
 * The two links the unsafe-network dialog opens (SSLValidationListenerImpl): the primary button's
 * link and the fallback when the settings intent cannot start. Each is an empty string until the
 * configuration document gives it under its name.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class DangerNetworkLinks(
    val primaryActionUrl: String = "",
    val secondaryActionUrl: String = ""
)
