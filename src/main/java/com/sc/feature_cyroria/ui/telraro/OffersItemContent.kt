/*
 * Renders one offer banner per list index and wires its click and dismiss callbacks to the view
 * model. Compose change flags for the scope and index decide whether the row can be skipped.
 * Otherwise a null entry in items renders nothing, and a non-null one goes to DiscoveryBannerView
 * with four translated texts read from LocalTranslations. A click may rewrite and open the CTA
 * link and report CTA feedback, each launched on viewModelScope. A dismiss passes offers.d()
 * without entries sharing the dismissed id to offers.k, then records a DISMISSED outcome with that
 * offer's feedback.
 */
package com.sc.feature_cyroria.ui.telraro

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewModelScope
import com.sc.core_model.entities.CtaLinkEntity
import com.sc.core_model.entities.CustomerFeedbackEntity
import com.sc.core_model.entities.OfferEntity
import com.sc.core_model.entities.OutcomeType
import com.sc.core_model.entities.quickActionLink
import com.sc.core_utils.hasContent
import com.sc.feature_offers.discovery.ui.DiscoveryBannerView
import com.sc.feature_webview.ui.cs2lweb.Cs2iEntryPointsInfo
import com.sc.feature_webview.util.DacEntryPointsInfo
import com.sc.ui_components.ToolBarLocals
import crypto.StringLookup
import app.cs2i.webview.Cs2iUrlHelper
import d0.b0_2
import ui.state.e_2
import kotlinx.coroutines.launch
import app.localization.EnvironmentUrls
import app.navigation2.WebViewUrls
import app.theme3.Typography
import app.translation.Translations
import java.util.Locale

class OffersItemContent(
    private val items: List<OfferEntity?>,
    private val offers: List<OfferEntity?>,
    private val fraction: Float,
    private val viewModel: ProductSolutionsViewModel,
    private val bannerImageWidth: Float
) : (e_2, Int, Composer?, Int) -> Unit {
    @Composable
    override fun invoke(uiInstance: e_2, index: Int, composer: Composer?, changed: Int) {
        // Compose change flags for the scope and index parameters.
        var c = changed
        // Bits 0xE hold the scope's state; when the caller left them unset, the composer is asked
        // and 4 (changed) or 2 (same) is ORed in.
        if ((changed and 0xE) == 0) {
            c = c or if (composer!!.changed(uiInstance)) 4 else 2
        }
        // The index works the same way in bits 0x70, using 32 if it changed and 16 if not.
        if ((changed and 0x70) == 0) {
            c = c or if (composer!!.changed(index)) 32 else 16
        }
        // The row skips only when the masked flags read 146 and the composer is skipping. For
        // example, unchanged scope 2 plus unchanged index 16 plus bit 128 from the caller gives
        // 146.
        if ((c and 0x2DB) == 146 && composer!!.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // A null entry produces no banner for this index.
        val offer = items[index]
        if (offer != null) {
            val feedback = offer.feedback
            val interactionId = feedback?.interactionId
            // Dismissing requires feedback with a non-empty interactionId, and it is withheld when
            // offers holds exactly one entry, so a lone banner cannot be dismissed.
            val isDismissibleBoolean = feedback != null && interactionId != null && interactionId.length > 0
            val isDismissible = isDismissibleBoolean && offers.size != 1
            // With one offer, 15 also goes to the third argument after the modifier; otherwise
            // that argument is 0, and only the fourth gets 15.
            val padding = 15f
            // isArabic compares the session language, lowercased with Locale.ROOT, against
            // EnvironmentUrls.otherUrl.first. changed01 shifts c left by 6 so the index bits 0x70
            // land in 0x1C00, then ORs in 0x8000; for example, unchanged 16 becomes 1024. Each
            // prefix text consumes LocalTranslations again and translates a looked-up key with a
            // null second argument.
            DiscoveryBannerView(modifier = b0_2.j(uiInstance.a(uiInstance.b(Modifier, fraction), 1.0f), 0.0f, 0.0f, if (offers.size == 1) padding else 0f, padding, 3).testTag(StringLookup.get(49364)), imageWidth = bannerImageWidth, imageHeight = 0f, index = index, offer = offer, isArabic = (viewModel.session.language().lowercase(Locale.ROOT) == EnvironmentUrls.otherUrl.first), titleTextStyle = Typography.listTitle, descriptionTextStyle = Typography.bodySmallBold, onOfferClick = { cta: CtaLinkEntity?, ctaFeedback: CustomerFeedbackEntity? ->
                    var quickActionLink = cta?.quickActionLink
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
                        viewModel.viewModelScope.launch { viewModel.openUrl(quickActionLink) }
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
                isDismissible = isDismissible,
                onOfferDismiss = { dismissed: OfferEntity ->
                    val dismissedOfferId = dismissed.id
                    viewModel.offers.k(viewModel.offers.d()?.filter { some: OfferEntity? ->
                        some?.id != dismissedOfferId
                    })
                    viewModel.recordOutcome(dismissed.feedback, OutcomeType.DISMISSED)
                },
                reportProblemPrefixText = (composer!!.consume(ToolBarLocals.LocalTranslations) as Translations).translate(StringLookup.get(49366), null),
                notRelevantSecondPrefixText = (composer.consume(ToolBarLocals.LocalTranslations) as Translations).translate(StringLookup.get(49367), null),
                reportProblemMiddleText = (composer.consume(ToolBarLocals.LocalTranslations) as Translations).translate(StringLookup.get(49368), null),
                helpUsImproveSuffixText = (composer.consume(ToolBarLocals.LocalTranslations) as Translations).translate(StringLookup.get(49369), null),
                composer = composer,
                changed01 = (c shl 6) and 0x1C00 or 0x8000,
                changed02 = 0,
                defaults = 4
            )
        }
    }
}
