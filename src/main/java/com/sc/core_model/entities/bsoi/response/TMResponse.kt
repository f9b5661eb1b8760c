/*
 * Parcelable wrapper holding one nullable session identifier, which Parcelize carries through its
 * generated Parcel code.
 */
package com.sc.core_model.entities.bsoi.response

import android.os.Parcelable
import crypto.StringLookup
import kotlinx.parcelize.Parcelize

@Parcelize
data class TMResponse(val uniqueSessionId: String? = null) :
    Parcelable {
    // Label fragments come from the encoded string table
    override fun toString(): String {
        // A null identifier prints as "null".
        return "" + StringLookup.get(35168) + uniqueSessionId + StringLookup.get(35169)
    }
}
