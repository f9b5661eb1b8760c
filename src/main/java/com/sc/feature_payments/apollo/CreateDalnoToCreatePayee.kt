/*
 * Builds a CreateDalnoToMutation.CreatePayee from a reader by reading ten values in the order of
 * CreatePayee.FIELDS and passing them, in that same order, to the constructor.
 */
package com.sc.feature_payments.apollo

import com.sc.feature_payments.apollo.CreateDalnoToMutation.CreatePayee
import com.apollographql.apollo.api.internal.ResponseReader

object CreateDalnoToCreatePayee : (ResponseReader) -> CreatePayee {
    override fun invoke(reader: ResponseReader): CreatePayee {
        // Only __typename and payeeBillName are unwrapped with !!, so a null for either throws
        // NullPointerException and no object is built; the other eight values stay nullable.
        val __typename = reader.readString(CreatePayee.FIELDS[0])!!
        val actualInvoiceRequired = reader.readString(CreatePayee.FIELDS[1])
        val actualInvoiceRequiredMessage = reader.readString(CreatePayee.FIELDS[2])
        val displayName =  reader.readString(CreatePayee.FIELDS[3])
        val id = reader.readString(CreatePayee.FIELDS[4])
        val payeeAddressFlowSelectionText = reader.readString(CreatePayee.FIELDS[5])
        val payeeBillName = reader.readString(CreatePayee.FIELDS[6])!!
        val payeeContactId = reader.readString(CreatePayee.FIELDS[7])
        val payeeMaskedAccountNumber = reader.readString(CreatePayee.FIELDS[8])
        val payeePreferredForeignCurrency = reader.readString(CreatePayee.FIELDS[9])

        // Arguments are positional, so their order must match the FIELDS indices 0 to 9.
        return CreatePayee(
                __typename,
                actualInvoiceRequired,
                actualInvoiceRequiredMessage,
                displayName,
                id,
                payeeAddressFlowSelectionText,
                payeeBillName,
                payeeContactId,
                payeeMaskedAccountNumber,
                payeePreferredForeignCurrency
        )
    }
}
