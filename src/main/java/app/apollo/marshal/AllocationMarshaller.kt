/*
 * Writes a banner offer tag as three plain fields in FIELDS order: typename, key and value, with
 * no nested objects or fragments.
 */
package app.apollo.marshal

import apollo.reader.k_2
import apollo.reader.p_2
import com.sc.feature_portfolio.apollo.PreLoginBannerOffersQuery

class AllocationMarshaller(val target: PreLoginBannerOffersQuery.Tag): k_2 {
    override fun a(writer: p_2) {
        writer.a(PreLoginBannerOffersQuery.Tag.FIELDS[0], target.__typename)
        writer.a(PreLoginBannerOffersQuery.Tag.FIELDS[1], target.key)
        writer.a(PreLoginBannerOffersQuery.Tag.FIELDS[2], target.value)
    }
}
