/*
 * Reads a Balance the same way AmountReader reads an Amount: lang, BigDecimal value, optional
 * indicator and required code, with indicator and code passed first.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.type.CreditDebitIndicator
import com.sc.core_network.apollo.type.CurrencyCode
import java.math.BigDecimal
import com.sc.core_network.apollo.fragment.TransactionsFragment.Balance
import com.apollographql.apollo.api.internal.ResponseReader

object BalanceFieldsReader : (ResponseReader) -> Balance {
  override fun invoke(reader: ResponseReader): Balance {
    val lang = reader.readString(Balance.RESPONSE_FIELDS[0])!!
    val value = reader.readCustomType<BigDecimal>(Balance.RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
    val indicator = reader.readString(Balance.RESPONSE_FIELDS[2])?.let{CreditDebitIndicator.safeValueOf(it)}
    // Transaction2Reader uses this for the optional secondaryAmount. Once that object is present,
    // its lang, value and code must all be present.
    val code = reader.readString(Balance.RESPONSE_FIELDS[3])!!.let{CurrencyCode.safeValueOf(it)}
    return Balance(
      indicator,
      code,
      lang,
      value
    )
  }
}
