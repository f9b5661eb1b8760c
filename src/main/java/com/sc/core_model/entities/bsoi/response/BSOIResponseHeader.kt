/*
 * Holds a response header's status, nonce, error fields, version and timestamp, all nullable with
 * null defaults and parcelable through Parcelize; toString renders them in a fixed order, null
 * values as the text null.
 */
package com.sc.core_model.entities.bsoi.response

import android.os.Parcelable
import crypto.StringLookup
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class BSOIResponseHeader(
    val status: Int? = null,
    val nonce: String? = null,
    val errorCode: String? = null,
    val errorMessage: String? = null,
    val version: String? = null,
    val currentTimestamp: Date? = null
) : Parcelable {

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringLookup.get(17975))
        builder.append(status)
        builder.append(StringLookup.get(17976))
        builder.append(nonce)
        builder.append(StringLookup.get(17977))
        builder.append(errorCode).append(StringLookup.get(17978)).append(errorMessage).append(StringLookup.get(17979))
        return builder.append(version).append(StringLookup.get(17980)).append(currentTimestamp)
            .append(StringLookup.get(17981)).toString()
    }

}
