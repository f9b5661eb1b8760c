/*
 * Builds the paymentDueDate object. It reads __typename, then has DateFieldsReader map the date
 * fragment through DateFields.map.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object PaymentDueDateReader : (ResponseReader) -> CreditCardAccountFields.PaymentDueDate {
    override operator fun invoke(reader: ResponseReader): CreditCardAccountFields.PaymentDueDate {
        val __typename = reader.readString(CreditCardAccountFields.PaymentDueDate.FIELDS[0])!!
        // The fragment is required: a null result from readFragment throws here.
        val __fragment = CreditCardAccountFields.PaymentDueDate.Fragments(
          dateFields = reader.readFragment<DateFields>(CreditCardAccountFields.PaymentDueDate.Fragments.FIELDS[0], DateFieldsReader)!!
        )
        return CreditCardAccountFields.PaymentDueDate(
          __typename = __typename,
          fragments = __fragment
        )
    }
}
