/*
 * Serves as the element reader for the overview list in BriviLorDetailsReader; each element is
 * read as an object by OverviewReader.
 */
package com.sc.feature_invest.apollo

import apollo.reader.ResponseReader.ListItemReader
import com.sc.feature_invest.apollo.GetBriviLorDetailsQuery.Overview

object OverviewListItemReader :
        Function1<ListItemReader, Overview> {
    override fun invoke(listItemReader: ListItemReader): Overview {
        return listItemReader.readObject(OverviewReader)
    }
}
