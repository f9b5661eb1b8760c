/*
 * Maps the minimumBalance fragment by calling DisplayBalanceFields.map, for use by
 * MinimumBalanceReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object MinimumBalanceFieldsReader : (ResponseReader) -> DisplayBalanceFields {
    override operator fun invoke(reader: ResponseReader): DisplayBalanceFields = DisplayBalanceFields.map(reader)
}
