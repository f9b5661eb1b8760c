/*
 * Builds an MpfTotal from its first string field and a nested fragment mapped by
 * MpfTotalFragmentsFieldsReader; a null in either throws a NullPointerException.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object AsMpfMpfTotalReader:Function1<ResponseReader,ProductSummaryFragment.ImageRef>{
    override fun invoke(reader: ResponseReader): ProductSummaryFragment.ImageRef = ProductSummaryFragment.ImageRef(
        reader.readString(ProductSummaryFragment.ImageRef.RESPONSE_FIELDS[0])!!,
        reader.readFragment(ProductSummaryFragment.ImageRef.ImageFragments.RESPONSE_FIELDS[0],MpfTotalFragmentsFieldsReader)!!.let { ProductSummaryFragment.ImageRef.ImageFragments(it) },
    )
}
