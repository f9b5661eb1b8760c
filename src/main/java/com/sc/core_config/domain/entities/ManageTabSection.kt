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
  /**
   * As a companion member, withPlaceholders is callable only inside a companion scope or after
   * importing ManageTabSection.Companion.withPlaceholders.
   */
  public companion object {
    /**
     * Returns a copy of this section with the given placeholders.
     */
    @JvmStatic
    public fun ManageTabSection.withPlaceholders(placeholders: ArrayList<ManageTabPlaceholders>): ManageTabSection =
      ManageTabSection(sectionTitle, placeholders)
  }
}
