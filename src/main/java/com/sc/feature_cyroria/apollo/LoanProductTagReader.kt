/*
 * Turns one reader into a CyroRiaQuery.ProductShippingRef. It takes __typename from f and
 * productTagFields from a, called with ProductShippingRefTagFieldsReader.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseReader

/** Reads one tag of a loan product together with its tag fragment. */
internal object LoanProductTagReader :
    Function1<ResponseReader, CyroRiaQuery.ProductShippingRef> {
  override fun invoke(reader: ResponseReader): CyroRiaQuery.ProductShippingRef = reader.run {
    // The object keeps no state, so one instance can serve every read. Either !! throws
    // NullPointerException on a null result, failing the whole read.
    CyroRiaQuery.ProductShippingRef(
        typename = readString(CyroRiaQuery.ProductShippingRef.FIELDS[0])!!,
        fragments = CyroRiaQuery.ProductShippingRef.ProductShippingRefFragments(
            fragment = readFragment(
                CyroRiaQuery.ProductShippingRef.ProductShippingRefFragments.FIELDS[0],
                ProductTagFieldsReaderTag2)!!
        )
    )
  }
}
