/*
 * Writes a WealthPortfolioFields.AsAssetClassData as its typeName and then its items, using
 * responseFields indexes 0 and 1.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.WealthPortfolioMarshaller3
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class WealthPortfolioMarshaller(val fragment: WealthPortfolioFields.AssetClassList) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(WealthPortfolioFields.AssetClassList.RESPONSE_FIELDS[0], fragment.__typename)
        // Items are written in list order through each item's marshaller, and when items is null
        // the loop is skipped.
        writer.writeList(WealthPortfolioFields.AssetClassList.RESPONSE_FIELDS[1], fragment.assetClasses) { values, listItemWriter ->
            values?.forEach { item -> listItemWriter.writeObject(WealthPortfolioMarshaller3(item)) }
        }
    }
}
