/*
 * Builds the TotalBudget object of a budget response from three required strings and a nested
 * object parsed by CategoryItemReader.
 */
package com.sc.feature_insights.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object TotalBudgetReader : Function1<ResponseReader, GetSpendAnalysisQuery.SpendDetail> {
    override fun invoke(reader: ResponseReader): GetSpendAnalysisQuery.SpendDetail {
        // Values come by position from TotalBudget.fields, so index 3 must stay the object field;
        // any absent value throws through !!.
        return GetSpendAnalysisQuery.SpendDetail(
            reader.readString(GetSpendAnalysisQuery.SpendDetail.fields[0])!!,
            reader.readString(GetSpendAnalysisQuery.SpendDetail.fields[1])!!,
            reader.readString(GetSpendAnalysisQuery.SpendDetail.fields[2])!!,
            reader.readObject(GetSpendAnalysisQuery.SpendDetail.fields[3], CategoryItemReader)!!
        )
    }
}
