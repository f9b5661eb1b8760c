/*
 * Adapts CurrencyDetailReader for list elements: BriviLorDetailsReader passes this object to
 * readList, and each element is read as an object through CurrencyDetailReader.
 */
package com.sc.feature_invest.apollo

import com.sc.feature_invest.apollo.GetBriviLorDetailsQuery.Account2 as CurrencyDetail
import com.apollographql.apollo.api.internal.ResponseReader

object CurrencyDetailListItemReader :
        Function1<ResponseReader.ListItemReader, CurrencyDetail> {
    override fun invoke(listItemReader: ResponseReader.ListItemReader): CurrencyDetail {
        return listItemReader.readObject(CurrencyDetailReader)
    }
}
