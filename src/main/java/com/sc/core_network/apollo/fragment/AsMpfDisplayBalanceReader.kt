/*
 * Builds a DisplayBalance by reading its first declared string field, then its nested fragment,
 * which DisplayBalanceFragmentsFieldsReader maps.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object AsMpfDisplayBalanceReader:Function1<ResponseReader,ProductSummaryFragment.BrandRef>{
    override fun invoke(reader: ResponseReader): ProductSummaryFragment.BrandRef = ProductSummaryFragment.BrandRef(
        reader.readString(ProductSummaryFragment.BrandRef.RESPONSE_FIELDS[0])!!,
        reader.readFragment(ProductSummaryFragment.BrandRef.BrandFragments.RESPONSE_FIELDS[0],DisplayBalanceFragmentsFieldsReader)!!.let { ProductSummaryFragment.BrandRef.BrandFragments(it) }
    )
}
