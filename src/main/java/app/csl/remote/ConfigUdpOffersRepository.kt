/*
 * Extends UdpOffersRepositoryImpl, taking the banner URL from a translation key and adjusting URLs
 * by terms acceptance.
 */
package app.csl.remote

import app.localization.AppConfig2
import app.i18n.Translations
import com.sc.feature_portfolio.holdings.repositories.UdpOffersRepositoryImpl
import okhttp3.OkHttpClient

class ConfigUdpOffersRepository(
    okHttpClient: OkHttpClient,
    private val configService: AppConfig2
) : UdpOffersRepositoryImpl(okHttpClient, configService) {

    override fun getBannerUrl(): String {
        return Translations.translate("url.udp.offers")
    }

    override fun resolveUrl(url: String): String {
        // Until terms are accepted, the URL gains a preview/ suffix, so base/ becomes
        // base/preview/.
        return if (!configService.isTermsAccepted) "${url}preview/" else url
    }
}
