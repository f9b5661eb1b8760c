/*
 * Parcelable holder for the five optional fields of a pre-login disable result, all defaulting to
 * null.
 */
package com.sc.core_model.entities

import android.os.Parcelable

import crypto.StringLookup

import kotlinx.parcelize.Parcelize

@Parcelize
data class BSOIPreLoginDisableResponse(
    val identifier: String?= null,
    val status: String?= null,
    val securityNonce: String?= null,
    val userId: String?= null,
    val hashedUserId: String? = null
) : Parcelable{
    override fun toString(): String {
        // Interleaves lookup-fetched labels with each field in declaration order; an all-default
        // instance shows null in all five slots.
        return StringLookup.get(6285) +
                identifier + StringLookup.get(6286) +
                status + StringLookup.get(6287) +
                securityNonce + StringLookup.get(6288) +
                userId + StringLookup.get(6289) +
                hashedUserId +
                StringLookup.get(6290)
    }
}
