/*
 * Carries one serializable configuration entry: a key-value pair with an on/off flag, source lists
 * and locale settings.
 */
package com.sc.core_config.domain.entities

import com.sc.core_starter.i18n.Language
import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be left out of decoded input; language then becomes "en", the
 * lowercased EN enum name.
 */
@Serializable
data class ConfigEntityProperties(
    val key: String,
    val value: String,
    val enabled: Boolean,
    val timeZone: TimeZone?=null,
    val sources: List<String>,
    val language: String = Language.EN.name.lowercase(),
    val fallbackSources: List<String>? = null,
    // Read by name by CommonConfigProviderImpl; the configuration document fills it under this
    // key (as URL's named addresses).
    val brand: String = "",
    // The installers whose apps the untrusted-screen-reader check looks at
    // (UntrustedScreenReadersService); the configuration document fills it under this key.
    val packageNames: List<String>? = null,
    // The in-app review's keys (AppReviewHelperImpl.getReviewToken, getUserId); the
    // configuration document fills them under these keys.
    val configkeyMoengage: String = "",
    val appMoengageId: String = ""
)
