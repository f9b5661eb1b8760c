/*
 * Writes a banner offer link: the typename under the first field, then its fragment through
 * AccountBalanceWriter, the same writer OptionalFieldMarshaller uses for subtitles.
 */
package app.apollo.marshal

import app.graphql.writers.CtaLinkWriter
import com.sc.feature_portfolio.apollo.GetPreLoginBannerOffersQuery as PreLoginBannerOffersQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ProductLinkMarshaller(val target: PreLoginBannerOffersQuery.Link): ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(PreLoginBannerOffersQuery.Link.FIELDS[0], target.typename)
        writer.writeFragment(CtaLinkWriter(target.fragments.fragment))
    }
}
