/*
 * Serializable holder grouping ManageTabSection entries into primary and secondary lists.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class CardManageTabSection(
    val primaryTabs: List<ManageTabSection>,
    val secondaryTabs: List<ManageTabSection>
)
