/*
 * Adapts GenericProductCallToActionReader to list items by handing that object to the item
 * reader's a and returning the resulting ProductTagRef as is.
 */
package com.sc.feature_cyroria.apollo

import kotlin.jvm.functions.Function1
import apollo.reader.l_2

/** Reads one item of a generic product's call-to-action list. */
internal object GenericProductCallToActionItemReader :
    Function1<l_2.a_2, CyroRiaQuery.ProductTagRef> {
  override fun invoke(listItemReader: l_2.a_2): CyroRiaQuery.ProductTagRef =
      listItemReader.a(GenericProductCallToActionReader)
}
