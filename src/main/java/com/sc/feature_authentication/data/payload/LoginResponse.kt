/*
 * Wraps a BSOILoginResponse in a Parcelable response holder.
 */
package com.sc.feature_authentication.data.payload

import android.os.Parcelable
import crypto.StringLookup
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoginResponse (
    val login: BSOILoginResponse
):Parcelable{
    /**
     * Nests the login value's own toString text between two StringLookup fragments.
     */
    override fun toString(): String {
        return StringLookup.get(7552) +
                login +
                StringLookup.get(7553)
    }
}
