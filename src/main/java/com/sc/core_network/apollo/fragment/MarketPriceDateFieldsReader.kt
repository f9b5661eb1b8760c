/*
 * Delegates to DateFields.invoke; MarketPriceDateReader passes this object to reader.a.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

object MarketPriceDateFieldsReader : Function1<l_2, DateFields> {
  override fun invoke(reader: l_2): DateFields = DateFields.invoke(reader)
}
