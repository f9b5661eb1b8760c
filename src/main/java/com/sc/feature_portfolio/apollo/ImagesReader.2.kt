/*
 * Builds Images from one plain entry and one fragment read through ImageSetReader. Both are
 * asserted with !!, so a missing one throws NullPointerException.
 */
package com.sc.feature_portfolio.apollo

import app.graphql.writers.ImageSet
import apollo.reader.l_2

object ImagesReader : (l_2) -> GetPreLoginBannerOffersQuery.Images {
  override fun invoke(reader: l_2): GetPreLoginBannerOffersQuery.Images {
    val first = reader.f(GetPreLoginBannerOffersQuery.Images.FIELDS[0])!!
    val imageSetFields: ImageSet =
        reader.a(GetPreLoginBannerOffersQuery.Images.Fragments.FIELDS[0],
        ImageSetReader)!!
    return GetPreLoginBannerOffersQuery.Images(
        first,
        GetPreLoginBannerOffersQuery.Images.Fragments(imageSetFields))
  }
}
