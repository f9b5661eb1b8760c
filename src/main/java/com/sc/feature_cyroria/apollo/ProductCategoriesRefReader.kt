/*
 * Builds a GetProductCatalogueQuery.Feature, taking the typename from FIELDS[0] and wrapping the
 * fragment parsed by ProductFeatureCategoriesReader in Fragments.
 */
package com.sc.feature_cyroria.apollo

import apollo.reader.l_2

object ProductCategoriesRefReader : (l_2) -> GetProductCatalogueQuery.Feature {
  override fun invoke(reader: l_2): GetProductCatalogueQuery.Feature {
    val typename = reader.f(GetProductCatalogueQuery.Feature.FIELDS[0])!!
    // A null typename or fragment throws NullPointerException through !!, so a Feature is never
    // built half-filled.
    val productFeatureCategories = reader.a(GetProductCatalogueQuery.Feature.Fragments.FIELDS[0],
        ProductFeatureCategoriesReader)!!
    val fragments = GetProductCatalogueQuery.Feature.Fragments(productFeatureCategories)
    return GetProductCatalogueQuery.Feature(typename, fragments)
  }
}
