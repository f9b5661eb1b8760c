/*
 * Builds one HistoricalSpendOrIncome from two strings, income and spend total objects, two typed
 * lists and a boolean flag.
 */
package com.sc.feature_insights.apollo

import app.network.marshal.GraphqlBooleanReader
import com.apollographql.apollo.api.internal.ResponseReader

internal object SpendSummaryReader : Function1<ResponseReader, GetSpendAnalysisQuery.SpendSummary> {
    override fun invoke(reader: ResponseReader): GetSpendAnalysisQuery.SpendSummary {
        // Values are read strictly by index 0 to 6 of HistoricalSpendOrIncome.fields, matching the
        // constructor order; each reader for a nested object or list element is a separate object
        // in this package.
        return GetSpendAnalysisQuery.SpendSummary(
            reader.readString(GetSpendAnalysisQuery.SpendSummary.fields[0])!!,
            reader.readString(GetSpendAnalysisQuery.SpendSummary.fields[1])!!,
            reader.readObject(GetSpendAnalysisQuery.SpendSummary.fields[2], IncomeTotalAmountReader)!!,
            reader.readObject(GetSpendAnalysisQuery.SpendSummary.fields[3], SpendTotalAmountReader)!!,
            ArrayList(reader.readList(GetSpendAnalysisQuery.SpendSummary.fields[4], HistoricalIncomeCategoriesReader)!!.map { it!! }),
            ArrayList(reader.readList(GetSpendAnalysisQuery.SpendSummary.fields[5], HistoricalSpendCategoriesReader)!!.map { it!! }),
            GraphqlBooleanReader.readBoolean(reader, GetSpendAnalysisQuery.SpendSummary.fields[6])
        )
    }
}
