/*
 * Maps the statementBalance fragment by calling DisplayBalanceFields.map, for use by
 * StatementBalanceReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object StatementBalanceFieldsReader : (ResponseReader) -> DisplayBalanceFields {
    override operator fun invoke(reader: ResponseReader): DisplayBalanceFields = DisplayBalanceFields.map(reader)
}
