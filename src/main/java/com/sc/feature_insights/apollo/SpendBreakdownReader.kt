/*
 * Builds one CategoryBudget from the current response object: three required strings, then a
 * nested Amount object parsed by SpendItemReader.
 */
package com.sc.feature_insights.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object SpendBreakdownReader : Function1<ResponseReader, GetSpendAnalysisQuery.SpendBreakdown> {
    override fun invoke(reader: ResponseReader): GetSpendAnalysisQuery.SpendBreakdown {
        // Each value is read by its index in CategoryBudget.fields, so the argument order must
        // match that array; a missing value throws NullPointerException through !!.
        return GetSpendAnalysisQuery.SpendBreakdown(
            reader.readString(GetSpendAnalysisQuery.SpendBreakdown.fields[0])!!,
            reader.readString(GetSpendAnalysisQuery.SpendBreakdown.fields[1])!!,
            reader.readString(GetSpendAnalysisQuery.SpendBreakdown.fields[2])!!,
            reader.readObject(GetSpendAnalysisQuery.SpendBreakdown.fields[3], SpendItemReader)!!
        )
    }
}
