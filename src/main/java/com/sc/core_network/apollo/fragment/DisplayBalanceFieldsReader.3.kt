/*
 * Wraps DisplayBalanceFields.map as a function object, which DisplayBalanceReader passes for its
 * balance fragment.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object DisplayBalanceFieldsReader : Function1<ResponseReader, DisplayBalanceFields> {
    override fun invoke(reader: ResponseReader): DisplayBalanceFields = DisplayBalanceFields.map(reader)
}
