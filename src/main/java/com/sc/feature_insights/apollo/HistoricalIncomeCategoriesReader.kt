/*
 * Reads one income category list item as an object through BalanceEntryReader.
 */
package com.sc.feature_insights.apollo

import apollo.reader.ResponseReader

val HistoricalIncomeCategoriesReader: (ResponseReader.ListItemReader) -> GetSpendAnalysisQuery.IncomeCategory =
    { it.readObject(BalanceEntryReader) }
