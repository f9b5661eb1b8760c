/*
 * Reads one spend category list item as an object through CategorySpendReader.
 */
package com.sc.feature_insights.apollo

import apollo.reader.ResponseReader

val HistoricalSpendCategoriesReader: (ResponseReader.ListItemReader) -> GetSpendAnalysisQuery.SpendCategory =
    { it.readObject(CategorySpendReader) }
