/*
 * Builds a VpfTotal from its first string field and a nested fragment mapped by
 * VpfTotalFragmentsFieldsReader; a null in either throws a NullPointerException.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object AsMpfVpfTotalReader:Function1<ResponseReader,ProductSummaryFragment.CollectionRef>{
    override fun invoke(reader: ResponseReader): ProductSummaryFragment.CollectionRef = ProductSummaryFragment.CollectionRef(
        reader.readString(ProductSummaryFragment.CollectionRef.RESPONSE_FIELDS[0])!!,
        reader.readFragment(ProductSummaryFragment.CollectionRef.CollectionFragments.RESPONSE_FIELDS[0],VpfTotalFragmentsFieldsReader)!!.let { ProductSummaryFragment.CollectionRef.CollectionFragments(
            it
        ) }
    )
}
