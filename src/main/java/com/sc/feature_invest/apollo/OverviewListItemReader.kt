/*
 * Serves as the element reader for the overview list in BriviLorDetailsReader; each element is
 * read as an object by OverviewReader.
 */
package com.sc.feature_invest.apollo

import com.sc.feature_invest.apollo.GetBriviLorDetailsQuery.PowerTransaction as Overview
import com.apollographql.apollo.api.internal.ResponseReader

object OverviewListItemReader :
        Function1<ResponseReader.ListItemReader, Overview> {
    override fun invoke(listItemReader: ResponseReader.ListItemReader): Overview {
        return listItemReader.readObject(OverviewReader)
    }
}
