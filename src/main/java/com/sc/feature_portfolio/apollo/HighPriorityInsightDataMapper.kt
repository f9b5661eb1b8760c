/*
 * Builds GetHighPriorityInsightQuery.Data by giving the reader's d the field at Data.FIELDS[0]
 * plus a lambda that delegates to HighPriorityInsightReader.map, then wrapping the result.
 */
package com.sc.feature_portfolio.apollo

class HighPriorityInsightDataMapper(
):q7.j_2<GetHighPriorityInsightQuery.Data>{
    override fun a(reader: q7.l_2): GetHighPriorityInsightQuery.Data {
        return GetHighPriorityInsightQuery.Data(reader.d<GetHighPriorityInsightQuery.HighPriorityInsight>(
            GetHighPriorityInsightQuery.Data.FIELDS[0]
        ) {
            HighPriorityInsightReader.map(it)
        }
        )
    }
}
