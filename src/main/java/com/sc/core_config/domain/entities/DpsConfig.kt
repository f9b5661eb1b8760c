/*
 * Config of the deposit-protection (DPS) logo on the holdings screen: the page its logo opens,
 * per language. An empty URL means no page (the screen then shows no dialog).
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class DpsConfig(
    val logoUrls: DpsLogoUrls = DpsLogoUrls()
)

@Serializable
data class DpsLogoUrls(
    val defaultUrl: String = "",
    val zhHkUrl: String = ""
)
