/*
 * Builds a PayeeRef from a response reader by reading nine string entries of PayeeRef.FIELDS in
 * order. PayeeDetailsMapper uses it for entry 24.
 */
package com.sc.feature_payments.apollo

import com.apollographql.apollo.api.internal.ResponseReader


/**
 * Reads a [GetPayeeDetailsQuery.PayeeRef] from a response reader; only the first field is required.
 */
internal object PayeeRefMapper : (ResponseReader) -> GetPayeeDetailsQuery.PayeeRef {

    /**
     * Argument k is read from payeeFields[k]. Only index 0 is forced non-null with !!, which
     * throws NullPointerException if it is absent.
     */
    override fun invoke(reader: ResponseReader): GetPayeeDetailsQuery.PayeeRef = GetPayeeDetailsQuery.PayeeRef.FIELDS.let { payeeFields ->
        GetPayeeDetailsQuery.PayeeRef(
            reader.readString(payeeFields[0])!!,
            reader.readString(payeeFields[1]),
            reader.readString(payeeFields[2]),
            reader.readString(payeeFields[3]),
            reader.readString(payeeFields[4]),
            reader.readString(payeeFields[5]),
            reader.readString(payeeFields[6]),
            reader.readString(payeeFields[7]),
            reader.readString(payeeFields[8])
        )
    }
}
