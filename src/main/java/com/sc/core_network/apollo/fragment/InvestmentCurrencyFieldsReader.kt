/*
 * Builds InvestmentCurrencyFields from the five entries of InvestmentCurrencyFields.FIELDS in
 * index order, passing entries 2 to 4 to the percentage, local-currency and foreign-currency value
 * readers.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

internal object InvestmentCurrencyFieldsReader : Function1<l_2, InvestmentCurrencyFields> {
  override
  /**
   * Every argument carries !!, so a null at any of the five fields throws NullPointerException and
   * no partial object is made.
   */
  fun invoke(reader: l_2): InvestmentCurrencyFields = InvestmentCurrencyFields(
        reader.f(InvestmentCurrencyFields.FIELDS[0])!!,
        reader.f(InvestmentCurrencyFields.FIELDS[1])!!,
        reader.d<InvestmentCurrencyFields.UnrealizedPercentage>(InvestmentCurrencyFields.FIELDS[2]) {
          UnrealizedPercentageReader(it)
        }!!,
        reader.d<InvestmentCurrencyFields.TotalLocalCurrencyValue>(InvestmentCurrencyFields.FIELDS[3]) {
          TotalLocalCurrencyValueReader(it)
        }!!,
        reader.d<InvestmentCurrencyFields.TotalForeignCurrencyValue>(InvestmentCurrencyFields.FIELDS[4]) {
          TotalForeignCurrencyValueReader(it)
        }!!)
}
