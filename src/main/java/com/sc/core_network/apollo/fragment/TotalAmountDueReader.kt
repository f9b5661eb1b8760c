/*
 * Builds the totalAmountDue object. It reads __typename, then has TotalAmountDueFieldsReader map
 * the fragment through DisplayBalanceFields.map.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object TotalAmountDueReader : (ResponseReader) -> CreditCardAccountFields.TotalAmountDue {
    override operator fun invoke(reader: ResponseReader): CreditCardAccountFields.TotalAmountDue {
        val __typename = reader.readString(CreditCardAccountFields.TotalAmountDue.FIELDS[0])!!
        // The fragment is required: the !! throws when the response holds none.
        val __fragment = CreditCardAccountFields.TotalAmountDue.Fragments(
          displayBalanceFields = reader.readFragment<DisplayBalanceFields>(CreditCardAccountFields.TotalAmountDue.Fragments.FIELDS[0], TotalAmountDueFieldsReader)!!
        )
        return CreditCardAccountFields.TotalAmountDue(
          __typename = __typename,
          fragments = __fragment
        )
    }
}
