/*
 * Fills a TotalForeignCurrencyValue by reading the type name from FIELDS[0] and the display
 * balance fragment from Fragments.FIELDS[0], then nesting that fragment in a Fragments wrapper.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


// Reads a total foreign currency value together with its display balance fragment.
internal object TotalForeignCurrencyValueReader :
    Function1<ResponseReader, ProductDetailFields.ItemRef> {
    override fun invoke(reader: ResponseReader): ProductDetailFields.ItemRef {
        val typeName = reader.readString(ProductDetailFields.ItemRef.fields[0])!!
        // This `!!` and the one on the type name make both values required, so a null from the
        // reader throws.
        val displayBalanceFields = reader.readFragment(ProductDetailFields.ItemRef.ItemFragmentRef.fields[0]) { reader ->
                DisplayBalanceFields.invoke(reader)
            }!!
        return ProductDetailFields.ItemRef(
            typeName,
            ProductDetailFields.ItemRef.ItemFragmentRef(
                displayBalanceFields,
            ),
        )
    }
}
