/*
 * Writes a banner offer headline: the typename under the first field, then its fragment through an
 * ImageSetMarshaller passed to the writer's h method.
 */
package app.apollo.marshal

import app.graphql.writers.ImageSetMarshaller
import apollo.reader.k_2
import apollo.reader.p_2
import com.sc.feature_portfolio.apollo.PreLoginBannerOffersQuery

class ProductFundMarshaller(val target: PreLoginBannerOffersQuery.Headline): k_2 {

    override fun a(writer: p_2) {
        writer.a(PreLoginBannerOffersQuery.Headline.FIELDS[0], target.__typename)
        writer.h(ImageSetMarshaller( target.fragments.fragment))
    }
}
