/*
 * Fills a TotalLocalCurrencyValue by reading the type name from FIELDS[0] and the display balance
 * fragment from Fragments.FIELDS[0], then nesting that fragment in a Fragments wrapper.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


// Reads a total local currency value together with its display balance fragment.
internal object TotalLocalCurrencyValueReader :
    Function1<ResponseReader, ProductDetailFields.PriceInfo> {
    override fun invoke(reader: ResponseReader): ProductDetailFields.PriceInfo {
        val typeName = reader.readString(ProductDetailFields.PriceInfo.fields[0])!!
        // This `!!` and the one on the type name make both values required, so a null from the
        // reader throws.
        val displayBalanceFields = reader.readFragment(ProductDetailFields.PriceInfo.PriceRef.fields[0]) { reader ->
                DisplayBalanceFields.invoke(reader)
            }!!
        return ProductDetailFields.PriceInfo(
            typeName,
            ProductDetailFields.PriceInfo.PriceRef(
                displayBalanceFields,
            ),
        )
    }
}
