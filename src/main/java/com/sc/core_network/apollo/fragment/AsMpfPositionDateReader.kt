/*
 * Builds a PositionDate from its first string field and a nested fragment that
 * PositionDateFragmentsDateReader reads as a LongValueNote; a null in either throws.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object AsMpfPositionDateReader:Function1<ResponseReader,ProductSummaryFragment.PriceRef>{
    override fun invoke(reader: ResponseReader): ProductSummaryFragment.PriceRef = ProductSummaryFragment.PriceRef(
        reader.readString(ProductSummaryFragment.PriceRef.RESPONSE_FIELDS[0])!!,
        reader.readFragment(ProductSummaryFragment.PriceRef.PriceFragments.RESPONSE_FIELDS[0],PositionDateFragmentsDateReader)!!.let { ProductSummaryFragment.PriceRef.PriceFragments(
            it
        ) }
    )
}
