/*
 * Builds a DisplayBalance by reading its first declared string field, then its nested fragment,
 * which DisplayBalanceFragmentsFieldsReader maps.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object AsMpfDisplayBalanceReader:Function1<ResponseReader,AsMPFFields.DisplayBalance>{
    override fun invoke(reader: ResponseReader): AsMPFFields.DisplayBalance = AsMPFFields.DisplayBalance(
        reader.readString(AsMPFFields.DisplayBalance.fields[0])!!,
        reader.readFragment(AsMPFFields.DisplayBalance.Fragments.fields[0],DisplayBalanceFragmentsFieldsReader)!!.let { AsMPFFields.DisplayBalance.Fragments(it) }
    )
}
