/*
 * Reads one spend category list item as an object through CategorySpendReader.
 */
package com.sc.feature_insights.apollo

import com.apollographql.apollo.api.internal.ResponseReader


val HistoricalSpendCategoriesReader: (ResponseReader.ListItemReader) -> GetSpendAnalysisQuery.CategorySpend =
    { it.readObject(CategorySpendReader) }
