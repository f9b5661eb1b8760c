/*
 * Fragment callback for PaymentLastPremiumPaidDateReader, delegating the whole read to
 * DateFields.map.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object PaymentLastPremiumPaidDateDateFieldsReader: (ResponseReader) -> DateFields {
  override operator fun invoke(reader: ResponseReader) = DateFields.map(reader)
}
