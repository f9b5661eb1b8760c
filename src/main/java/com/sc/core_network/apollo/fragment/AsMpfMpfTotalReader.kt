/*
 * Builds an MpfTotal from its first string field and a nested fragment mapped by
 * MpfTotalFragmentsFieldsReader; a null in either throws a NullPointerException.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object AsMpfMpfTotalReader:Function1<ResponseReader,AsMPFFields.MpfTotal>{
    override fun invoke(reader: ResponseReader): AsMPFFields.MpfTotal = AsMPFFields.MpfTotal(
        reader.readString(AsMPFFields.MpfTotal.fields[0])!!,
        reader.readFragment(AsMPFFields.MpfTotal.Fragments.fields[0],MpfTotalFragmentsFieldsReader)!!.let { AsMPFFields.MpfTotal.Fragments(it) },
    )
}
