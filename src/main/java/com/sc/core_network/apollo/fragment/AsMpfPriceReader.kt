/*
 * Builds a Price from its first string field and a nested fragment mapped by
 * PriceFragmentsFieldsReader, and fails if either is null.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object AsMpfPriceReader:Function1<ResponseReader,ProductSummaryFragment.SkuRef>{
    override fun invoke(reader: ResponseReader): ProductSummaryFragment.SkuRef = ProductSummaryFragment.SkuRef(
        reader.readString(ProductSummaryFragment.SkuRef.RESPONSE_FIELDS[0])!!,
        reader.readFragment(ProductSummaryFragment.SkuRef.SkuFragments.RESPONSE_FIELDS[0],PriceFragmentsFieldsReader)!!.let { ProductSummaryFragment.SkuRef.SkuFragments(
            it
        ) }
    )
}
