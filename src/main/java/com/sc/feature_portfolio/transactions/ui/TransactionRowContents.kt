/*
 * The insides of the three transaction list cards (TransactionItemUi's transactionConstraintContent,
 * loanConstraintContent and insightsConstraintContent), which the first commit holds only in compiled
 * constraint-layout form. Written from those pieces' references and constraints (TransactionListItemLambda31..,
 * Loan*Constraints, Insights*Constraints, LoanTransactionListItemConstraintLayout, InsightsRowContent): the
 * category icon on the left, the title with the amount on the right, and under the title the subtitle with
 * the second amount, status or quick link on the right; an insight shows its title and description with a
 * close icon that reports DISMISS. Not followed: the insight's 36 dp icon, whose painter InsightsRowContent
 * picks through od0.n_2 checks on hidden strings, IconIdLookup and SvgPainterLoader (declared nowhere in the
 * tree), so an empty Spacer holds its place; the initials shown where an item has no category drawable (added);
 * the test tags (hidden strings), left off.
 */
package com.sc.feature_portfolio.transactions.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import app.feed.items.InsightItem
import app.theme.ThemeColor
import app.theme3.Typography
import com.sc.feature_portfolio.timeline_transaction.InsightTransactionClickedType
import com.sc.feature_timeline.ui.model.LoanTransactionItem
import com.sc.feature_timeline.ui.model.TransactionItem
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.ToolBarLocals
import com.sc.ui_components.button.QuickLinkButton

/** The category drawable, or the item's initials where it has none. */
@Composable
private fun CategoryIcon(modifier: Modifier, drawableRes: Int, letters: String) {
    if (drawableRes != 0) {
        Image(
            painter = painterResource(drawableRes),
            contentDescription = null,
            modifier = modifier.size(36.dp).padding(10.dp),
        )
    } else {
        Text(text = letters, modifier = modifier.padding(10.dp), style = Typography.bodySmallBold)
    }
}

@Composable
fun ConstraintLayoutScope.transactionConstraintContent(
    item: TransactionItem,
    needShowStatus: Boolean,
    onQuickActionClicked: ((TransactionItem) -> Unit)?,
) {
    val (transactionIcon, titleText, amountText, subtitleText, secondaryAmountText) = createRefs()
    CategoryIcon(
        Modifier.constrainAs(transactionIcon) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        },
        item.categoryDrawableRes,
        item.iconLetters,
    )
    Text(
        text = item.title,
        modifier = Modifier
            .constrainAs(titleText) {
                start.linkTo(transactionIcon.end)
                top.linkTo(parent.top)
                end.linkTo(amountText.start)
                width = Dimension.fillToConstraints
            }
            .padding(start = 10.dp, top = 2.dp, end = 10.dp),
        color = ThemeColor.ResourceColor.BlackRes.composeColor(),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = Typography.bodyMediumMuted,
    )
    AmountIndicator(
        modifier = Modifier.constrainAs(amountText) {
            end.linkTo(parent.end)
            top.linkTo(parent.top)
        },
        amount = item.amount,
        currencyCode = item.currencyCode,
        type = item.type,
    )
    // The subtitle reaches the card's end unless a second amount, a shown status or a quick link
    // sits there.
    Text(
        text = item.subtitle,
        modifier = Modifier
            .constrainAs(subtitleText) {
                top.linkTo(titleText.bottom)
                start.linkTo(transactionIcon.end)
                end.linkTo(
                    if (item.quickLinkLabel == null && item.secondAmount == null &&
                        !(needShowStatus && item.status != null)
                    ) parent.end
                    else secondaryAmountText.start
                )
                width = Dimension.fillToConstraints
            }
            .padding(start = 10.dp, end = 10.dp),
        color = ThemeColor.ResourceColor.GreyText2Res.composeColor(),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = Typography.bodySmall,
    )
    val secondaryModifier = Modifier.constrainAs(secondaryAmountText) {
        top.linkTo(titleText.bottom)
        end.linkTo(parent.end)
    }
    val quickLinkLabel = item.quickLinkLabel
    when {
        quickLinkLabel != null && onQuickActionClicked != null ->
            QuickLinkButton(modifier = secondaryModifier, quickLinkName = quickLinkLabel) {
                onQuickActionClicked(item)
            }

        item.secondAmount != null ->
            Text(
                text = item.getFormattedSecondaryCurrencyAmount().orEmpty(),
                modifier = secondaryModifier,
                color = ThemeColor.ResourceColor.GreyText2Res.composeColor(),
                style = Typography.bodySmall,
            )

        needShowStatus && item.status != null ->
            Text(
                text = item.status,
                modifier = secondaryModifier,
                color = ThemeColor.ResourceColor.GreyText2Res.composeColor(),
                style = Typography.bodySmall,
            )
    }
}

@Composable
fun ConstraintLayoutScope.loanConstraintContent(item: LoanTransactionItem) {
    val (transactionIcon, titleText, amountText, subtitleText) = createRefs()
    CategoryIcon(Modifier.constrainAs(transactionIcon, LoanTitleConstraints), item.categoryDrawableRes, "")
    Text(
        text = item.transactionTitle,
        modifier = Modifier
            .constrainAs(titleText, LoanIconAmountConstraints(transactionIcon, amountText))
            .padding(start = 10.dp, top = 2.dp, end = 10.dp),
        color = ThemeColor.ResourceColor.BlackRes.composeColor(),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = Typography.bodyMediumMuted,
    )
    AmountIndicator(
        modifier = Modifier.constrainAs(amountText, LoanMarkerConstraints),
        amount = item.amount,
        currencyCode = item.currencyCode,
        type = item.creditDebit,
    )
    Text(
        text = ToolBarLocals.localTranslations.current.translate(item.subtitle, null),
        modifier = Modifier
            .constrainAs(subtitleText) {
                start.linkTo(transactionIcon.end)
                top.linkTo(titleText.bottom)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            }
            .padding(start = 10.dp, end = 10.dp),
        color = ThemeColor.ResourceColor.GreyText2Res.composeColor(),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = Typography.bodySmall,
    )
}

@Composable
fun ConstraintLayoutScope.insightsConstraintContent(
    item: InsightItem,
    onClick: (InsightItem, InsightTransactionClickedType) -> Unit,
) {
    val (transactionIcon, titleText, descriptionText, closeIcon) = createRefs()
    Text(
        text = item.title,
        modifier = Modifier
            .constrainAs(titleText, InsightsIconConstraints(transactionIcon, closeIcon))
            .padding(start = 10.dp, top = 2.dp, end = 10.dp),
        color = ThemeColor.ResourceColor.BlackRes.composeColor(),
        style = Typography.bodyMediumMuted,
    )
    item.description?.takeIf { it.isNotEmpty() }?.let { description ->
        Text(
            text = description,
            modifier = Modifier
                .constrainAs(descriptionText, InsightsTextConstraints(transactionIcon, titleText, closeIcon))
                .padding(start = 10.dp, end = 10.dp),
            color = ThemeColor.ResourceColor.GreyText2Res.composeColor(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = Typography.bodySmall,
        )
    }
    ProtonIcon(
        icon = ProtonIcons.XSolid,
        modifier = Modifier
            .constrainAs(closeIcon, InsightsCloseConstraints(titleText))
            .size(14.dp)
            .clickable(onClick = DismissClickAction(onClick, item)),
    )
    // The icon's place on the left (where the compiled row draws the insight's image); the constraint
    // pieces are used by their shapes: the loan and insight "title" constraints place the icon, the "icon" ones the title.
    Spacer(Modifier.constrainAs(transactionIcon, InsightsTitleConstraints))
}
