/*
 * Wraps AdditionalInfoFields.map as a function object that other readers pass as a fragment
 * callback.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.ResponseReader

internal object AdditionalInfoFieldsReader : Function1<ResponseReader, AdditionalInfoFields> {
  override fun invoke(reader: ResponseReader): AdditionalInfoFields =
      AdditionalInfoFields.map(reader)
}
