/*
 * Builds NgErrorFields from the three entries of NgErrorFields.FIELDS, passed in index order.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.sc.core_network.apollo.fragment.HoldingFields as NgErrorFields


object TotalAssetsUnionNgErrorFieldsReader : Function1<ResponseReader, NgErrorFields> {
  /**
   * Any null value throws NullPointerException.
   */
  override fun invoke(reader: ResponseReader): NgErrorFields = NgErrorFields(
      reader.readString(NgErrorFields.FIELDS[0])!!,
      reader.readString(NgErrorFields.FIELDS[1])!!,
      reader.readString(NgErrorFields.FIELDS[2])!!
  )}
