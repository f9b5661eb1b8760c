/*
 * Builds a CyroRiaQuery.ProductCategoriesRef, taking the typename from FIELDS[0] and wrapping the
 * fragment parsed by ProductFeatureCategoriesReader in Fragments.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseReader


object ProductCategoriesRefReader : (ResponseReader) -> CyroRiaQuery.ProductCategoriesRef {
  override fun invoke(reader: ResponseReader): CyroRiaQuery.ProductCategoriesRef {
    val typename = reader.readString(CyroRiaQuery.ProductCategoriesRef.FIELDS[0])!!
    // A null typename or fragment throws NullPointerException through !!, so a Feature is never
    // built half-filled.
    val productFeatureCategories = reader.readFragment(CyroRiaQuery.ProductCategoriesRef.ProductCategoriesRefFragments.FIELDS[0],
        ProductFeatureCategoriesReader)!!
    val fragments = CyroRiaQuery.ProductCategoriesRef.ProductCategoriesRefFragments(productFeatureCategories)
    return CyroRiaQuery.ProductCategoriesRef(typename, fragments)
  }
}
