/*
 * Turns a reader into a CreateLocalPayeeMutation.CreatePayee; the object itself is the function,
 * reading each value from CreatePayee.FIELDS by index 0 to 9 and handing them straight to the
 * constructor.
 */
package com.sc.feature_payments.apollo

import com.sc.feature_payments.apollo.CreateLocalPayeeMutation.CreatePayee
import com.apollographql.apollo.api.internal.ResponseReader

object CreateLocalPayeeCreatePayee : (ResponseReader) -> CreatePayee {
    override fun invoke(reader: ResponseReader): CreatePayee {
        // __typename here and payeeBillName at index 6 use !!, so a null in either throws
        // NullPointerException; every other value may be null.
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

        // Constructor arguments are positional and must stay in FIELDS index order, or values land
        // in the wrong properties.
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
