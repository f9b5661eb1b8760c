/*
 * Reads an Amount from a lang string, a BigDecimal custom-scalar value, an optional credit/debit
 * indicator and a required currency code. These are read in index order but passed to the
 * constructor with indicator and code first.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.type.CreditDebitIndicator
import com.sc.core_network.apollo.type.CurrencyCode
import java.math.BigDecimal
import com.sc.core_network.apollo.fragment.Amount
import com.apollographql.apollo.api.internal.ResponseReader

object AmountReader : (ResponseReader) -> Amount {
  override fun invoke(reader: ResponseReader): Amount {
    val lang = reader.readString(Amount.RESPONSE_FIELDS[0])!!
    val value = reader.readCustomType<BigDecimal>(Amount.RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
    // A missing indicator yields null without calling CreditDebitIndicator.safeValueOf. The code
    // is required, so a missing one throws before CurrencyCode.safeValueOf runs.
    val indicator = reader.readString(Amount.RESPONSE_FIELDS[2])?.let{CreditDebitIndicator.safeValueOf(it)}
    val code = reader.readString(Amount.RESPONSE_FIELDS[3])!!.let{CurrencyCode.safeValueOf(it)}
    return Amount(
      indicator,
      code,
      lang,
      value
    )
  }
}
