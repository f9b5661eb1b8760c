/*
 * Maps the totalAmountDue fragment by calling DisplayBalanceFields.map, for use by
 * TotalAmountDueReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object TotalAmountDueFieldsReader : (ResponseReader) -> DisplayBalanceFields {
    override operator fun invoke(reader: ResponseReader): DisplayBalanceFields = DisplayBalanceFields.map(reader)
}
