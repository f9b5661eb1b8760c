/*
 * Delegates to ProductFeatureCategories.read so that the fragment parser can be passed around as a
 * function value, as ProductCategoriesRefReader does.
 */
package com.sc.feature_cyroria.apollo

import com.sc.core_network.apollo.fragment.ProductFeatureCategories
import apollo.reader.l_2

object ProductFeatureCategoriesReader : (l_2) -> ProductFeatureCategories {
  override fun invoke(reader: l_2): ProductFeatureCategories =
      ProductFeatureCategories.read(reader)
}
