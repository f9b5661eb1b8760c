/*
 * Renders a selectable list of payee cards in Jetpack Compose, where each card's icon, title and
 * subtitle are drawn by slot lambdas the caller supplies. PayeesElement wraps a LazyColumn and
 * passes everything to the payeeItems extension, which emits one PayeeElement per payee and can
 * also be called from another screen's lazy list. PayeeElement uses the payee's isActive() result
 * to choose between a clickable, highlightable card with an optional detail arrow and a card
 * showing a status badge. The remaining composables are ready-made slot contents, such as the name
 * initial, titles and subtitles, plus an add-payee button topped by a divider.
 */
package com.sc.feature_payments.dashboard.ui.my_payee

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import androidx.compose.ui.text.font.FontWeight

import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_payments.common.ui.IconWrapper
import com.sc.feature_payments.ui.pay_and_transfer.data.PayeeStatus
import com.sc.ui.proton.button.ProtonButton
import com.sc.ui.proton.tile.cornerRadius as TileCornerRadius
import com.sc.ui_utils.extensions.testTagAndContentDescription
import com.sc.ui_components.divdier.VerticalDivider

import eqwhbtf.an_2

import payee3.Payee
import payee3.BillerPayeeItem
import payee3.PayNowPayee

import app.theme.ThemeColor
import app.theme3.Typography
import com.sc.core_config.LocalStringResolver

/**
 * The list keeps no selection state of its own: the predicate and callbacks pass unchanged to
 * payeeItems, so the caller decides which payee is selected. The title slot defaults to the
 * payee's name, greyed when the payee is inactive.
 */
@NoCoverageGenerated
@Composable
fun <T : Payee> PayeesElement(
    modifier: Modifier = Modifier,
    payeeItems: List<T>,
    isSelected: (T) -> Boolean,
    onClick: (T) -> Unit,
    onDetailButtonClick: ((T) -> Unit)? = null,
    iconElement: @Composable RowScope.(item: T) -> Unit,
    titleElement: @Composable ColumnScope.(item: T) -> Unit = { CommonPayeeItemTitleElement(it) },
    subTitleElement: @Composable ColumnScope.(item: T) -> Unit,
) {
    // The horizontal padding wraps the whole lazy list, so every card shares the same 15 dp side
    // inset.
    LazyColumn(
        modifier = modifier
            .testTagAndContentDescription(an_2.a(41123))
            .padding(horizontal = 15.dp)
    ) {
        payeeItems(
            payeeItems = payeeItems,
            isSelected = isSelected,
            onClick = onClick,
            onDetailButtonClick = onDetailButtonClick,
            iconElement = iconElement,
            titleElement = titleElement,
            subTitleElement = subTitleElement
        )
    }
}

/**
 * Unlike PayeesElement, this has no default for the title slot or the detail callback, so callers
 * must pass both, even if the callback is null.
 */
fun <T : Payee> LazyListScope.payeeItems(
    payeeItems: List<T>,
    itemModifier: Modifier = Modifier,
    isSelected: (T) -> Boolean,
    onClick: (T) -> Unit,
    onDetailButtonClick: ((T) -> Unit)?,
    iconElement: @Composable RowScope.(item: T) -> Unit,
    titleElement: @Composable ColumnScope.(item: T) -> Unit,
    subTitleElement: @Composable ColumnScope.(item: T) -> Unit,
) {
    // No key is passed to items, so items are identified by position. Each card is at least 56 dp
    // tall with a 10 dp gap below it, and itemModifier is chained last through then, so the
    // caller's modifiers apply inside that fixed spacing.
    items(payeeItems) { payeeItem ->
        PayeeElement(
            modifier = Modifier
                .testTagAndContentDescription(an_2.a(6881))
                .heightIn(min = 56.dp)
                .padding(bottom = 10.dp)
                .then(itemModifier),
            payeeItem = payeeItem,
            isSelected = isSelected,
            onClick = onClick,
            onDetailButtonClick = onDetailButtonClick,
            iconElement = iconElement,
            titleElement = titleElement,
            subTitleElement = subTitleElement
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@NoCoverageGenerated
@Composable
fun <T : Payee> PayeeElement(
    modifier: Modifier,
    payeeItem: T,
    isSelected: (T) -> Boolean,
    onClick: (T) -> Unit,
    onDetailButtonClick: ((T) -> Unit)? = null,
    iconElement: @Composable RowScope.(item: T) -> Unit,
    titleElement: @Composable ColumnScope.(item: T) -> Unit = { CommonPayeeItemTitleElement(it) },
    subTitleElement: @Composable ColumnScope.(item: T) -> Unit
) {
    // This one flag decides three things below: whether taps reach onClick, whether the selected
    // border can appear, and whether the trailing area holds the detail arrow or a status badge.
    val isActive = payeeItem.isActive
    val whiteLabel = ThemeColor.ResourceColor.WhiteRes.composeColor()
    val blackLabel = ThemeColor.ResourceColor.BlackRes.composeColor()
    // The highlight needs both selection and an active payee, so a selected but inactive payee
    // keeps the plain border. Both borders are 1 dp wide, so the card does not change size when
    // selection changes.
    val border =
        if (isSelected(payeeItem) && isActive) BorderStroke(1.dp, ThemeColor.ResourceColor.ThemeLightBlueRes.composeColor())
        else BorderStroke(1.dp, ThemeColor.ResourceColor.WhiteLightestRes.composeColor())
    // The card still takes clicks for inactive payees, but this lambda ignores them, so onClick
    // only ever receives active items.
    Card(
        onClick = { if (isActive) onClick(payeeItem) },
        modifier = modifier,
        shape = RoundedCornerShape(9.dp),
        backgroundColor = whiteLabel,
        contentColor = blackLabel,
        border = border,
        elevation = 0.dp
    ) {
        // The minimum intrinsic height bounds this column by its content, so children in the row
        // that fill their height cannot grow past the tallest slot.
        Column(modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                iconElement(payeeItem)
                // The weighted column takes whatever width the icon and trailing controls leave,
                // so a long title is cut to one line with an ellipsis by the default title element
                // and does not push the arrow off the card.
                Column(modifier = Modifier.weight(1f)) {
                    titleElement(payeeItem)
                    subTitleElement(payeeItem)
                }
                if (isActive) {
                    // The favourite state is read here but nothing is shown for it
                    payeeItem.isFavourite
                    // When onDetailButtonClick is null, an active card ends after the text column
                    // with no divider and no arrow. Otherwise the arrow passes this card's own
                    // payee to the callback.
                    onDetailButtonClick?.let {
                        VerticalDivider(modifier = Modifier.padding(top = 1.dp))
                        DetailButton(
                            modifier = Modifier.testTagAndContentDescription(an_2.a(14984)),
                            onClick = { onDetailButtonClick(payeeItem) })
                    }
                } else {
                    // Only PENDING_ACTIVATION has its own label. Every other inactive status
                    // shares a single fallback label, and both are looked up through the string
                    // resolver provided to the composition, with no arguments.
                    val statusString =
                        if (payeeItem.status == PayeeStatus.PENDING_ACTIVATION) LocalStringResolver.current.resolve(
                            an_2.a(14985), null
                        ) else LocalStringResolver.current.resolve(an_2.a(14986), null)
                    PayeeStatusElement(
                        modifier = Modifier.testTagAndContentDescription(an_2.a(14987)),
                        text = statusString
                    )
                }
            }
        }
    }
}

@Composable
fun DetailButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The padding comes before the size, so the 24 dp applies to the inner area and the button
    // takes 16 + 24 + 12 = 52 dp of width.
    IconButton(
        onClick = onClick,
        modifier = modifier
            .padding(start = 16.dp, end = 12.dp)
            .size(24.dp)
    ) {
        Icon(imageVector = Icons.Filled.KeyboardArrowRight, contentDescription = null)
    }
}

@Composable
fun PayeeStatusElement(modifier: Modifier, text: String) {
    // The horizontal padding sits outside the border and the text's 10 dp padding sits inside it,
    // so the badge keeps a gap on each side from its neighbours.
    Box(
        modifier = modifier
            .padding(horizontal = 8.dp)
            .border(
                1.dp,
                ThemeColor.ResourceColor.ThemeLightGreyLightestRes.composeColor(),
                RoundedCornerShape(TileCornerRadius)
            )
    ) {
        Text(
            text = text,
            style = Typography.bodySmall,
            color = ThemeColor.ResourceColor.ThemeLightGreyRes.composeColor(),
            modifier = Modifier.padding(10.dp)
        )
    }
}

@NoCoverageGenerated
@Composable
fun PayeeNameIcon(
    modifier: Modifier = Modifier,
    payeeName: String,
) {
    IconWrapper(modifier = modifier) {
        // Calling first() on an empty name would throw, so an empty name leaves the wrapper blank.
        // Otherwise only the first character is shown, uppercased, so "bank" shows "B".
        if (payeeName.isNotEmpty()) {
            Text(
                text = payeeName.first().uppercase(),
                color = ThemeColor.ResourceColor.BlackRes.composeColor(),
                style = Typography.labelSmall,
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
                textAlign = TextAlign.Center
            )
        }
    }
}

@NoCoverageGenerated
@Composable
fun CommonPayeeItemTitleElement(payeeItem: Payee) {
    // Passes on the name and the active flag, which makes this the default title slot that greys
    // out inactive payees.
    CommonPayeeItemTitleElement(payeeItem.name, payeeItem.isActive)
}

@NoCoverageGenerated
@Composable
fun CommonBillerSubTitleElement(
    modifier: Modifier = Modifier,
    payeeItem: BillerPayeeItem,
    title: String = payeeItem.number
) {
    // The colour depends on status being exactly ACTIVE rather than on isActive(). The text is
    // the given title, which defaults to the payee's number.
    Text(
        text = title,
        style = Typography.bodySmall.copy(fontSize = 13.sp),
        color = if (payeeItem.status == PayeeStatus.ACTIVE) ThemeColor.ResourceColor.ThemeLightGreyRes.composeColor()
        else ThemeColor.ResourceColor.ThemeLightGreyLightestRes.composeColor(),
        textAlign = TextAlign.Start,
        modifier = modifier
    )
}

@NoCoverageGenerated
@Composable
fun CommonPayeeItemTitleElement(title: String, isActive: Boolean) {
    // The title is limited to a single line with an ellipsis. It is black for active payees and
    // light grey otherwise.
    Text(
        text = title,
        style = Typography.bodyMediumMuted.copy(fontSize = 16.sp, fontWeight = FontWeight.W600, lineHeight = 21.28.sp),
        modifier = Modifier.padding(top = 10.dp, bottom = 2.dp),
        color = if (isActive) ThemeColor.ResourceColor.BlackRes.composeColor()
        else ThemeColor.ResourceColor.ThemeLightGreyRes.composeColor(),
        textAlign = TextAlign.Start,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

@Composable
fun PayNowSubTitleElement(
    modifier: Modifier = Modifier,
    payeeItem: PayNowPayee,
) {
    // The label for the proxy type comes from the type's own translation key, so each proxy kind
    // gets its own localized name.
    val type = LocalStringResolver.current.resolve(payeeItem.proxyType.translationKey1, null)
    // The label, a fixed separator and the number are joined, then trim() removes any leading or
    // trailing whitespace that is left when a part is blank.
    val text = (type + an_2.a(41110) + payeeItem.number).trim()
    Text(
        text = text,
        style = Typography.bodySmall,
        color = if (payeeItem.isActive) ThemeColor.ResourceColor.ThemeGreyRes.composeColor()
        else ThemeColor.ResourceColor.ThemeLightGreyLightestRes.composeColor(),
        textAlign = TextAlign.Start,
        modifier = modifier
    )
}

/**
 * The default text is looked up when the button is composed, so it reads the string resolver
 * provided to the composition at that point.
 */
@NoCoverageGenerated
@Composable
fun AddPayeeButton(
    modifier: Modifier = Modifier,
    text: String = LocalStringResolver.current.resolve(an_2.a(41104), null),
    onClick: () -> Unit,
) {
    Column {
        Divider(color = ThemeColor.ResourceColor.WhiteLighterRes.composeColor())
        // The caller's modifier comes first, then the test tag, full width, white background and
        // padding are added to it. Because the background comes before the padding, the white fill
        // also covers the padded area. The PaddingValues argument is passed third, by position.
        ProtonButton(
            onClick,
            modifier
                .testTagAndContentDescription(an_2.a(41105))
                .fillMaxWidth()
                .background(ThemeColor.ResourceColor.WhiteRes.composeColor())
                .padding(start = 22.dp, top = 16.dp, end = 22.dp, bottom = 23.dp),
            PaddingValues(top = 5.dp, bottom = 7.dp)
        ) {
            Text(
                text = text,
                style = Typography.labelSmall
            )
        }
    }
}
