/*
 * Adapts GenericProductTagReader to list items by passing that object to the item reader's a and
 * returning its ProductSellerRef.
 */
package com.sc.feature_cyroria.apollo

import kotlin.jvm.functions.Function1
import apollo.reader.l_2

/** Reads one item of a generic product's tag list. */
internal object GenericProductTagItemReader :
    Function1<l_2.a_2, CyroRiaQuery.ProductSellerRef> {
  override fun invoke(listItemReader: l_2.a_2): CyroRiaQuery.ProductSellerRef =
      listItemReader.a(GenericProductTagReader)
}
