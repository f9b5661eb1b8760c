/*
 * Nests two serializable profile-section holders; an omitted title or name defaults to a string
 * from StringLookup.
 */
package com.sc.feature_profile.domain.entities

import crypto.StringLookup
import kotlinx.serialization.Serializable

class ProfileSectionLocalEntity {
    @Serializable
    data class SubItem(
        val title: String = StringLookup.get(30300),
        val label: String,
        val value: String,
        val description: String?
    )

    /**
     * Field must also be serializable for this class to serialize.
     */
    @Serializable
    data class Service(
        val name: String = StringLookup.get(22211),
        val type: String,
        val fields: List<Field>
    )

}
