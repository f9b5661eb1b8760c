/*
 * Serializable record of config changes, holding analytics, feature differences, texts, a URL and
 * two string lists; only optionalText and ember may be null.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class ConfigDiffEntity(
    val analytics: AnalyticsConfig,
    val primaryText: String,
    val featuresDiff: FeaturesDiff,
    val secondaryText: String,
    val tertiaryText: String,
    val optionalText: String?,
    val url: URL,
    val ember: EmberConfig?,
    val firstList: List<String>,
    val secondList: List<String>,
    // Read by name by SSLValidationListenerImpl; the configuration document fills it under this key.
    val dangerNetworkLinks: DangerNetworkLinks = DangerNetworkLinks()
)
