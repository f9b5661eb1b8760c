/*
 * Builds Images from one plain entry and one fragment read through ImageSetReader. Both are
 * asserted with !!, so a missing one throws NullPointerException.
 */
package com.sc.feature_portfolio.apollo

import app.graphql.writers.ImageSet
import com.apollographql.apollo.api.internal.ResponseReader

object ImagesReader : (ResponseReader) -> GetPreLoginBannerOffersQuery.Images {
  override fun invoke(reader: ResponseReader): GetPreLoginBannerOffersQuery.Images {
    val first = reader.readString(GetPreLoginBannerOffersQuery.Images.FIELDS[0])!!
    val imageSetFields: ImageSet =
        reader.readFragment(GetPreLoginBannerOffersQuery.Images.Fragments.FIELDS[0],
        ImageSetReader)!!
    return GetPreLoginBannerOffersQuery.Images(
        first,
        GetPreLoginBannerOffersQuery.Images.Fragments(imageSetFields))
  }
}
