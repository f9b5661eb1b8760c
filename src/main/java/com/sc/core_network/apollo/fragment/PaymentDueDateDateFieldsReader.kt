/*
 * Fragment callback for PaymentDueDateReader that hands the reader directly to DateFields.map.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object PaymentDueDateDateFieldsReader: (ResponseReader) -> DateFields {
  override operator fun invoke(reader: ResponseReader) = DateFields.map(reader)
}
