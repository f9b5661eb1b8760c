/*
 * Reads one element of the displayBalanceTitleArgs list as a nested object and passes its fields
 * to CreditCardAccountFieldsDisplayBalanceTitleArgReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object DisplayBalanceTitleArgsItemReader : (ResponseReader.ListItemReader) -> CreditCardAccountFields.DisplayBalanceTitleArg {
    override operator fun invoke(reader: ResponseReader.ListItemReader): CreditCardAccountFields.DisplayBalanceTitleArg = reader.readObject<CreditCardAccountFields.DisplayBalanceTitleArg>(CreditCardAccountFieldsDisplayBalanceTitleArgReader)
}
