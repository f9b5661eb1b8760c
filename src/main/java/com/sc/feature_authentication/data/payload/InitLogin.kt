/*
 * Bundles a nonce, an optional SecurityParam and an optional session id into one Parcelable value.
 */
package com.sc.feature_authentication.data.payload

import android.os.Parcelable
import crypto.StringLookup
import kotlinx.parcelize.Parcelize

@Parcelize
data class InitLogin (
    val securityNonce:String=StringLookup.get(42364),
    val securityParam: SecurityParam?=null,
    val sessionId:String?=null
):Parcelable{
    /**
     * Null fields render as the word null here.
     */
    override fun toString(): String {
        return StringLookup.get(42366) +
                securityNonce + StringLookup.get(42367) +
                securityParam + StringLookup.get(42368) +
                sessionId +
                StringLookup.get(42369)
    }
}
