/*
 * Writes a banner offer tag as three plain fields in FIELDS order: typename, key and value, with
 * no nested objects or fragments.
 */
package app.apollo.marshal

import com.sc.feature_portfolio.apollo.GetPreLoginBannerOffersQuery as PreLoginBannerOffersQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class AllocationMarshaller(val target: PreLoginBannerOffersQuery.Tag): ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(PreLoginBannerOffersQuery.Tag.FIELDS[0], target.typename)
        writer.writeString(PreLoginBannerOffersQuery.Tag.FIELDS[1], target.key)
        writer.writeString(PreLoginBannerOffersQuery.Tag.FIELDS[2], target.value)
    }
}
