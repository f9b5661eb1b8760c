/*
 * Turns one reader into a CyroRiaQuery.ProductSellerRef. It takes __typename from f and
 * productTagFields from a, called with ProductSellerRefTagFieldsReader.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseReader

/** Reads one tag of a generic product together with its tag fragment. */
internal object GenericProductTagReader :
    Function1<ResponseReader, CyroRiaQuery.ProductSellerRef> {
  override fun invoke(reader: ResponseReader): CyroRiaQuery.ProductSellerRef = reader.run {
    // The object holds no state, so one instance serves every read. A null from f or a throws
    // NullPointerException at its !!.
    CyroRiaQuery.ProductSellerRef(
        typename = readString(CyroRiaQuery.ProductSellerRef.FIELDS[0])!!,
        fragments = CyroRiaQuery.ProductSellerRef.ProductSellerRefFragments(
            fragment = readFragment(
                CyroRiaQuery.ProductSellerRef.ProductSellerRefFragments.FIELDS[0],
                ProductTagFieldsReaderTag3)!!
        )
    )
  }
}
