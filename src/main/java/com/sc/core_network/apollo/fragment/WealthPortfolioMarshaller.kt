/*
 * Writes a WealthPortfolioFields.AsAssetClassData as its typeName and then its items, using
 * responseFields indexes 0 and 1.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class WealthPortfolioMarshaller(val fragment: WealthPortfolioFields.AsAssetClassData) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(WealthPortfolioFields.AsAssetClassData.responseFields[0], fragment.typeName)
        // Items are written in list order through each item's marshaller, and when items is null
        // the loop is skipped.
        writer.writeList(WealthPortfolioFields.AsAssetClassData.responseFields[1], fragment.items) { values, listItemWriter ->
            values?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
        }
    }
}
