/*
 * Maps the availableLimit display-balance fragment by calling DisplayBalanceFields.map on the
 * reader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object AvailableLimitDisplayBalanceFieldsReader : (ResponseReader) -> DisplayBalanceFields {
    override operator fun invoke(reader: ResponseReader): DisplayBalanceFields = DisplayBalanceFields.map(reader)
}
