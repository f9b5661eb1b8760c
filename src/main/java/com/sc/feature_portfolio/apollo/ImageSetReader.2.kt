/*
 * Wraps ImageSet.ImageSetFactory.map as the function object that ImagesReader hands to a.
 */
package com.sc.feature_portfolio.apollo

import app.graphql.writers.ImageSet
import com.apollographql.apollo.api.internal.ResponseReader

object ImageSetReader : (ResponseReader) -> ImageSet {
  override fun invoke(reader: ResponseReader): ImageSet = ImageSet.ImageSetFactory.map(reader)
}
