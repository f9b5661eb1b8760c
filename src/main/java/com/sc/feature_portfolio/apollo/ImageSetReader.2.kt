/*
 * Wraps ImageSet.ImageSetFactory.map as the function object that ImagesReader hands to a.
 */
package com.sc.feature_portfolio.apollo

import app.graphql.writers.ImageSet
import apollo.reader.l_2

object ImageSetReader : (l_2) -> ImageSet {
  override fun invoke(reader: l_2): ImageSet = ImageSet.ImageSetFactory.map(reader)
}
