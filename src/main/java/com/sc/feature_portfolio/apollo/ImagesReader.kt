/*
 * Reads an Images object by taking its typename and then the image set fragment through
 * ImageSetReader, and wraps that fragment in Fragments before building Images.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object ImagesReader : Function1<ResponseReader, GetCustomerOffersQuery.Images> {
    override fun invoke(reader: ResponseReader): GetCustomerOffersQuery.Images {
        val __typename = reader.readString(GetCustomerOffersQuery.Images.RESPONSE_FIELDS[0])!!
        // The fragment is required, so a null result from readFragment throws here.
        val imageSet =
                reader.readFragment(GetCustomerOffersQuery.Images.Fragments.RESPONSE_FIELDS[0],
                        ImageSetReader)!!
        val fragments = GetCustomerOffersQuery.Images.Fragments(imageSet)
        return GetCustomerOffersQuery.Images(
            __typename = __typename,
            fragments = fragments
        )
    }
}
