/*
 * Writes overview entries in list order, with one writeObject per entry; non-null entries are
 * marshalled by OverviewDetailMarshaller.
 */
package com.sc.feature_invest.apollo

import apollo.reader.ResponseWriter.ListItemWriter
import com.sc.feature_invest.apollo.GetBriviLorDetailsQuery.Overview
import invest.marshal.OverviewDetailMarshaller

object OverviewWriter :
        Function2<List<Overview?>?, ListItemWriter, Unit> {
    // Null entries are written as null objects.
    override fun invoke(list: List<Overview?>?, listItemWriter: ListItemWriter) {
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
