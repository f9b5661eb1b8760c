/*
 * Carries the fields of a pre-login configure result so they can be passed between Android
 * components as a Parcelable; every field has a default, so an instance can be built from any
 * subset.
 */
package com.sc.core_model.entities

import android.os.Parcelable

import crypto.StringLookup

import kotlinx.parcelize.Parcelize

@Parcelize
data class BSOIPreLoginConfigureResponse(
    val hashedUserId: String?= null,
    val userId: String?= null,
    val securityNonce: String?= null,
    val remaining_days: Int= 0,
    val identifier: String?= null,
    val encryptedPassword: String?= null,
    val status: String?= null,
    val key: String?= null,
    val updatedBy: String?= null,
    val createdBy: String?= null,
    val createdDate: String?= null,
    val updatedDate: String?= null,

) : Parcelable{
    override fun toString(): String {
        // Null fields print as the text null, and remaining_days prints 0 when unset.
        return StringLookup.get(9860) +
                hashedUserId + StringLookup.get(9861) +
                userId + StringLookup.get(9862) +
                securityNonce + StringLookup.get(9863) +
                remaining_days + StringLookup.get(9864) +
                identifier + StringLookup.get(9865) +
                encryptedPassword + StringLookup.get(9866) +
                status + StringLookup.get(9867) +
                key + StringLookup.get(9868) +
                updatedBy + StringLookup.get(9869) +
                createdBy + StringLookup.get(9870) +
                createdDate + StringLookup.get(9871) +
                updatedDate +
                StringLookup.get(9872)
    }
}
