/*
 * Builds one HistoricalSpendOrIncome from two strings, income and spend total objects, two typed
 * lists and a boolean flag.
 */
package com.sc.feature_insights.apollo

import app.network.marshal.GraphqlBooleanReader
import com.apollographql.apollo.api.internal.ResponseReader

internal object SpendSummaryReader : Function1<ResponseReader, GetSpendAnalysisQuery.HistoricalSpendOrIncome> {
    override fun invoke(reader: ResponseReader): GetSpendAnalysisQuery.HistoricalSpendOrIncome {
        // Values are read strictly by index 0 to 6 of HistoricalSpendOrIncome.fields, matching the
        // constructor order; each reader for a nested object or list element is a separate object
        // in this package.
        return GetSpendAnalysisQuery.HistoricalSpendOrIncome(
            reader.readString(GetSpendAnalysisQuery.HistoricalSpendOrIncome.fields[0])!!,
            reader.readString(GetSpendAnalysisQuery.HistoricalSpendOrIncome.fields[1])!!,
            reader.readObject(GetSpendAnalysisQuery.HistoricalSpendOrIncome.fields[2], IncomeTotalAmountReader)!!,
            reader.readObject(GetSpendAnalysisQuery.HistoricalSpendOrIncome.fields[3], SpendTotalAmountReader)!!,
            reader.readList(GetSpendAnalysisQuery.HistoricalSpendOrIncome.fields[4], BalanceEntryListItemReader)!!.map { it!! },
            reader.readList(GetSpendAnalysisQuery.HistoricalSpendOrIncome.fields[5], CategorySpendListItemReader)!!.map { it!! },
            GraphqlBooleanReader.readBoolean(reader, GetSpendAnalysisQuery.HistoricalSpendOrIncome.fields[6])
        )
    }
}
