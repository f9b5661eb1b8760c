/*
 * Delegates to DateFields.invoke; NextCouponDateReader passes this object to reader.a.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object NextCouponDateFieldsReader : Function1<ResponseReader, DateFields> {
  override fun invoke(reader: ResponseReader): DateFields = DateFields.invoke(reader)
}
