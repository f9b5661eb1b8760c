/*
 * Writes a banner offer link: the typename under the first field, then its fragment through
 * AccountBalanceWriter, the same writer OptionalFieldMarshaller uses for subtitles.
 */
package app.apollo.marshal

import app.graphql.writers.AccountBalanceWriter
import apollo.reader.k_2
import apollo.reader.p_2
import com.sc.feature_portfolio.apollo.PreLoginBannerOffersQuery

class ProductLinkMarshaller(val target: PreLoginBannerOffersQuery.Link): k_2 {
    override fun a(writer: p_2) {
        writer.a(PreLoginBannerOffersQuery.Link.FIELDS[0], target.__typename)
        writer.h(AccountBalanceWriter(target.fragments.fragment))
    }
}
