/*
 * Parcelable wrapper around exactly one ThreatMetrixResponse, which has no default and must always
 * be supplied.
 */
package com.sc.feature_melvavo.data.payload

import android.os.Parcelable
import crypto.StringLookup
import kotlinx.parcelize.Parcelize

/**
 * toString embeds the inner response's own toString between two looked-up texts.
 */
@Parcelize
data class ThreatMetrixResponseRoot(
    val threatMetrixResponse: ThreatMetrixResponse,
) : Parcelable {
    // Separator texts come from the encrypted string table
    override fun toString() = StringLookup.lookup(43101) +
            threatMetrixResponse +
            StringLookup.lookup(43102)
}
