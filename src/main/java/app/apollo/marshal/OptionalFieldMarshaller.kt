/*
 * Writes a banner offer subtitle: the typename under the first field, then its fragment through
 * AccountBalanceWriter, as ProductLinkMarshaller does for a link.
 */
package app.apollo.marshal

import app.graphql.writers.CtaLinkWriter
import com.sc.feature_portfolio.apollo.GetPreLoginBannerOffersQuery as PreLoginBannerOffersQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class OptionalFieldMarshaller(val target: PreLoginBannerOffersQuery.Subtitle): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(PreLoginBannerOffersQuery.Subtitle.FIELDS[0], target.typename)
        writer.writeFragment(CtaLinkWriter(target.fragments.fragment))
    }
}
