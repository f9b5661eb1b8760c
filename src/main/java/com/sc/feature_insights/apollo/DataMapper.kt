/*
 * Maps the response root into GetSpendAnalysisQuery.Data from two required lists, read by
 * SpendSummaryReader and SpendAnalysisReader.
 */
package com.sc.feature_insights.apollo

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataMapper : ResponseFieldMapper<GetSpendAnalysisQuery.Data> {
    /**
     * Each list and every element is asserted non-null, so a null list or item throws rather than
     * being dropped.
     */
    override fun map(reader: ResponseReader): GetSpendAnalysisQuery.Data =
        GetSpendAnalysisQuery.Data(
            ArrayList(reader.readList(GetSpendAnalysisQuery.Data.fields[0], SpendSummaryListItemReader)!!.map { it!! }),
            ArrayList(reader.readList(GetSpendAnalysisQuery.Data.fields[1], SpendAnalysisListItemReader)!!.map { it!! })
        )
}
