/*
 * Holds one linked debit card: only the number is required, the status defaults to a looked-up
 * string and the other details default to null.
 */
package com.sc.core_model.entities

import crypto.StringLookup

data class LinkedDebitCardEntity(
    val cardNumber: String,
    val cardStatus: String = StringLookup.lookup(11344),
    val cardExpiry: String? = null,
    val cardType: String? = null,
    val cardProductType: String? = null,
    val cardSeq: String? = null,
) {
    /**
     * Recomputed on every read; takeLast(4) returns the whole number when it has fewer than four
     * characters.
     */
    val cardNumberLast4: String
        get() = StringLookup.lookup(11347) + cardNumber.takeLast(4)

    override fun toString(): String = (StringLookup.lookup(11348) + cardNumber
            + StringLookup.lookup(11349) + cardStatus + StringLookup.lookup(11350) + cardExpiry
            + StringLookup.lookup(11351) + cardType + StringLookup.lookup(11352) + cardProductType
            + StringLookup.lookup(11353) + cardSeq + StringLookup.lookup(11354))
}
