/*
 * Writes a banner offer subtitle: the typename under the first field, then its fragment through
 * AccountBalanceWriter, as ProductLinkMarshaller does for a link.
 */
package app.apollo.marshal

import app.graphql.writers.AccountBalanceWriter
import apollo.reader.k_2
import apollo.reader.p_2
import com.sc.feature_portfolio.apollo.PreLoginBannerOffersQuery

class OptionalFieldMarshaller(val target: PreLoginBannerOffersQuery.Subtitle): k_2 {

    override fun a(writer: p_2) {
        writer.a(PreLoginBannerOffersQuery.Subtitle.FIELDS[0], target.__typename)
        writer.h(AccountBalanceWriter(target.fragments.fragment))
    }
}
