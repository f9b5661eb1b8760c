/*
 * Maps the displayBalance fragment by calling DisplayBalanceFields.map, for use by
 * DisplayBalanceReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object DisplayBalanceFieldsReader : (ResponseReader) -> DisplayBalanceFields {
    override operator fun invoke(reader: ResponseReader): DisplayBalanceFields = DisplayBalanceFields.map(reader)
}
