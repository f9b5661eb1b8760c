/*
 * Serializable manage tab layout grouping section lists around one card section.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

/**
 * Only optionalSections may be absent, in which case it is empty.
 */
@Serializable
data class ManageTabDetails(
    val headerSections: List<ManageTabSection>,
    val cardSection: CardManageTabSection,
    val mainSections: List<ManageTabSection>,
    val footerSections: List<ManageTabSection>,
    val optionalSections: List<ManageTabSection> = emptyList()
)
