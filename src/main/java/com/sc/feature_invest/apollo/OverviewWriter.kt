/*
 * Writes overview entries in list order, with one writeObject per entry; non-null entries are
 * marshalled by OverviewDetailMarshaller.
 */
package com.sc.feature_invest.apollo

import com.sc.feature_invest.apollo.GetBriviLorDetailsQuery.PowerTransaction as Overview
import invest.marshal.OverviewDetailMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

object OverviewWriter :
        Function2<List<Overview?>?, ResponseWriter.ListItemWriter, Unit> {
    // Null entries are written as null objects.
    override fun invoke(list: List<Overview?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list produces no writes, and an empty list likewise writes nothing.
        list?.forEach { overview ->
            listItemWriter.writeObject(
                    if (overview != null) OverviewDetailMarshaller(
                            overview
                    ) else null
            )
        }
    }
}
