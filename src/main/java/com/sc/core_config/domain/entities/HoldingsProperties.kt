/*
 * Serializable holdings display settings: flags, accounts, sort keys and optional filter texts.
 */
package com.sc.core_config.domain.entities

import crypto.StringLookup
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class HoldingsProperties(
    @Required val enabled: Boolean = false,
    @Required val showHeader: Boolean = true,
    @Required val showFooter: Boolean = true,
    val accounts: List<String> = emptyList(),
    val defaultSort: String = StringLookup.decode(36563),
    @Required val primarySort: String = defaultSort,
    @Required val secondarySort: String = primarySort,
    val filterLabel: String? = null,
    val filterHint: String? = null
)
