/*
 * Holds a ProfileImageType between two strings, together with a matching three-entry
 * response-field array whose names come from StringLookup.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.type.ProfileImageType
import crypto.StringLookup

data class ProfileImageFields(val first: String,
                              val profileImageType: ProfileImageType,
                              val third: String) {

    /**
     * Interleaves four lookup strings with the three values, and profileImageType contributes its
     * own toString text.
     */
    override fun toString(): String =
            StringLookup.get(15105) + first + StringLookup.get(15106) + profileImageType +
                    StringLookup.get(15107) + third + StringLookup.get(15108)

    companion object {
        // The middle entry is an enum field, while the two others are string fields. Every entry
        // passes one lookup result twice, and none is optional.
        val responseFields = arrayOf(
                StringLookup.get(15101).let { ResponseField.forString(it, it, null, false, null) },
                StringLookup.get(15102).let { ResponseField.forEnum(it, it, null, false, null) },
                StringLookup.get(15103).let { ResponseField.forString(it, it, null, false, null) }
        )
    }
}
