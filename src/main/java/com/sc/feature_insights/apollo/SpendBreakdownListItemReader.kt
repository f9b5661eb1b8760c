/*
 * Lets readList parse each list element as a CategoryBudget by opening the element as an object
 * and handing it to SpendBreakdownReader.
 */
package com.sc.feature_insights.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object SpendBreakdownListItemReader : Function1<ResponseReader.ListItemReader, GetSpendAnalysisQuery.SpendBreakdown> {
    override fun invoke(reader: ResponseReader.ListItemReader): GetSpendAnalysisQuery.SpendBreakdown {
        return reader.readObject(SpendBreakdownReader)
    }
}
