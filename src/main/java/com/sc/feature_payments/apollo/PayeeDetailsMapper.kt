/*
 * Builds a GetPayeeDetails value from a response reader by reading the 26 entries of its FIELDS
 * array in index order and passing them positionally to the constructor. Entry 9 is read as a
 * Boolean, and entry 24 is a nested object handed to PayeeRefMapper.
 */
package com.sc.feature_payments.apollo

import com.apollographql.apollo.api.internal.ResponseReader


/**
 * Reads a [GetPayeeDetailsQuery.PayeeDetails] from a response reader; the first two fields are required.
 */
internal object PayeeDetailsMapper : (ResponseReader) -> GetPayeeDetailsQuery.PayeeDetails {

    /**
     * Argument k comes from fields[k], so FIELDS and the constructor's parameter order must change
     * together. The !! on entries 0 and 1 throws NullPointerException when the response leaves
     * them null. Every other entry, including the nested PayeeRef, is passed on without a null
     * check.
     */
    override fun invoke(reader: ResponseReader): GetPayeeDetailsQuery.PayeeDetails = GetPayeeDetailsQuery.PayeeDetails.FIELDS.let { fields ->

        GetPayeeDetailsQuery.PayeeDetails(
            reader.readString(fields[0])!!,
            reader.readString(fields[1])!!,
            reader.readString(fields[2]),
            reader.readString(fields[3]),
            reader.readString(fields[4]),
            reader.readString(fields[5]),
            reader.readString(fields[6]),
            reader.readString(fields[7]),
            reader.readString(fields[8]),
            reader.readBoolean(fields[9]),
            reader.readString(fields[10]),
            reader.readString(fields[11]),
            reader.readString(fields[12]),
            reader.readString(fields[13]),
            reader.readString(fields[14]),
            reader.readString(fields[15]),
            reader.readString(fields[16]),
            reader.readString(fields[17]),
            reader.readString(fields[18]),
            reader.readString(fields[19]),
            reader.readString(fields[20]),
            reader.readString(fields[21]),
            reader.readString(fields[22]),
            reader.readString(fields[23]),
            reader.readObject(fields[24], PayeeRefMapper),
            reader.readString(fields[25])
        )
    }
}
