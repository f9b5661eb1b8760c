/*
 * Parcelable holder for an SSO token string that defaults to a looked-up value; toString brackets
 * the token.
 */
package com.sc.feature_invest.data.payload

import android.os.Parcelable
import crypto.StringLookup
import kotlinx.parcelize.Parcelize

@Parcelize
data class OmfNotificationResponse(
    val ssoToken: String = StringLookup.get(31210),
) : Parcelable {
    override fun toString(): String {
        return StringLookup.get(31212) + ssoToken + StringLookup.get(31213)
    }
}
