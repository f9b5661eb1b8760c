/*
 * Reads one income category list item as an object through BalanceEntryReader.
 */
package com.sc.feature_insights.apollo

import com.apollographql.apollo.api.internal.ResponseReader


val HistoricalIncomeCategoriesReader: (ResponseReader.ListItemReader) -> GetSpendAnalysisQuery.BalanceEntry =
    { it.readObject(BalanceEntryReader) }
