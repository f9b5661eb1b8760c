/*
 * Assembles a Budget from two required strings, a list of CategoryBudget read element by element,
 * the TotalBudget object and a boolean flag.
 */
package com.sc.feature_insights.apollo

import app.network.marshal.GraphqlBooleanReader
import com.apollographql.apollo.api.internal.ResponseReader

internal object SpendAnalysisReader : Function1<ResponseReader, GetSpendAnalysisQuery.SpendAnalysis> {
    override fun invoke(reader: ResponseReader): GetSpendAnalysisQuery.SpendAnalysis {
        return GetSpendAnalysisQuery.SpendAnalysis(
            reader.readString(GetSpendAnalysisQuery.SpendAnalysis.fields[0])!!,
            reader.readString(GetSpendAnalysisQuery.SpendAnalysis.fields[1])!!,
            ArrayList(reader.readList(GetSpendAnalysisQuery.SpendAnalysis.fields[2], SpendBreakdownListItemReader)!!.map { it!! }),
            reader.readObject(GetSpendAnalysisQuery.SpendAnalysis.fields[3], TotalBudgetReader)!!,
            GraphqlBooleanReader.readBoolean(reader, GetSpendAnalysisQuery.SpendAnalysis.fields[4])
        )
    }
}
