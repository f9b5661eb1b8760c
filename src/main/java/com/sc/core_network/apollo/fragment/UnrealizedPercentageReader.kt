/*
 * Fills an UnrealizedPercentage by reading the type name from FIELDS[0] and the percentage
 * fragment from Fragments.FIELDS[0], then wrapping that fragment in Fragments.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


// Reads an unrealized percentage together with its percentage fragment.
internal object UnrealizedPercentageReader :
    Function1<ResponseReader, ProductDetailFields.ImageInfo> {
    override fun invoke(reader: ResponseReader): ProductDetailFields.ImageInfo {
        val typeName = reader.readString(ProductDetailFields.ImageInfo.fields[0])!!
        // This `!!` and the one on the type name make both values required, so a null from the
        // reader throws.
        val percentageFields = reader.readFragment(ProductDetailFields.ImageInfo.ImageRef.fields[0]) { reader ->
                Money2.invoke(reader)
            }!!
        return ProductDetailFields.ImageInfo(
            typeName,
            ProductDetailFields.ImageInfo.ImageRef(
                percentageFields,
            ),
        )
    }
}
