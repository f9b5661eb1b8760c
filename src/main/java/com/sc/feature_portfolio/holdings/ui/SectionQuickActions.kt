/*
 * Renders a portfolio section card that holds up to two quick-action buttons built from
 * PortfolioBanner values, and maps QuickLinkEntity into PortfolioBanner. SectionQuickActions draws
 * the bordered card and, when expanded, sends banner-view analytics for offer attachments. It then
 * hands layout to QuickActions, which picks one text style from both title lengths. QuickActions
 * renders each slot as a shimmer, an empty box, nothing, or a QuickLinkButton. A button click
 * calls onQuickActionClicked and then reports CLICKED through onFeedBack, and every composition of
 * a button reports IMPRESSION.
 */
package com.sc.feature_portfolio.holdings.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.sc.analytics.StandardAnalytics
import com.sc.core_model.entities.OfferEntity
import com.sc.core_model.entities.OutcomeType
import com.sc.core_model.entities.QuickLinkEntity
import com.sc.ui_components.compose.LocalTranslations
import com.sc.ui_components.button.QuickLinkButton
import com.sc.ui_components.shimmer.ComposeShimmer
import app.theme.ThemeColor
import app.theme3.Typography
import unnamed.OperationAnalyticsID
import app.icons2.ProtonIconLookup
import strings.StringLookup

/**
 * A Row composable that displays up to two quick action buttons.
 * A shimmer placeholder is shown for [PortfolioBanner.defaultBanner]; the first slot
 * shows an empty placeholder for [PortfolioBanner.alternateBanner].
 *
 * @param modifier Modifier for the Row layout.
 * @param firstQuickAction The first quick action to display on the left.
 * @param secondQuickAction The second quick action to display on the right.
 * @param isIconOnRightSide Specifies icon placement within the button.
 * @param leftRightSpaceRatio When zero, only the second button takes weight 1. Otherwise the first
 * button takes weight 1 and, if positive, the second button takes this value as its weight.
 * @param onFeedBack Callback for feedback events.
 * @param onQuickActionClicked Lambda to be invoked when a button is clicked.
 */
@Composable
fun QuickActions(
    modifier: Modifier = Modifier,
    firstQuickAction: PortfolioBanner?,
    secondQuickAction: PortfolioBanner?,
    isIconOnRightSide: Boolean,
    leftRightSpaceRatio: Float = 1.2f,
    onFeedBack: ((Any?, OutcomeType) -> Unit)? = null,
    onQuickActionClicked: (PortfolioBanner) -> Unit,
) {
    // Both titles are translated before anything is laid out, so their lengths can choose a single
    // text style that both buttons share.
    val translations = LocalTranslations.current

    // A null slot gives a null title, which the length check below counts as 0.
    val firstTitle = firstQuickAction?.let { translations.translate(it.title, null) }
    val secondTitle = secondQuickAction?.let { translations.translate(it.title, null) }

    // Long titles drop the extra letter spacing
    val textStyle =
        if (
            (firstTitle?.length ?: 0) <= 18 && (secondTitle?.length ?: 0) <= 18
        )
            // For example, titles of 12 and 18 characters keep captionSpaced, but a 19-character
            // title in either slot switches both buttons to unspecified spacing.
            Typography.captionSpaced
        else Typography.captionSpaced.copy(letterSpacing = TextUnit.Unspecified)

    // The caller's modifier is applied before fillMaxWidth, so SectionQuickActions' padding sits
    // outside the full-width row.
    Row(modifier = modifier
    .fillMaxWidth()) {

        // First QuickLinkButton
        when (firstQuickAction) {
            // The when matches the slot by equality; defaultBanner shows a 20dp-high four-item
            // shimmer weighted 1 without fill.
            PortfolioBanner.defaultBanner -> Box(
                modifier = Modifier
                    .weight(1f, fill = false)
                    .height(20.dp),
            ) {
                ComposeShimmer(shimmerItems = 4)
            }
            // Only the first slot treats alternateBanner as an empty placeholder; in the second
            // slot it falls to else and renders a real button.
            PortfolioBanner.alternateBanner -> Box(
                modifier = Modifier
                    .weight(1f, fill = false)
                    .height(20.dp),
            ) {}
            // A null slot emits nothing, so the row holds only the other slot's content.
            null -> {}

            else -> {
                // With a ratio of 0 the first button keeps its natural width, and the second
                // button takes weight 1 instead.
                val buttonModifier =
                    if (leftRightSpaceRatio == 0f) Modifier else Modifier.weight(1f, fill = false)
                // The click handler calls onQuickActionClicked before sending CLICKED feedback
                // with the banner's attachment.
                QuickLinkButton(
                    modifier = buttonModifier.testTag(StringLookup.get(10584)),
                    quickLinkIcon = firstQuickAction.icon,
                    quickLinkName = translations.translate(firstQuickAction.title, null),
                    isIconOnRightSide = isIconOnRightSide,
                    textStyle = textStyle,
                    onClicked = {
                        if (firstQuickAction != PortfolioBanner.defaultBanner) {
                            onQuickActionClicked(firstQuickAction)
                            onFeedBack?.invoke(
                                firstQuickAction.attachment,
                                OutcomeType.CLICKED
                            )
                        }
                    },
                )
                // This call runs during composition, so IMPRESSION is sent every time this branch
                // composes, not once per display.
                onFeedBack?.invoke(
                    firstQuickAction.attachment,
                    OutcomeType.IMPRESSION
                )
            }
        }



        // Second QuickLinkButton
        when (secondQuickAction) {
            // The second slot uses the same shimmer placeholder as the first.
            PortfolioBanner.defaultBanner -> Box(
                modifier = Modifier
                    .weight(1f, fill = false)
                    .height(20.dp),
            ) {
                ComposeShimmer(shimmerItems = 4)
            }
            // With no second action only the first slot is drawn.
            null -> {}

            else -> {
                // With the default 1.2, the weights are 1 and 1.2, so the buttons may grow to
                // about 45% and 55% of the row. A negative ratio leaves the second button
                // unweighted.
                val buttonModifier = when {
                    leftRightSpaceRatio == 0f -> Modifier.weight(1f, fill = false)
                    leftRightSpaceRatio > 0f -> Modifier.weight(leftRightSpaceRatio, fill = false)
                    else -> Modifier

                }
                // Arrangement.End pushes the second button's content to the right edge of its
                // space.
                QuickLinkButton(
                    modifier = buttonModifier.testTag(StringLookup.get(10585)),
                    horizontalArrangement = Arrangement.End,
                    quickLinkIcon = secondQuickAction.icon,
                    quickLinkName = translations.translate(secondQuickAction.title, null),
                    isIconOnRightSide = isIconOnRightSide,
                    textStyle = textStyle,
                    onClicked = {
                        if (secondQuickAction != PortfolioBanner.defaultBanner) {
                            // The click reaches the caller first, then feedback is reported as
                            // CLICKED.
                            onQuickActionClicked(secondQuickAction)
                            onFeedBack?.invoke(
                                secondQuickAction.attachment,
                                OutcomeType.CLICKED
                            )
                        }
                    },
                )
                // Like the first slot, the impression is reported on each composition of this
                // branch.
                onFeedBack?.invoke(
                    secondQuickAction.attachment,
                    OutcomeType.IMPRESSION
                )
            }
        }
    }
}

@Composable
fun SectionQuickActions(
    isExpandedState: Boolean = false,
    firstQuickAction: PortfolioBanner? = null,
    secondQuickAction: PortfolioBanner? = null,
    isIconOnRightSide: Boolean = true,
    leftRightSpaceRatio: Float = 1.2f,
    onFeedBack: ((Any?, OutcomeType) -> Unit)? = null,
    onQuickActionClicked: (PortfolioBanner) -> Unit
) {
    // The card is tagged for tests with a looked-up string.
    val modifier = Modifier
        .fillMaxWidth()
        .testTag(StringLookup.get(10587))

    // Flat card with a 1dp themed border, 6dp corners and zero elevation.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(6.dp),
        backgroundColor = ThemeColor.ResourceColor.WhiteLighterRes.composeColor(),
        border = BorderStroke(1.dp, ThemeColor.ResourceColor.GreyBorderRes.composeColor()),
        elevation = 0.dp,
    ) {
        // Banner-view tracking runs only while expanded and only for attachments that are
        // OfferEntity; any other attachment is skipped. Because it sits in composition, it repeats
        // on recomposition.
        if (isExpandedState) {
            firstQuickAction?.let { quickAction ->
                (quickAction.attachment as? OfferEntity)?.let {
                    // Sends the offer and its untranslated title under the HomeBannerView id
                    // through the shared analytics instance.
                    StandardAnalytics.trackWithDefaults(
                        StandardAnalytics.getInstance(),
                        0,
                        OperationAnalyticsID.HomeBannerView.value,
                        it,
                        quickAction.title
                    )
                }
            }
            // Same tracking for the second slot, independent of whether the first slot had an
            // offer.
            secondQuickAction?.let { qucikAction ->
                (qucikAction.attachment as? OfferEntity)?.let {
                    StandardAnalytics.trackWithDefaults(
                        StandardAnalytics.getInstance(),
                        0,
                        OperationAnalyticsID.HomeBannerView.value,
                        it,
                        qucikAction.title
                    )
                }
            }

        }

        // The 10dp padding becomes the inner margin between the card edge and the buttons.
        QuickActions(
            modifier = Modifier.padding(10.dp),
            firstQuickAction = firstQuickAction,
            secondQuickAction = secondQuickAction,
            isIconOnRightSide = isIconOnRightSide,
            leftRightSpaceRatio = leftRightSpaceRatio,
            onFeedBack = onFeedBack,
            onQuickActionClicked = onQuickActionClicked
        )
    }
    // The spacer is emitted after the card in the caller's layout, outside the card's border.
    Spacer(modifier = Modifier.height(10.dp))
}


/**
 * Copies link, label, feedback entity, isFromPega and tagging label across directly. Only the icon
 * name is resolved.
 */
fun QuickLinkEntity.toQuickAction(): PortfolioBanner {
    // A null icon name falls back to a default name from StringLookup before the icon is resolved.
    val icon =  ProtonIconLookup.getIconByName(this.icon ?: StringLookup.get(10589))
    return PortfolioBanner(
        icon = icon,
        message = this.link,
        title = this.label,
        attachment = this.feedbackEntity,
        dismissible = this.isFromPega,
        tag = this.setTaggingLabel
    )
}
