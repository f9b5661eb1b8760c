/*
 * Groups single sign-on settings into one immutable value: allowed domains, an on/off flag, icons,
 * four labels, and nested URL and config objects.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any field is absent.
 */
@Serializable
data class SSOProperties(
    val allowedDomains: List<String>,
    val ssoEnabled: Boolean,
    val iconUrl: IconUrl,
    val iconsName: IconsName,
    val primaryLabel: String,
    val secondaryLabel: String,
    val scTradingAppUrl: ScTradingAppUrl,
    val mceUrlConfig: MceUrlConfig,
    val tertiaryLabel: String,
    val quaternaryLabel: String,
    val briviLorConfig : BriviLorConfig
)
