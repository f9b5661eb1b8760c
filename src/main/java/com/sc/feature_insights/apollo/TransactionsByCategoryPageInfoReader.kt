/*
 * Reads the pagination block of the category query into TransactionCategory, which holds
 * hasNextPage and endCursor.
 */
package com.sc.feature_insights.apollo

import com.apollographql.apollo.api.ResponseField
import com.sc.feature_insights.apollo.TransactionInsightsQuery.TransactionCategory
import app.network.marshal.GraphqlBooleanReader
import com.apollographql.apollo.api.internal.ResponseReader

internal object TransactionsByCategoryPageInfoReader : (ResponseReader) -> TransactionCategory {
    override fun invoke(responseReader: ResponseReader): TransactionCategory {
        // Only the typename is forced with !!. hasNextPage comes from
        // GraphqlBooleanReader.readBoolean, and endCursor stays nullable. FIELDS[2] must be a
        // CustomTypeField, or the cast throws ClassCastException.
        return TransactionCategory(
            id = responseReader.readString(TransactionCategory.FIELDS[0])!!,
            isSystem = GraphqlBooleanReader.readBoolean(responseReader, TransactionCategory.FIELDS[1]),
            name = responseReader.readCustomType<String>(TransactionCategory.FIELDS[2] as ResponseField.CustomTypeField)
        )
    }
}
