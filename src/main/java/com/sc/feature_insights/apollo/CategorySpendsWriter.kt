/*
 * Writes each spend category as an object through SpendCategoryMarshaller, in list order.
 */
package com.sc.feature_insights.apollo

import app.graphql.SpendBalanceMarshaller as SpendCategoryMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * A null list writes no items.
 */
val CategorySpendsWriter: (List<GetSpendAnalysisQuery.CategorySpend?>?, ResponseWriter.ListItemWriter) -> kotlin.Unit =
    { list, writer ->
        list?.forEach { _v -> writer.writeObject(_v?.let { SpendCategoryMarshaller(it) }) }
    }
