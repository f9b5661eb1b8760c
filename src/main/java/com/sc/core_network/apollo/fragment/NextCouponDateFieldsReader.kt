/*
 * Delegates to DateFields.invoke; NextCouponDateReader passes this object to reader.a.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

object NextCouponDateFieldsReader : Function1<l_2, DateFields> {
  override fun invoke(reader: l_2): DateFields = DateFields.invoke(reader)
}
