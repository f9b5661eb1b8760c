/*
 * Adapts CurrencyDetailReader for list elements: BriviLorDetailsReader passes this object to
 * readList, and each element is read as an object through CurrencyDetailReader.
 */
package com.sc.feature_invest.apollo

import apollo.reader.ResponseReader.ListItemReader
import com.sc.feature_invest.apollo.GetBriviLorDetailsQuery.CurrencyDetail

object CurrencyDetailListItemReader :
        Function1<ListItemReader, CurrencyDetail> {
    override fun invoke(listItemReader: ListItemReader): CurrencyDetail {
        return listItemReader.readObject(CurrencyDetailReader)
    }
}
