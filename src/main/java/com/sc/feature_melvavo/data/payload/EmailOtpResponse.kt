/*
 * Parcelable data holder for an email address and optional access and refresh tokens, whose
 * toString places looked-up separator texts around each value.
 */
package com.sc.feature_melvavo.data.payload

import android.os.Parcelable
import crypto.StringLookup
import kotlinx.parcelize.Parcelize

/**
 * Only emailAddress is non-null and defaults to a string-table lookup; both tokens default to
 * null, and string concatenation renders a null token as the text null.
 */
@Parcelize
data class EmailOtpResponse(
    val emailAddress: String = StringLookup.lookup(41163),
    val accessToken: String? = null,
    val refreshToken: String? = null,
) : Parcelable {

    // Separator texts come from the encrypted string table
    override fun toString() = StringLookup.lookup(41165) +
            emailAddress +
            StringLookup.lookup(41166) +
            accessToken +
            StringLookup.lookup(41167) +
            refreshToken +
            StringLookup.lookup(41168)
}
