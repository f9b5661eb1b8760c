/*
 * Reads TransactionsFragment.Amount for Transaction2Reader's required amount, in the order of
 * Amount.RESPONSE_FIELDS as BalanceFieldsReader reads a Balance: text, BigDecimal value, optional
 * indicator and required code.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import com.sc.core_network.apollo.fragment.TransactionsFragment.Amount
import com.sc.core_network.apollo.type.CreditDebitIndicator
import com.sc.core_network.apollo.type.CurrencyCode
import java.math.BigDecimal

object TransactionAmountReader : (ResponseReader) -> Amount {
  override fun invoke(reader: ResponseReader): Amount {
    val text = reader.readString(Amount.RESPONSE_FIELDS[0])!!
    val value = reader.readCustomType<BigDecimal>(Amount.RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
    val indicator = reader.readString(Amount.RESPONSE_FIELDS[2])?.let { CreditDebitIndicator.safeValueOf(it) }
    val code = reader.readString(Amount.RESPONSE_FIELDS[3])!!.let { CurrencyCode.safeValueOf(it) }
    return Amount(indicator, code, text, value)
  }
}
