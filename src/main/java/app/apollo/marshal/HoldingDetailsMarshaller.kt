/*
 * Writes a banner offer asset one field at a time in FIELDS order: typename, url, title, subtitle,
 * link url, width and mime type.
 */
package app.apollo.marshal

import com.sc.feature_portfolio.apollo.GetPreLoginBannerOffersQuery as PreLoginBannerOffersQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class HoldingDetailsMarshaller(val target: PreLoginBannerOffersQuery.Asset): ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(PreLoginBannerOffersQuery.Asset.FIELDS[0], target.typename)
        writer.writeString(PreLoginBannerOffersQuery.Asset.FIELDS[1], target.url)
        writer.writeString(PreLoginBannerOffersQuery.Asset.FIELDS[2], target.title)
        writer.writeString(PreLoginBannerOffersQuery.Asset.FIELDS[3], target.subtitle)
        writer.writeString(PreLoginBannerOffersQuery.Asset.FIELDS[4], target.linkUrl)
        // Width is the only value here passed to the writer's b method, as decimals is in
        // PortfolioItemMarshaller. Every other value goes through a.
        writer.writeInt(PreLoginBannerOffersQuery.Asset.FIELDS[5], target.width)
        writer.writeString(PreLoginBannerOffersQuery.Asset.FIELDS[6], target.mimeType)
    }
}
