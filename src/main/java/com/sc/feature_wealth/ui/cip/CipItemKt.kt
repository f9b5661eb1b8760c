/*
 * Builds the Compose rows for an investment profile tile. The success variant shows a title and a
 * risk outcome line, and the error variant shows a title, a one-line message and a warning icon
 * that opens an info bottom sheet. Both variants hand their content to the generic CipItem row,
 * which puts it in a weighted inner row and can add a report link on the right. The tooltip's
 * visibility is a remembered flag owned by CipUnavailable: the icon sets it true, every dismiss
 * path of CipErrorToolTip sets it false, and the sheet is composed only while the flag holds.
 */
package com.sc.feature_wealth.ui.cip

import app.ui.icons.SemanticsIcons.cipIcon
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import com.sc.core_config.LocalTranslations
import com.sc.core_model.entities.OutcomeEntity
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialog
import app.icons2.IconSizes
import eqwhbtf.an_2
import formatting.formatForDisplay
import ui.cip.CipStatusTile
import app.theme.ThemeColor
import app.theme3.Typography
import unnamed.trackOperationFields
import unnamed.OperationAnalyticsID

/**
 * Both the error and risk variants use this title, so the two tiles share the same color, weight
 * and line height.
 */
@Composable
fun CIPTitle(cipTitleText: String) {
    Text(
        text = cipTitleText,
        modifier = Modifier.testTag(an_2.a(5378)),
        style = Typography.listTitle.copy(
            color = ThemeColor.ResourceColor.BlackRes.composeColor(),
            fontWeight = FontWeight.Bold,
            lineHeight = 17.29.sp
        )
    )
}

/**
 * Passes weight 0.7 instead of the default 0.6. With the report section shown, the content then
 * gets 0.7/(0.7+0.4), about 64%, of the weighted width, against 60% at the default.
 */
@Composable
fun CipErrorItem(
    cipTitleText: String,
    message: String,
    showPortfolioReportSection: Boolean = true,
    tag: String = an_2.a(5381)
) {
    CipItem(
        showPortfolioReportSection = showPortfolioReportSection,
        weight = 0.7f,
        tag = tag,
    )
    {
        CipUnavailable(cipTitleText, message)
    }
}

/**
 * The sheet closes through three paths, tapping the sheet, onDismiss and onClose. Each path clears
 * the shared flag, which removes this composable when the caller recomposes.
 */
@Composable
fun CipErrorToolTip(showTooltipDialog: MutableState<Boolean>) {
    val modifier = Modifier
        .clickable { showTooltipDialog.value = false }
        .testTag(an_2.a(5383))
    ProtonBottomSheetDialog(
        modifier = modifier,
        title = LocalTranslations.current.resolve(an_2.a(5384), null),
        mode = DialogMode.Info,
        onDismiss = { showTooltipDialog.value = false },
        dismissOnBackPress = true,
        dismissOnClickOutside = true,
        onPrimaryButtonClick = { showTooltipDialog.value = false }
    )
}

/**
 * Works out the title and status text from the tile state and outcome, then shows them through
 * RiskInfoSection inside the generic row.
 */
@Composable
fun CipItem(
    riskRatingStatus: CipStatusTile, riskRatingCode: String, showRiskRatingCode: Boolean,
    showPortfolioReportSection: Boolean = true,
    tag: String = an_2.a(5388),
    outcomeEntity: OutcomeEntity,
    clickListener: () -> Unit = {}
) {
    // Only ExpiredTile switches the strings; every other CipStatusTile value takes the non-expired
    // branch.
    val isExpired = riskRatingStatus == CipStatusTile.ExpiredTile
    val cipTitleText = if (isExpired) {
        LocalTranslations.current.resolve(an_2.a(5389), null)
    } else {
        LocalTranslations.current.resolve(an_2.a(5390), null)
    }
    // A non-expired status has two parts. The first is a prefix: the formatted rating plus a
    // suffix, or a fallback string when the rating is empty. For example, a rating of "A" with an
    // empty description yields the formatted "A", then the suffix, then the formatted status.
    val status = if (isExpired)
        LocalTranslations.current.resolve(an_2.a(5391), null)
    else {
        val appendVal = if (outcomeEntity.rating.isNotEmpty()) {
            outcomeEntity.rating.formatForDisplay() + an_2.a(5392)
        } else {
            an_2.a(5393)
        }

        // Rating prefix followed by the description, or the status when there is none
        appendVal + if (outcomeEntity.description.isNotEmpty()) {
            outcomeEntity.description.formatForDisplay()
        } else {
            outcomeEntity.status.formatForDisplay()
        }
    }

    CipItem(
        showPortfolioReportSection = showPortfolioReportSection,
        tag = tag,
        clickListener = clickListener,
    )
    {
        RiskInfoSection(
            cipTitleText = cipTitleText,
            riskRatingStatus = riskRatingStatus,
            riskRatingCode = riskRatingCode,
            showRiskRatingCode = showRiskRatingCode,
            status,
            outComeColor = outcomeEntity.color,
            clickListener = clickListener
        )
    }
}

/**
 * Lays out the shared tile shell: full width, item background, 10 dp padding and the given test
 * tag on the whole row. The caller's content runs in the RowScope of the inner weighted row.
 */
@Composable
fun CipItem(
    showPortfolioReportSection: Boolean,
    weight: Float = 0.6f,
    tag: String,
    clickListener: () -> Unit = {},
    content: @Composable() (RowScope.() -> Unit)
) {
    Row(
        modifier = Modifier
            .background(ThemeColor.ResourceColor.ItemBackgroundRes.composeColor())
            .fillMaxWidth()
            // Clickable without any press indication
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null,
                onClick = { clickListener() }
            )
            .padding(10.dp)
            .testTag(tag),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // fill = true makes the inner row take its full weighted share even when its content is
        // narrower, so the report section stays at the end.
        Row(modifier = Modifier.weight(weight, fill = true), verticalAlignment = Alignment.CenterVertically,)
        {
            content()
        }
        // When this is false, the inner row is the only weighted child and takes all the remaining
        // width, whatever its weight value.
        if (showPortfolioReportSection) {
            PortfolioReportSection()
        }
    }
}

/**
 * Declared on RowScope because it uses Modifier.weight, so it must be called inside a Row, as
 * CipItem does. Its 0.4 weight is balanced against the content weight passed to CipItem.
 */
@Composable
fun RowScope.PortfolioReportSection() {
    // The end padding gives this empty Spacer a 17 dp width, which separates the link from the
    // content.
    Spacer(modifier = Modifier.padding(end = 17.dp))
    Row(
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.padding(end = 4.dp).weight(0.4f, fill = true)
    ) {
        val title = LocalTranslations.current.resolve(an_2.a(5394), null)
        Text(
            text = title,
            color = ThemeColor.ResourceColor.HighlightRes.composeColor(),
            style = Typography.bodySmallBold,
        )
        Spacer(modifier = Modifier.size(5.dp))
        ProtonIcon(
            icon = ProtonIcons.FileText,
            color = ThemeColor.ResourceColor.HighlightRes,
            size = IconSizes.report
        )
    }
}

@Composable
fun CipUnavailable(cipTitleText: String, message: String) {
    // remember keeps the flag across recompositions of this composable. The flag starts false
    // again if CipUnavailable leaves the composition.
    val showTooltipDialog = remember { mutableStateOf(false) }

    CIPTitle(cipTitleText = cipTitleText)
    Spacer(modifier = Modifier.size(5.dp))
    // One line with ellipsis stops a long error message from making the tile taller.
    Text(
        text = message,
        color = ThemeColor.ResourceColor.MessageTextRes.composeColor(),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = Typography.listTitle.copy(lineHeight = 17.29.sp)
    )
    Spacer(modifier = Modifier.size(5.dp))
    val icon = ProtonIcons.WarningCircle
    // The semantics block sets the icon description for accessibility, and the test tag lets UI
    // tests find the icon.
    ProtonIcon(
        icon = icon,
        modifier = Modifier
            .semantics { cipIcon = icon }
            .testTag(an_2.a(5395))
            .clickable {
                // The tap is sent to analytics before the flag is set, so each icon tap is
                // recorded once and the sheet opens on the next recomposition.
                OperationAnalyticsID.InvestmentProfileTooltipCTA.trackOperationFields()
                showTooltipDialog.value = true
            },
        color = ThemeColor.ResourceColor.HighlightRes,
        size = IconSizes.warning
    )
    // Reading the flag here subscribes this composable to it, so changing it from the icon or the
    // sheet composes or removes the sheet.
    if (showTooltipDialog.value) {
        CipErrorToolTip(showTooltipDialog)
    }
}

@Composable
fun RiskInfoSection(
    cipTitleText: String,
    riskRatingStatus: CipStatusTile,
    riskRatingCode: String,
    showRiskRatingCode: Boolean,
    outcomeStatus: String,
    outComeColor: String = an_2.a(5396),
    clickListener: () -> Unit = {}
) {
    // The title and status sit in their own clickable row, which also calls clickListener when
    // tapped.
    Row(
        modifier = Modifier.clickable(onClick = clickListener)
    ) {
        CIPTitle(cipTitleText = cipTitleText)
        Spacer(modifier = Modifier.size(5.dp))
        Row(
            Modifier.weight(1.0f, fill = true),
            horizontalArrangement = if (riskRatingStatus == CipStatusTile.ExpiredTile) Arrangement.End else Arrangement.Start
        ) {
            Text(
                text = outcomeStatus,
                color = ThemeColor.ResourceColor.MessageTextRes.composeColor(),
                overflow = TextOverflow.Ellipsis,
                style = Typography.listTitle.copy(lineHeight = 17.29.sp),
            )
        }
    }
}
