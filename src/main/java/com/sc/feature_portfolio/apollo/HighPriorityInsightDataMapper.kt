/*
 * Builds GetHighPriorityInsightQuery.Data by giving the reader's d the field at Data.FIELDS[0]
 * plus a lambda that delegates to HighPriorityInsightReader, then wrapping the result.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class HighPriorityInsightDataMapper(
):ResponseFieldMapper<GetHighPriorityInsightQuery.Data>{
    override fun map(reader: ResponseReader): GetHighPriorityInsightQuery.Data {
        return GetHighPriorityInsightQuery.Data(reader.readObject<GetHighPriorityInsightQuery.HighPriorityInsight>(
            GetHighPriorityInsightQuery.Data.FIELDS[0]
        ) {
            HighPriorityInsightReader.invoke(it)
        }
        )
    }
}
