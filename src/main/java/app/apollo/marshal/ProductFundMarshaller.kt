/*
 * Writes a banner offer headline: the typename under the first field, then its fragment through an
 * ImageSetMarshaller passed to the writer's h method.
 */
package app.apollo.marshal

import app.graphql.writers.ImageSetMarshaller
import com.sc.feature_portfolio.apollo.GetPreLoginBannerOffersQuery as PreLoginBannerOffersQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ProductFundMarshaller(val target: PreLoginBannerOffersQuery.Headline): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(PreLoginBannerOffersQuery.Headline.FIELDS[0], target.typename)
        writer.writeFragment(ImageSetMarshaller( target.fragments.fragment))
    }
}
