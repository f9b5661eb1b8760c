/*
 * Writes a WealthPortfolioFields.AsAssetClassData as its typeName and then its items, using
 * responseFields indexes 0 and 1.
 */
package com.sc.core_network.apollo.fragment

class WealthPortfolioMarshaller(val fragment: WealthPortfolioFields.AsAssetClassData) : q7.k_2 {
    override fun a(writer: q7.p_2) {
        writer.a(WealthPortfolioFields.AsAssetClassData.responseFields[0], fragment.typeName)
        // Items are written in list order through each item's marshaller, and when items is null
        // the loop is skipped.
        writer.g(WealthPortfolioFields.AsAssetClassData.responseFields[1], fragment.items) { values, listItemWriter ->
            values?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
        }
    }
}
