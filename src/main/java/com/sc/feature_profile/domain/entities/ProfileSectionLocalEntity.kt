/*
 * Serializable data classes for local profile sections: LocalProfileSectionData wraps Data, which
 * wraps a ProfileSection, while Field describes one labeled entry, SubItem one of its sub-entries
 * and Service a named list of fields.
 */
package com.sc.feature_profile.domain.entities

import crypto.StringLookup
import kotlinx.serialization.Serializable

/*
Data classes used for the local profile sections
 */
class ProfileSectionLocalEntity {
    /**
     * Only type has a default, taken from StringLookup when omitted.
     */
    @Serializable
    data class Field(
        val type: String=StringLookup.get(41362),
        val label: String,
        val value: String,
        val hint: String?,
        val description: String?,
        val subItems:List<SubItem>?,
        // Which LinkedItem the field becomes (ProfileFieldMapper: NestedItem, BooleanItem,
        // StringErrorItem or StringItem; any other a StringItem2 without description).
        val itemType: String? = null
    )

    @Serializable
    data class Data(
        val section: ProfileSection
    )

    @Serializable
    data class LocalProfileSectionData(
        val profileData: Data
    )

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
