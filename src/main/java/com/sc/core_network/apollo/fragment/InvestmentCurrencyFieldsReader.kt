/*
 * Builds InvestmentCurrencyFields from the five entries of InvestmentCurrencyFields.FIELDS in
 * index order, passing entries 2 to 4 to the percentage, local-currency and foreign-currency value
 * readers.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object InvestmentCurrencyFieldsReader : Function1<ResponseReader, InvestmentCurrencyFields> {
  override
  /**
   * Every argument carries !!, so a null at any of the five fields throws NullPointerException and
   * no partial object is made.
   */
  fun invoke(reader: ResponseReader): InvestmentCurrencyFields = InvestmentCurrencyFields(
        reader.readString(InvestmentCurrencyFields.FIELDS[0])!!,
        reader.readString(InvestmentCurrencyFields.FIELDS[1])!!,
        reader.readObject<InvestmentCurrencyFields.UnrealizedPercentage>(InvestmentCurrencyFields.FIELDS[2]) {
          UnrealizedPercentageReader(it)
        }!!,
        reader.readObject<InvestmentCurrencyFields.TotalLocalCurrencyValue>(InvestmentCurrencyFields.FIELDS[3]) {
          TotalLocalCurrencyValueReader(it)
        }!!,
        reader.readObject<InvestmentCurrencyFields.TotalForeignCurrencyValue>(InvestmentCurrencyFields.FIELDS[4]) {
          TotalForeignCurrencyValueReader(it)
        }!!)
}
