/*
 * Parcelable holder for two nullable flags, whose toString interleaves their values with looked-up
 * separator texts.
 */
package com.sc.feature_melvavo.data.payload

import android.os.Parcelable
import crypto.StringLookup
import kotlinx.parcelize.Parcelize

/**
 * Both flags default to null, so an unset flag stays distinct from false and appears as null in
 * toString.
 */
@Parcelize
data class ThreatMetrixResponse(
    val isDigital2FA: Boolean? = null,
    val isOTPRequired: Boolean? = null,
) : Parcelable {
    // Separator texts come from the encrypted string table
    override fun toString() = StringLookup.lookup(32351) +
            isDigital2FA +
            StringLookup.lookup(32352) +
            isOTPRequired +
            StringLookup.lookup(32353)
}
