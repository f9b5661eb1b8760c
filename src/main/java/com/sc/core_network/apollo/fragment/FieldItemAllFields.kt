/*
 * Reads ItemAllFields by passing the reader to ItemAllFields.fromReader.
 */
package com.sc.core_network.apollo.fragment

object FieldItemAllFields : (q7.l_2) -> ItemAllFields {
  override fun invoke(reader: q7.l_2): ItemAllFields {
    return ItemAllFields.fromReader(reader)
  }
}
