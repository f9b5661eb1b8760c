/*
 * Reads a high-priority insight object into HighPriorityInsight, taking each field by position in
 * FIELDS and converting the type string into an InsightType constant.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.type.InsightType
import com.apollographql.apollo.api.internal.ResponseReader

internal object HighPriorityInsightReader : Function1<ResponseReader, GetHighPriorityInsightQuery.HighPriorityInsight> {
    override fun invoke(reader: ResponseReader): GetHighPriorityInsightQuery.HighPriorityInsight {
        return GetHighPriorityInsightQuery.HighPriorityInsight(
            insightId = reader.readString(GetHighPriorityInsightQuery.HighPriorityInsight.FIELDS[0])!!,
            insightType = run {
                // The string is compared with each constant's rawValue in a linear scan. An
                // unmatched value does not throw, but a null type still throws at the !! before
                // any matching happens.
                val rawValue = reader.readString(GetHighPriorityInsightQuery.HighPriorityInsight.FIELDS[1])!!
                // Unrecognised raw values fall back to UNKNOWN__
                InsightType.values().find { it.rawValue == rawValue } ?: InsightType.UNKNOWN__
            },
            title = reader.readString(GetHighPriorityInsightQuery.HighPriorityInsight.FIELDS[2])!!,
            body = reader.readString(GetHighPriorityInsightQuery.HighPriorityInsight.FIELDS[3])!!,
            subtitle = reader.readString(GetHighPriorityInsightQuery.HighPriorityInsight.FIELDS[4]),
            ctaLabel = reader.readString(GetHighPriorityInsightQuery.HighPriorityInsight.FIELDS[5])!!
        )
    }
}
