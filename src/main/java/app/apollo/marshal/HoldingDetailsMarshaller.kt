/*
 * Writes a banner offer asset one field at a time in FIELDS order: typename, url, title, subtitle,
 * link url, width and mime type.
 */
package app.apollo.marshal

import apollo.reader.k_2
import apollo.reader.p_2
import com.sc.feature_portfolio.apollo.PreLoginBannerOffersQuery

class HoldingDetailsMarshaller(val target: PreLoginBannerOffersQuery.Asset): k_2 {
    override fun a(writer: p_2) {
        writer.a(PreLoginBannerOffersQuery.Asset.FIELDS[0], target.__typename)
        writer.a(PreLoginBannerOffersQuery.Asset.FIELDS[1], target.url)
        writer.a(PreLoginBannerOffersQuery.Asset.FIELDS[2], target.title)
        writer.a(PreLoginBannerOffersQuery.Asset.FIELDS[3], target.subtitle)
        writer.a(PreLoginBannerOffersQuery.Asset.FIELDS[4], target.linkUrl)
        // Width is the only value here passed to the writer's b method, as decimals is in
        // PortfolioItemMarshaller. Every other value goes through a.
        writer.b(PreLoginBannerOffersQuery.Asset.FIELDS[5], target.width)
        writer.a(PreLoginBannerOffersQuery.Asset.FIELDS[6], target.mimeType)
    }
}
