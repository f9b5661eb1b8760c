/*
 * Delegates to ProductFeatureCategories.read so that the fragment parser can be passed around as a
 * function value, as ProductCategoriesRefReader does.
 */
package com.sc.feature_cyroria.apollo

import com.sc.core_network.apollo.fragment.ProductFeatureCategories
import com.apollographql.apollo.api.internal.ResponseReader

object ProductFeatureCategoriesReader : (ResponseReader) -> ProductFeatureCategories {
  override fun invoke(reader: ResponseReader): ProductFeatureCategories =
      ProductFeatureCategories.read(reader)
}
