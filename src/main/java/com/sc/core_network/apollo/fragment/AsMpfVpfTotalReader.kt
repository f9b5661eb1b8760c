/*
 * Builds a VpfTotal from its first string field and a nested fragment mapped by
 * VpfTotalFragmentsFieldsReader; a null in either throws a NullPointerException.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object AsMpfVpfTotalReader:Function1<ResponseReader,AsMPFFields.VpfTotal>{
    override fun invoke(reader: ResponseReader): AsMPFFields.VpfTotal = AsMPFFields.VpfTotal(
        reader.readString(AsMPFFields.VpfTotal.fields[0])!!,
        reader.readFragment(AsMPFFields.VpfTotal.Fragments.fields[0],VpfTotalFragmentsFieldsReader)!!.let { AsMPFFields.VpfTotal.Fragments(
            it
        ) }
    )
}
