/*
 * Reads ItemAllFields by passing the reader to ItemAllFields.fromReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object FieldItemAllFields : (ResponseReader) -> ItemAllFields {
  override fun invoke(reader: ResponseReader): ItemAllFields {
    return ItemAllFields.invoke(reader)
  }
}
