/*
 * Writes each income category as an object through IncomeCategoryMarshaller, in list order.
 */
package com.sc.feature_insights.apollo

import app.graphql.SpendCategoryMarshaller as IncomeCategoryMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * A null list writes no items.
 */
val BalanceEntriesWriter: (List<GetSpendAnalysisQuery.BalanceEntry?>?, ResponseWriter.ListItemWriter) -> kotlin.Unit =
    { list, writer ->
        list?.forEach { _v -> writer.writeObject(_v?.let { IncomeCategoryMarshaller(it) }) }
    }
