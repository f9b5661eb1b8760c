/*
 * Writes a list of CurrencyDetail items in order, with one writeObject call per entry, marshalling
 * each non-null entry with MembershipFragmentMarshaller.
 */
package com.sc.feature_invest.apollo

import com.sc.feature_invest.apollo.GetBriviLorDetailsQuery.Account2 as CurrencyDetail
import invest.marshal.MembershipFragmentMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

object CurrencyDetailsWriter :
        Function2<List<CurrencyDetail?>?, ResponseWriter.ListItemWriter, Unit> {
    // Null entries are written as null objects.
    override fun invoke(list: List<CurrencyDetail?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes no items at all, whereas a null entry still takes a slot.
        list?.forEach { currencyDetail ->
            listItemWriter.writeObject(
                    if (currencyDetail != null) MembershipFragmentMarshaller(
                            currencyDetail
                    ) else null
            )
        }
    }
}
