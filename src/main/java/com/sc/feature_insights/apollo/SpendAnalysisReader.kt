/*
 * Assembles a Budget from two required strings, a list of CategoryBudget read element by element,
 * the TotalBudget object and a boolean flag.
 */
package com.sc.feature_insights.apollo

import app.network.marshal.GraphqlBooleanReader
import com.apollographql.apollo.api.internal.ResponseReader

internal object SpendAnalysisReader : Function1<ResponseReader, GetSpendAnalysisQuery.Budget> {
    override fun invoke(reader: ResponseReader): GetSpendAnalysisQuery.Budget {
        return GetSpendAnalysisQuery.Budget(
            reader.readString(GetSpendAnalysisQuery.Budget.fields[0])!!,
            reader.readString(GetSpendAnalysisQuery.Budget.fields[1])!!,
            reader.readList(GetSpendAnalysisQuery.Budget.fields[2], SpendBreakdownListItemReader)!!.map { it!! },
            reader.readObject(GetSpendAnalysisQuery.Budget.fields[3], TotalBudgetReader)!!,
            GraphqlBooleanReader.readBoolean(reader, GetSpendAnalysisQuery.Budget.fields[4])
        )
    }
}
