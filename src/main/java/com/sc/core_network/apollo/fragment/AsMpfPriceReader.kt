/*
 * Builds a Price from its first string field and a nested fragment mapped by
 * PriceFragmentsFieldsReader, and fails if either is null.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object AsMpfPriceReader:Function1<ResponseReader,AsMPFFields.Price>{
    override fun invoke(reader: ResponseReader): AsMPFFields.Price = AsMPFFields.Price(
        reader.readString(AsMPFFields.Price.fields[0])!!,
        reader.readFragment(AsMPFFields.Price.Fragments.fields[0],PriceFragmentsFieldsReader)!!.let { AsMPFFields.Price.Fragments(
            it
        ) }
    )
}
