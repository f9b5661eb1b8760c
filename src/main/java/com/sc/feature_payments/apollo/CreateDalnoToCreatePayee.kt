/*
 * Builds a CreateDalnoToMutation.CreatePayee from a reader by reading ten values in the order of
 * CreatePayee.FIELDS and passing them, in that same order, to the constructor.
 */
package com.sc.feature_payments.apollo

import com.sc.feature_payments.apollo.CreateDalnoToMutation.CreatePayee
import apollo.reader.l_2

object CreateDalnoToCreatePayee : (l_2) -> CreatePayee {
    override fun invoke(reader: l_2): CreatePayee {
        // Only __typename and payeeBillName are unwrapped with !!, so a null for either throws
        // NullPointerException and no object is built; the other eight values stay nullable.
        val __typename = reader.f(CreatePayee.FIELDS[0])!!
        val actualInvoiceRequired = reader.f(CreatePayee.FIELDS[1])
        val actualInvoiceRequiredMessage = reader.f(CreatePayee.FIELDS[2])
        val displayName =  reader.f(CreatePayee.FIELDS[3])
        val id = reader.f(CreatePayee.FIELDS[4])
        val payeeAddressFlowSelectionText = reader.f(CreatePayee.FIELDS[5])
        val payeeBillName = reader.f(CreatePayee.FIELDS[6])!!
        val payeeContactId = reader.f(CreatePayee.FIELDS[7])
        val payeeMaskedAccountNumber = reader.f(CreatePayee.FIELDS[8])
        val payeePreferredForeignCurrency = reader.f(CreatePayee.FIELDS[9])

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
