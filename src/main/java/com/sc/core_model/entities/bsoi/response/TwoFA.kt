/*
 * Parcelable pair of nullable challenge and seed strings, both defaulting to null, whose toString
 * places them between looked-up fragments.
 */
package com.sc.core_model.entities.bsoi.response

import android.os.Parcelable
import crypto.StringLookup
import kotlinx.parcelize.Parcelize

@Parcelize
data class TwoFA(val challenge: String? = null, val seedValue: String? = null) : Parcelable {
    // Label fragments come from the encoded string table
    override fun toString(): String {
        // The challenge always comes before the seed, and null values print as "null".
        return StringLookup.get(10229) + challenge + StringLookup.get(10230) + seedValue + StringLookup.get(10231)
    }
}
