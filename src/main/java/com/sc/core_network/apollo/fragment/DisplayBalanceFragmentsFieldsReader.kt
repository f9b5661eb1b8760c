/*
 * Maps a display balance fragment by passing the same reader to DisplayBalanceFields.map.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object DisplayBalanceFragmentsFieldsReader: Function1<ResponseReader,DisplayBalanceFields>{
    override fun invoke(reader: ResponseReader): DisplayBalanceFields = DisplayBalanceFields.map(reader)
}
