/*
 * Turns one reader into a CyroRiaQuery.ProductSellerRef. It takes __typename from f and
 * productTagFields from a, called with ProductSellerRefTagFieldsReader.
 */
package com.sc.feature_cyroria.apollo

import kotlin.jvm.functions.Function1
import apollo.reader.l_2

/** Reads one tag of a generic product together with its tag fragment. */
internal object GenericProductTagReader :
    Function1<l_2, CyroRiaQuery.ProductSellerRef> {
  override fun invoke(reader: l_2): CyroRiaQuery.ProductSellerRef = reader.run {
    // The object holds no state, so one instance serves every read. A null from f or a throws
    // NullPointerException at its !!.
    CyroRiaQuery.ProductSellerRef(
        __typename = f(CyroRiaQuery.ProductSellerRef.FIELDS[0])!!,
        fragments = CyroRiaQuery.ProductSellerRef.ProductSellerRefFragments(
            productTagFields = a(
                CyroRiaQuery.ProductSellerRef.ProductSellerRefFragments.FIELDS[0],
                ProductSellerRefTagFieldsReader)!!
        )
    )
  }
}
