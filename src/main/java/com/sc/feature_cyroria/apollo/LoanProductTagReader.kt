/*
 * Turns one reader into a CyroRiaQuery.ProductShippingRef. It takes __typename from f and
 * productTagFields from a, called with ProductShippingRefTagFieldsReader.
 */
package com.sc.feature_cyroria.apollo

import kotlin.jvm.functions.Function1
import apollo.reader.l_2

/** Reads one tag of a loan product together with its tag fragment. */
internal object LoanProductTagReader :
    Function1<l_2, CyroRiaQuery.ProductShippingRef> {
  override fun invoke(reader: l_2): CyroRiaQuery.ProductShippingRef = reader.run {
    // The object keeps no state, so one instance can serve every read. Either !! throws
    // NullPointerException on a null result, failing the whole read.
    CyroRiaQuery.ProductShippingRef(
        __typename = f(CyroRiaQuery.ProductShippingRef.FIELDS[0])!!,
        fragments = CyroRiaQuery.ProductShippingRef.ProductShippingRefFragments(
            productTagFields = a(
                CyroRiaQuery.ProductShippingRef.ProductShippingRefFragments.FIELDS[0],
                ProductShippingRefTagFieldsReader)!!
        )
    )
  }
}
