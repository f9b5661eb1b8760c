/*
 * Renders the detail view of one transaction history entry as a full-screen popup.
 * TransactionHistoryDetailScreen builds a locale-dependent date string and picks a frequency key
 * from the entry's recurrence checks. It passes both to TransferDetails for the header, then draws
 * the caller's quick actions and TransactionDetails for the summary list and reference ID.
 * TransferDetails uses TransactionIcon for the leading icon and RecurrenceSection when a frequency
 * string is present. A remembered flag, set by the popup's dismiss callback, makes the screen pop
 * the navigation back stack when it next recomposes.
 */
package com.sc.feature_payments.dashboard.ui.transactions

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sc.core_model.entities.DateEntity
import com.sc.core_starter.i18n.Language
import com.sc.core_utils.LocaleConfig
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_payments.common.ui.SummaryItem
import com.sc.feature_payments.common.ui.SummaryItemForRefID
import com.sc.feature_payments.common.ui.SummaryItemForTransferStatus
import com.sc.feature_payments.common.ui.data.ComplexSummary
import com.sc.feature_payments.common.ui.data.SimpleSummary
import com.sc.feature_payments.common.ui.data.StandardSummary
import com.sc.feature_payments.common.ui.data.Summary
import com.sc.feature_payments.domain.entities.Transfer
import com.sc.feature_payments.navigation.LocalNavigator
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.popupscreen.PopupScreen
import com.sc.ui_resources.R
import com.sc.ui_utils.extensions.testTagAndContentDescription
import eqwhbtf.an_2
import app.transfer.detail.TransactionHistory
import app.theme.ThemeColor
import app.icons2.Dimens
import app.theme3.AppTypography
import app.core.locals.CoreConfigLocals
import java.sql.Date
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Shows two equal-width columns side by side: a fixed title over the frequency text, and the
 * next-transaction title over dateTime. The frequency value is passed through resolve again before
 * it is shown, so whatever string arrives here is looked up once more.
 */
@Composable
@NoCoverageGenerated
fun RecurrenceSection(
    nextTransactionTitle: String,
    dateTime: String,
    frequency: String = an_2.a(42629)
) {
    Row(modifier = Modifier.testTagAndContentDescription(an_2.a(42630))) {
        // weight(1f, true) gives each column an equal share of the row, so when the date column is
        // absent this column fills the whole row.
        Column(
            modifier = Modifier.weight(1f, true),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = CoreConfigLocals.current.resolve(an_2.a(42631), null),
                modifier = Modifier.padding(bottom = 4.dp),
                color = ThemeColor.Token.TextSecondary.color(),
                style = AppTypography.pageTitle
            )
            Text(
                text = CoreConfigLocals.current.resolve(frequency, null),
                color = ThemeColor.Token.TextPrimary.color(),
                style = AppTypography.bodySmall
            )
        }
        // An empty dateTime hides the whole second column, including its title, not just the date
        // text.
        if (dateTime.isNotEmpty()) {
            Column(
                modifier = Modifier.weight(1f, true),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = nextTransactionTitle,
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = ThemeColor.Token.TextSecondary.color(),
                    style = AppTypography.pageTitle
                )
                Text(
                    text = dateTime,
                    color = ThemeColor.Token.TextPrimary.color(),
                    style = AppTypography.bodySmall
                )
            }
        }
    }
}

/**
 * Accepts a TransactionHistory with any type argument and reads only its shared fields and
 * predicate methods. The caller's slots are placed at fixed points: dynamicContent inside the
 * header, and quickActionsContent between the header and the details card. All of it sits inside
 * one vertically scrolling column.
 */
@SuppressLint("ComposableLambdaParameterNaming")
@Composable
@NoCoverageGenerated
fun TransactionHistoryDetailComponent(
    modifier: Modifier = Modifier,
    transactionHistoryDetail: TransactionHistory<*>,
    refIDLabelKey: String = an_2.a(42633),
    quickActionsContent: @Composable () -> Unit = {},
    dynamicContent: @Composable () -> Unit = {}
) {
    // Survives recomposition and stays false until the popup's onDismiss sets it; that state
    // change recomposes the content and reaches the navigation call at the end.
    var isPopBack by remember { mutableStateOf(false) }

    PopupScreen(
        title = an_2.a(42634),
        showBackButton = false,
        onCloseClick = { isPopBack = true },
        modifier = modifier,
        contentBackgroundColor = Color.Blue
    ) {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
                .background(ThemeColor.Token.Background.color())
        ) {
            // The date pattern is chosen by comparing the current locale's language code with the
            // lowercased names of the ZH_HK and ZH_CN entries; any other language gets the second
            // pattern. For frequency, the first of isDaily, isWeekly and isMonthly that holds
            // picks the key, and otherwise a fallback key is used. isExecutedSchedule takes the
            // value of isRecurring().
            TransferDetails(
                icon = transactionHistoryDetail.icon,
                dateTime = SimpleDateFormat(
                    if (LocaleConfig.current.locale.language == Language.ZH_HK.name.lowercase(Locale.ROOT) || LocaleConfig.current.locale.language == Language.ZH_CN.name.lowercase(Locale.ROOT))
                        an_2.a(41916) else an_2.a(41917), LocaleConfig.current.locale).apply {
                    // The time zone is set on the formatter before format runs, so the timestamp
                    // is shown in LocaleConfig's zone rather than the formatter's default.
                    timeZone = LocaleConfig.current.timeZone
                }.format(Date(DateEntity(transactionHistoryDetail.timestamp).value.toLong())),
                transferState = transactionHistoryDetail.state,
                details = transactionHistoryDetail.recurrenceItems.filterIsInstance<SimpleSummary>(),
                isScheduled = transactionHistoryDetail.isScheduled,
                nextTransactionTime = transactionHistoryDetail.nextTransactionDate,
                nextTransactionTitleKey = transactionHistoryDetail.nextTransactionTitleKey,
                frequency = if (transactionHistoryDetail.isDaily()) an_2.a(41919)
                else if (transactionHistoryDetail.isWeekly()) an_2.a(41920)
                else if (transactionHistoryDetail.isMonthly()) an_2.a(41921)
                else an_2.a(41922),
                isExecutedSchedule = transactionHistoryDetail.isRecurring,
                dynamicContent = dynamicContent
            )
            // Drawn after the header and before the details card, so it scrolls along with both.
            quickActionsContent()
            TransactionDetails(
                refIDLabelKey = refIDLabelKey,
                refID = transactionHistoryDetail.refId,
                details = transactionHistoryDetail.details.filterIsInstance<Summary>()
            )

            // Leave the detail screen once the popup has been dismissed
            if (isPopBack) {
                // popBackStack with inclusive false removes the entries above the given route and
                // leaves that destination on top. The safe call skips navigation when
                // navController is null.
                LocalNavigator.current.navController?.popBackStack(an_2.a(41923), false)
            }
        }
    }
}

/**
 * Draws a 47dp box holding a 45dp square at its start, with a 1dp border, rounded corners and a
 * centered 16dp icon. Because the outer box is 2dp larger, the bottom-end clock badge sits just
 * past the square's bottom-right corner.
 */
@Composable
@NoCoverageGenerated
fun TransactionIcon(icon: ProtonIcons, isScheduled: Boolean) {
    Box(
        modifier = Modifier.size(47.dp)
    ) {
        Box(
            modifier = Modifier
                .wrapContentWidth(Alignment.Start)
                .size(45.dp)
                .border(
                    width = 1.dp,
                    color = ThemeColor.Token.Border.color(),
                    shape = RoundedCornerShape(10.dp)
                )
        ) {
            ProtonIcon(
                icon = icon,
                modifier = Modifier.align(Alignment.Center),
                color = ThemeColor.Token.TextPrimary,
                width = 16.dp,
                height = 16.dp
            )
        }
        // The clock badge is drawn only for scheduled transfers; otherwise the box holds just the
        // bordered icon.
        if (isScheduled)
            Image(
                painter = painterResource(id = R.drawable.ic_clock_filled_green),
                contentDescription = an_2.a(42636),
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .testTagAndContentDescription(an_2.a(42635))
            )
    }
}

/**
 * Draws a headed white card listing the summaries in order, then always ends with the reference ID
 * row. Each StandardSummary becomes a SummaryItem and each ComplexSummary becomes a
 * SummaryItem with its icon, description and detail pairs. Each entry is followed by a Spacer whether or not anything was drawn
 * for it.
 */
@Composable
fun TransactionDetails(
    modifier: Modifier = Modifier,
    refIDLabelKey: String = an_2.a(42637),
    refID: String,
    details: List<Summary>,
) {
    Column(
        modifier = modifier
            .padding(start = 15.dp, top = 32.dp, end = 15.dp, bottom = 15.dp)
            .testTagAndContentDescription(an_2.a(42638))
    ) {
        Text(
            modifier = Modifier.padding(bottom = 12.dp),
            text = CoreConfigLocals.current.resolve(an_2.a(42639), null),
            style = AppTypography.labelMedium
        )
        Surface(
            shape = RoundedCornerShape(6.dp),
            color = Color.White,
        ) {
            Column(
                modifier = Modifier.padding(15.dp)
            ) {
                // The when is used as a statement, so any Summary subtype other than the two
                // listed draws nothing and gets only the trailing Spacer.
                details.forEach {
                    when (it) {
                        is StandardSummary -> {
                            // A StandardSummary with an empty value is skipped. The label key also
                            // picks the layout: when refIDLabelKey equals the compared key, the
                            // item keeps no start padding and shows its icon. For any other key,
                            // the item is indented by Dimens.startPadding and shows no icon.
                            if (it.value.isNotEmpty()) SummaryItem(
                                modifier = if (refIDLabelKey == an_2.a(2721)) {
                                    Modifier
                                } else Modifier.padding(start = Dimens.startPadding),
                                icon = if (refIDLabelKey == an_2.a(2721)) it.icon else null,
                                label = CoreConfigLocals.current.resolve(it.labelKey, null),
                                title = it.value,
                                titleDescription = it.secondValue,
                                details = emptyList()
                            )
                        }
                        is ComplexSummary -> {
                            SummaryItem(
                                icon = it.icon,
                                label = CoreConfigLocals.current.resolve(it.labelKey, null),
                                title = it.value,
                                titleDescription = it.valueDescription,
                                details = it.details
                            )
                        }
                        else -> {}
                    }
                    Spacer(modifier = Modifier.width(20.dp))
                }

                // The divider flag comes from the list size, not the number of rows
                // drawn, so a list holding only empty-valued StandardSummary entries still reports
                // true.
                SummaryItemForRefID(
                    modifier = Modifier
                        .padding(bottom = 20.dp),
                    labelKey = refIDLabelKey,
                    refID = refID,
                    hasDivider = details.isNotEmpty()
                )
            }
        }
    }

}

/**
 * Builds the white header: the icon beside the summary rows, then the caller's dynamicContent, a
 * divider, and a centered date and status. The recurrence section follows only when frequency is
 * non-empty. The bottom padding is 12dp when that section is shown and 30dp when it is not.
 */
@Composable
fun TransferDetails(
    modifier: Modifier = Modifier,
    icon: ProtonIcons,
    dateTime: String,
    transferState: Transfer.State,
    details: List<SimpleSummary>,
    isScheduled: Boolean,
    nextTransactionTime: String,
    nextTransactionTitleKey: String,
    frequency: String,
    isExecutedSchedule: Boolean,
    dynamicContent: @Composable () -> Unit = {},
) {
    Column(
        modifier = modifier
            .background(Color.White)
            .fillMaxWidth()
            .padding(bottom = if (frequency.isNotEmpty()) 12.dp else 30.dp)
            .testTagAndContentDescription(an_2.a(42640))
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 40.dp)
        ) {
            TransactionIcon(
                icon = icon,
                isScheduled = isScheduled
            )

            Column(modifier = modifier.padding(start = 20.dp)) {
                // A non-empty label is shown as-is; otherwise labelKey is resolved. Each entry after
                // index 0 is preceded by a Spacer.
                details.forEachIndexed { index, summary ->
                    when (index) {
                        0 -> SummaryItem(
                            icon = null,
                            label = if (summary.label.isNotEmpty()) summary.label
                            else CoreConfigLocals.current.resolve(summary.labelKey, null),
                            title = summary.value,
                            titleDescription = summary.secondValue,
                            details = emptyList()
                        )
                        else -> {
                            Spacer(modifier = Modifier.width(20.dp))
                            SummaryItem(
                                icon = null,
                                label = if (summary.label.isNotEmpty()) summary.label
                                else CoreConfigLocals.current.resolve(summary.labelKey, null),
                                title = summary.value,
                                titleDescription = summary.secondValue,
                                details = emptyList()
                            )
                        }
                    }

                }

            }
        }
        // Placed between the icon row and the first divider, inside the white background column.
        dynamicContent()


        val lineColor = ThemeColor.Token.Border.color()
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .padding(horizontal = 40.dp, vertical = 20.dp),
            color = lineColor
        )
        Column(
            modifier = modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The date is hidden only for a scheduled, non-recurring transfer: with isScheduled
            // true and isExecutedSchedule false, the condition is false and only the status is
            // shown. Unscheduled transfers and recurring scheduled ones both show the date.
            if (isExecutedSchedule || !isScheduled)
                Text(
                    modifier = Modifier
                        .padding(bottom = 10.dp)
                        .testTagAndContentDescription(an_2.a(42641)),
                    text = dateTime,
                    color = ThemeColor.Token.TextSecondary.color(),
                    style = AppTypography.labelMedium
                )

            SummaryItemForTransferStatus(transferStatus = transferState)
        }

        // Both titles are resolved before being passed. nextTransactionTime is passed unchanged,
        // so an empty value makes RecurrenceSection drop its next-transaction column.
        if (frequency.isNotEmpty()) {
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .padding(top = 20.dp, bottom = 12.dp),
                color = ThemeColor.Token.Border.color()
            )
            RecurrenceSection(
                CoreConfigLocals.current.resolve(nextTransactionTitleKey, null),
                nextTransactionTime,
                CoreConfigLocals.current.resolve(frequency, null)
            )
        }
    }
}
