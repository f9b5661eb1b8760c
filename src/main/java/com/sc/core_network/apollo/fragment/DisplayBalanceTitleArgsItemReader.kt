/*
 * Reads one element of the displayBalanceTitleArgs list as a nested object and passes its fields
 * to CreditCardAccountFieldsDisplayBalanceTitleArgReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object DisplayBalanceTitleArgsItemReader : (ResponseReader.ListItemReader) -> CardSummary.Bank {
    override operator fun invoke(reader: ResponseReader.ListItemReader): CardSummary.Bank = reader.readObject<CardSummary.Bank>(CreditCardAccountFieldsDisplayBalanceTitleArgReader)
}
