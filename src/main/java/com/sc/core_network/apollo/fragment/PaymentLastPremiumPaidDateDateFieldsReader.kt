/*
 * Fragment callback for PaymentLastPremiumPaidDateReader, delegating the whole read to
 * DateFields.map.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.ResponseReader

internal object PaymentLastPremiumPaidDateDateFieldsReader: (ResponseReader) -> DateFields {
  override operator fun invoke(reader: ResponseReader) = DateFields.map(reader)
}
