/*
 * Maps the VpfTotal nested fragment through DisplayBalanceFields.map, so it shares the display
 * balance shape.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object VpfTotalFragmentsFieldsReader:Function1<ResponseReader,DisplayBalanceFields>{
    override fun invoke(reader: ResponseReader): DisplayBalanceFields= DisplayBalanceFields.map(reader)
}
