/*
 * Renders a horizontal row of quick-action buttons, a shimmer placeholder while the list still
 * holds the default banner, and nothing when the list is null or empty. Each item's title is
 * translated through the translations from LocalToolBar, and items with an OfferEntity attachment
 * are tracked for analytics as they compose. Each item also reports an impression. A click reports
 * a CLICKED outcome, then passes the caller a copy of the item whose message depends on its
 * placement.
 */
package com.sc.feature_portfolio.holdings.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.sc.analytics.StandardAnalytics
import com.sc.core_model.entities.OfferEntity
import com.sc.core_model.entities.OutcomeType
import com.sc.ui_components.LocalToolBar
import com.sc.ui_components.button.QuickLinkButtonWithBorderNitro7
import com.sc.ui_components.shimmer.ComposeShimmer
import app.theme.ThemeColor
import app.translation.Translations
import strings.StringDecryptor
import app.theme3.Typography
import unnamed.OperationAnalyticsID

@Composable
fun SectionQuickActionsNitro7(
    quickActions: List<PortfolioBanner>? = null,
    isIconOnRightSide: Boolean = false,
    onFeedBack: ((Any?, OutcomeType) -> Unit)? = null,
    onQuickActionClicked: (analyticsId: String, quickActionItem: PortfolioBanner) -> Unit
) {
    // Returns before any layout, so a null or empty list produces no spacer and no row.
    if (quickActions.isNullOrEmpty()) return

    // One default banner anywhere in the list replaces the whole row with the shimmer.
    val hasDefaultQuickAction = quickActions.any { it == PortfolioBanner.defaultBanner }

    // The placeholder action means the real actions are still loading
    if (hasDefaultQuickAction) {
        Box(
            Modifier.fillMaxWidth().size(20.dp)
        ) {
            ComposeShimmer(shimmerItems = 4)
        }
        return
    }

    Spacer(modifier = Modifier.size(18.dp))

    LazyRow(modifier = Modifier.fillMaxWidth()) {
        itemsIndexed(quickActions) { index, quickActionItem ->

            val translations: Translations = LocalToolBar.current

            val text = translations.translate(quickActionItem.title, null)

            val offer = quickActionItem.attachment
            // Only OfferEntity attachments are tracked, and index records the item's position in
            // the row.
            if (offer != null && offer is OfferEntity) {
                StandardAnalytics.trackWithDefaults(
                    instance = StandardAnalytics.getInstance(),
                    key = index,
                    operation = OperationAnalyticsID.HomeCasaGhostTileBannerView.value,
                    model = offer,
                    campaignId = translations.translate(quickActionItem.title, null)
                )
            }

            QuickLinkButtonWithBorderNitro7(
                quickLinkIcon = quickActionItem.icon,
                quickLinkName = text,
                isIconOnRightSide = isIconOnRightSide,
                textStyle = Typography.captionLarge,
                quickLinkColor = ThemeColor.From(if (index == 0) Color.White else Color(0xFFE8F2FF))
            ) {
                onFeedBack?.invoke(quickActionItem.attachment, OutcomeType.CLICKED)
                val analyticsId = OperationAnalyticsID.HomeCasaGhostTileBannerCTA.value
                // The message is set only when the placement matches one decrypted value, and is
                // built from two more decrypted parts followed by the translated title. Otherwise
                // it is null, which clears any message the item already had.
                val quickActionItemUpdated: PortfolioBanner = quickActionItem
                    .copy(
                        message = if (quickActionItem.resolvePlacement() == StringDecryptor.decrypt(7591)) StringDecryptor.decrypt(7592) + StringDecryptor.decrypt(7593) + text else null,
                    )
                onQuickActionClicked(analyticsId, quickActionItemUpdated)
            }

            // Runs on every composition of the item, after its button is emitted.
            onFeedBack?.invoke(quickActionItem.attachment, OutcomeType.IMPRESSION)

            // Adds a 10 dp gap after every item, including the last.
            Spacer(modifier = Modifier.width(10.dp))
        }
    }
}
