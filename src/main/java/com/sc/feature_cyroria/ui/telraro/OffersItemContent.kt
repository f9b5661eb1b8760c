/*
 * Renders one offer banner per list index and wires its click and dismiss callbacks to the view
 * model. A null entry in items renders nothing, and a non-null one goes to DiscoveryBannerView
 * with four translated texts read from LocalTranslations. A click may rewrite and open the CTA
 * link and report CTA feedback, each launched on viewModelScope. A dismiss drops the entries sharing the dismissed id
 * from the view model's banners, then records a DISMISSED outcome with that
 * offer's feedback.
 */
package com.sc.feature_cyroria.ui.telraro

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.sc.core_model.entities.CtaLinkEntity
import com.sc.core_model.entities.CustomerFeedbackEntity
import com.sc.core_model.entities.OfferEntity
import com.sc.core_model.entities.OutcomeType
import com.sc.core_model.entities.getQuickActionLink
import com.sc.core_utils.hasContent
import com.sc.feature_offers.discovery.ui.DiscoveryBannerView
import com.sc.feature_webview.ui.cs2lweb.Cs2iEntryPointsInfo
import com.sc.feature_webview.util.DacEntryPointsInfo
import com.sc.ui_components.compose.LocalTranslations
import crypto.StringLookup
import app.cs2i.webview.Cs2iUrlHelper
import kotlinx.coroutines.launch
import app.localization.EnvironmentUrls
import app.navigation2.WebViewUrls
import app.theme3.Typography
import java.util.Locale

class OffersItemContent(
    private val items: List<OfferEntity?>,
    private val offers: List<OfferEntity?>,
    private val fraction: Float,
    private val viewModel: ProductSolutionsViewModel,
    private val bannerImageWidth: Float
) {
    @Composable
    operator fun invoke(uiInstance: LazyItemScope, index: Int) {
        // A null entry produces no banner for this index.
        val offer = items[index]
        if (offer != null) {
            val feedback = offer.feedback
            val interactionId = feedback?.interactionId
            // Dismissing requires feedback with a non-empty interactionId, and it is withheld when
            // offers holds exactly one entry, so a lone banner cannot be dismissed.
            val isDismissibleBoolean = feedback != null && interactionId != null && interactionId.length > 0
            val isDismissible = isDismissibleBoolean && offers.size != 1
            // With one offer, 15 also goes to the end padding; otherwise that padding is 0, and
            // only the bottom gets 15.
            val padding = 15f
            // isProdEnvironment compares the environment name, lowercased with Locale.ROOT, against
            // the prod environment's name. Each label is translated through LocalTranslations.
            DiscoveryBannerView(
                modifier = with(uiInstance) {
                    Modifier.fillParentMaxWidth(fraction).fillParentMaxHeight(1.0f)
                }.padding(end = (if (offers.size == 1) padding else 0f).dp, bottom = padding.dp)
                    .testTag(StringLookup.get(49364)),
                bannerImageWidth = bannerImageWidth,
                index = index,
                offer = offer,
                isProdEnvironment = (viewModel.session.channel.lowercase(Locale.ROOT) == EnvironmentUrls.prodUrl.first),
                titleTextStyle = Typography.listTitle,
                messageTextStyle = Typography.bodySmallBold,
                onHeroBannerCtaClick = { cta: CtaLinkEntity?, ctaFeedback: CustomerFeedbackEntity? ->
                    var quickActionLink = cta?.getQuickActionLink()
                    if (quickActionLink.hasContent()) {
                        // Matching is case-sensitive. Only links containing one lookup string and
                        // lacking a shared exclusion string get the DiscoverBanner entry point
                        // appended.
                        if (quickActionLink.contains(StringLookup.get(38659), false) && !quickActionLink.contains(StringLookup.get(38660), false)) {
                            quickActionLink = WebViewUrls.appendMobileEntryPoint(
                                quickActionLink,
                                DacEntryPointsInfo.DiscoverBanner.value
                            )
                        } else if (quickActionLink.contains(StringLookup.get(38661), false) && !quickActionLink.contains(StringLookup.get(38660), false)) {
                            // Otherwise, a case-sensitive match on a different lookup string, with
                            // the same exclusion, builds the URL through Cs2iUrlHelper with the
                            // IC2Discover_Banner value.
                            quickActionLink = Cs2iUrlHelper.buildUrl(
                                quickActionLink,
                                Cs2iEntryPointsInfo.IC2Discover_Banner.value
                            )
                        }
                        // Any non-empty link is opened, whether rewritten or unchanged; a null or
                        // empty link opens nothing.
                        val link = quickActionLink
                        viewModel.viewModelScope.launch { viewModel.openUrl(link) }
                    }
                    if (ctaFeedback != null) {
                        val feedbackInteractionId = ctaFeedback.interactionId
                        // Feedback is reported whether or not a link was opened, but only when its
                        // interactionId is non-empty.
                        if (!(feedbackInteractionId == null || feedbackInteractionId.length == 0)) {
                            viewModel.viewModelScope.launch { viewModel.reportInteraction(ctaFeedback) }
                        }
                    }
                },
                showDismissIcon = isDismissible,
                onDismissBannerClick = { dismissed: OfferEntity ->
                    val dismissedOfferId = dismissed.id
                    viewModel.banners.value = viewModel.banners.value?.filter { some: OfferEntity? ->
                        some?.id != dismissedOfferId
                    }
                    viewModel.recordOutcome(dismissed.feedback, OutcomeType.DISMISSED)
                },
                dismissLabel = LocalTranslations.current.translate(StringLookup.get(49366), null),
                showSomethingElse = LocalTranslations.current.translate(StringLookup.get(49367), null),
                seeTooOften = LocalTranslations.current.translate(StringLookup.get(49368), null),
                notInterested = LocalTranslations.current.translate(StringLookup.get(49369), null)
            )
        }
    }
}
