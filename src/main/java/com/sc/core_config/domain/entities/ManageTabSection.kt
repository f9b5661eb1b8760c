/*
 * Holds one titled section of a manage tab with its placeholder list, serializable through
 * kotlinx.serialization.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
public data class ManageTabSection(
  public val sectionTitle: String,
  public val placeholders: List<ManageTabPlaceholders>
)
{
  public companion object {
    /**
     * Returns a copy of this section with the given placeholders.
     */
    @JvmStatic
    public fun withPlaceholders(section: ManageTabSection, placeholders: List<ManageTabPlaceholders>): ManageTabSection =
      ManageTabSection(section.sectionTitle, placeholders)
  }
}
