/*
 * Holds common response header fields as a parcelable data class. Every field is nullable and
 * defaults to null, so any subset can be supplied. Its toString joins each field, in declaration
 * order, after a label fetched from StringLookup by a fixed number, then appends a closing piece
 * from the same lookup.
 */
package com.sc.core_model.entities.bsoi.response

import crypto.StringLookup
import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class BaseBSOIResponseEntity(
    val status: Int? = null,
    val nonce: String? = null,
    val version: String? = null,
    val currentTimestamp: Date? = null,
    val challenge: String? = null,
    val seedValue: String? = null,
    val startCount: Int? = null,
    val endCount: Int? = null,
    var isPaginal: Boolean? = null,
    val totalCount: Int? = null,
) : Parcelable {
    /**
     * A null field prints as the text null, because StringBuilder.append writes that word for a
     * null reference, so every label always appears.
     */
    override fun toString(): String {
        return StringBuilder()
            .append(StringLookup.lookup(22413)).append(status)
            .append(StringLookup.lookup(22414)).append(nonce)
            .append(StringLookup.lookup(22415)).append(version)
            .append(StringLookup.lookup(22416)).append(currentTimestamp)
            .append(StringLookup.lookup(22417)).append(challenge)
            .append(StringLookup.lookup(22418)).append(seedValue)
            .append(StringLookup.lookup(22419)).append(startCount)
            .append(StringLookup.lookup(22420)).append(endCount)
            .append(StringLookup.lookup(22421)).append(isPaginal)
            .append(StringLookup.lookup(22422)).append(totalCount)
            .append(StringLookup.lookup(22423)).toString()
    }
}
