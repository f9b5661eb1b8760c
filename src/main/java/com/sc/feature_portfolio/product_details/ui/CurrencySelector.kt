/*
 * Draws a vertical list of currency cards and a header row with an add-currency action, using
 * Jetpack Compose. CurrencySelector builds one fixed-size card per item and sends taps to one of
 * two callbacks, based on the currently selected code and each item's isSelectable flag. The two
 * private border modifiers style those cards. MultiCurrencyLabel is separate from the list: it
 * picks a translated heading from productCode and hosts an info icon and a quick-link button. No
 * state is held here, so the caller must pass a new selectedCurrencyCode for the highlight to
 * move.
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import app.theme.ThemeColor
import app.theme3.Typography

import com.sc.ui.proton.R
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.ToolBarLocals
import com.sc.ui_components.button.QuickLinkButton
import com.sc.ui_resources.FlagIcon
import com.sc.ui_utils.extensions.testTagAndContentDescription
import com.sc.ui_utils.extensions.thenIf

import currency.CurrencyItem

import strings.StringLookup

/**
 * Stateless list: a selection only shows once the caller recomposes with the new
 * selectedCurrencyCode. Until then, every card keeps its old look.
 */
@Composable
fun CurrencySelector(
    modifier: Modifier = Modifier,
    items: List<CurrencyItem>?,
    selectedCurrencyCode: String? = null,
    onActivateLinkClicked: (currencyCode: String) -> Unit = {},
    onCurrencySelected: (currencyCode: String) -> Unit,
) {
    // A null list draws nothing at all. An empty list still places an empty LazyColumn that
    // carries the given modifier.
    items?.let {
        LazyColumn(
            modifier = modifier,
        ) {
            // Items are looked up by index with no key, so each row's identity follows its
            // position in the list.
            items(it.size) { idx ->
                val item = it[idx]
                // Every card has the same fixed 120 by 60 dp size. The 5 dp horizontal padding is
                // applied before the clip, so it stays outside the rounded corners.
                Surface(
                    modifier = Modifier
                        .padding(horizontal = 5.dp)
                        .size(120.dp, 60.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .testTagAndContentDescription(StringLookup.lookup(17109)),
                ) {
                    // Both borders use the same 1 dp width and 6 dp shape. The highlight is only
                    // added to the chain when the codes match.
                    Column(
                        modifier = Modifier
                            // The selected card gets an extra highlighted border.
                            .thenIf(Modifier.selectedCurrencyBorder()) { selectedCurrencyCode == item.currencyCode }
                            .currencyBorder()
                            .padding(8.dp)
                            .clickable {
                                // Order matters here. The selected check comes first, so tapping
                                // the already-selected card does nothing, even if that item is not
                                // selectable.
                                when {
                                    item.currencyCode == selectedCurrencyCode -> Unit
                                    // Example: with "X" selected, tapping a selectable "Y" card
                                    // calls onCurrencySelected("Y"), while a non-selectable "Y"
                                    // card calls onActivateLinkClicked("Y").
                                    item.isSelectable -> onCurrencySelected(item.currencyCode)
                                    else -> onActivateLinkClicked(item.currencyCode)
                                }
                            },
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Row(
                            verticalAlignment = Alignment.Top,
                        ) {
                            // If fromCode returns null or has no drawable, both the flag and its
                            // spacer are skipped, so the code text starts at the left edge.
                            FlagIcon.fromCode(item.countryCode)?.drawableId?.let {
                                Image(
                                    painter = painterResource(id = it),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(16.dp)
                                        .clip(RoundedCornerShape(4.dp)),
                                )
                                Spacer(Modifier.width(5.dp))
                            }

                            Text(
                                text = item.currencyCode,
                                style = Typography.bodySmall.copy(color = ThemeColor.ResourceColor.CurrencyNameRes.composeColor()),
                            )
                        }

                        // A fixed 5 dp gap between the code row and the body text.
                        Spacer(Modifier.size(5.dp))
                        // Selectable cards show the item's own text. All other cards show a
                        // translated activation prompt instead.
                        if (item.isSelectable) {
                            Text(
                                text = item.text,
                                style = Typography.bodyLargeRelaxed,
                            )
                        }else{
                            // This text has its own click handler. It calls onActivateLinkClicked
                            // even when the card itself is the selected one, where a tap on the
                            // card would do nothing.
                            Text(
                                text = ToolBarLocals.LocalTranslations.current.translate(StringLookup.lookup(37685), null),
                                modifier = Modifier.clickable {
                                    onActivateLinkClicked(item.currencyCode)
                                },
                                style = Typography.bodyMedium.copy(color = ThemeColor.ResourceColor.ThemeLightBlueRes.composeColor()),
                            )
                        }
                    }

                    when {
                        // The lock badge depends only on isLocked, not on isSelectable. It is
                        // drawn over the card's content inside the Surface.
                        item.isLocked -> {
                            Box {
                                Icon(
                                    painter = painterResource(id = R.drawable.lock_simple),
                                    contentDescription = StringLookup.lookup(37688),
                                    modifier = Modifier
                                        .padding(5.dp)
                                        .size(13.dp)
                                        .testTag(StringLookup.lookup(37686))
                                        .align(Alignment.TopEnd),
                                    tint = ThemeColor.ResourceColor.LoveIconRes.composeColor(),
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * composed lets the theme color be resolved at composition time, so the color follows the current
 * theme.
 */
private fun Modifier.selectedCurrencyBorder() = composed {
    border(
        width = 1.dp,
        color = ThemeColor.ResourceColor.ThemeLightBlueRes.composeColor(),
        shape = RoundedCornerShape(6.dp),
    )
}

/**
 * The default border, applied to every card whether it is selected or not.
 */
private fun Modifier.currencyBorder() = composed {
    border(
        width = 1.dp,
        color = ThemeColor.ResourceColor.WhiteLighterRes.composeColor(),
        shape = RoundedCornerShape(6.dp),
    )
}

/**
 * Header row with a translated label, an optional info icon, and an add-currency button pushed to
 * the far end by SpaceBetween.
 */
@Composable
internal fun MultiCurrencyLabel(
    modifier: Modifier = Modifier,
    renderMca: Boolean = false,
    productCode: String? = StringLookup.lookup(14162),
    onClick: () -> Unit,
    onAddCurrencyClicked: () -> Unit,
    quickActionText: String,
) {
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
        modifier = modifier.fillMaxWidth().padding(horizontal = 15.dp),
    ) {
        Row {
            Text(
                text = when (productCode) {
                    // Only an exact match with this lookup value picks the first label. Any other
                    // code, including null, falls through to the second.
                    StringLookup.lookup(14163) -> ToolBarLocals.LocalTranslations.current.translate(StringLookup.lookup(14164), null)
                    else -> ToolBarLocals.LocalTranslations.current.translate(StringLookup.lookup(14165), null)
                },
                style = Typography.bodySmallBold,
            )

            // The info icon appears only when renderMca is true. Because clickable comes before
            // padding, the 3 dp start padding is part of the tap area.
            if (renderMca) {
                Icon(
                    painter = painterResource(id = R.drawable.info),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable { onClick() }
                        .padding(start = 3.dp)
                        .testTag(StringLookup.lookup(14166)),
                    tint = ThemeColor.ResourceColor.ThemeLightBlueRes.composeColor(),
                )
            }
        }

        // The button is always enabled (QuickLinkButton has no disabled state), so
        // onAddCurrencyClicked is the only gate on adding a currency.
        QuickLinkButton(
            quickLinkIcon = ProtonIcons.PlusCircle,
            quickLinkName = quickActionText,
            onClicked = onAddCurrencyClicked,
        )
    }
}
