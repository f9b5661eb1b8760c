/*
 * Maps a display balance fragment by passing the same reader to DisplayBalanceFields.map.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.ResponseReader

object DisplayBalanceFragmentsFieldsReader: Function1<ResponseReader,DisplayBalanceFields>{
    override fun invoke(reader: ResponseReader): DisplayBalanceFields = DisplayBalanceFields.map(reader)
}
