/*
 * Draws a month selector: a centred month label with optional previous and next caret buttons on
 * either side. SelectMonthContent hides the whole row when the history chart has no transactions.
 * The label parses the incoming month text and reformats it through DateEntity. Each caret hands
 * the neighbouring index to the shared callback. The caller owns the selected index and must
 * supply a new MonthlyArrowState for the arrows and label to move.
 */
package com.sc.feature_insights.ui.spendanalysis

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sc.core_model.entities.DateEntity
import com.sc.core_utils.LocaleConfig
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import app.icons2.IconSizes as IconSize
import androidx.compose.foundation.background
import app.insights.state.LastRangeMonthState
import app.insights.state.MonthlyArrowState
import strings.StringLookup
import app.theme.ThemeColor.ThemeAttrColor.GlobalColorGreyAttr
import app.theme.ThemeColor.ResourceColor.WhiteRes
import app.theme3.Typography.bodyLargeRelaxed
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.compose.ui.semantics.contentDescription

/**
 * Side length passed to the outer box's size modifier, so both arrows share one fixed-height row.
 */
val ArrowButtonSize: Float = 44f

@Composable
fun SelectMonthContent(
    selectMonth: String,
    monthlyArrowState: MonthlyArrowState,
    lastRangeMonthState: LastRangeMonthState,
    updateIndex: (Int) -> Unit = {},
) {
    // When this flag is set, nothing is emitted at all; the default updateIndex does nothing, so
    // callers that omit it get arrows that never move.
    if (!lastRangeMonthState.isNoTransactionOfHistoryChart) {
        MonthlyNavigationArrowContent(selectMonth, monthlyArrowState, updateIndex)
    }
}

@Composable
fun MonthlyNavigationArrowContent(
    selectMonth: String, monthlyArrowState: MonthlyArrowState, clickInterface: (Int) -> Unit,
) {
    Box(
        modifier = Modifier.height(ArrowButtonSize.dp).fillMaxWidth()
            .background(WhiteRes.composeColor()),
    ) {
        // The previous arrow asks for selectIndex - 1, so index 3 requests 2; no bounds are
        // checked here, so hasPrevious alone must keep the result valid.
        if (monthlyArrowState.hasPrevious) {
            SelectMonthIconButton(
                Modifier
                    .align(Alignment.CenterStart)
                    .semantics(false) { this.contentDescription = StringLookup.get(20964) },
                Alignment.CenterStart,
                ProtonIcons.CaretLeft,
                clickInterface,
                monthlyArrowState.selectIndex - 1,
            )
        }

        Box(modifier = Modifier.fillMaxSize(), Alignment.Center) {
            // Parsing uses the app's current locale, so month names in selectMonth must match that
            // locale's spelling.
            val sdf = SimpleDateFormat(StringLookup.get(46744), LocaleConfig.current.locale)
            // Unparseable month text falls back to the current time
            val timeInMillis =
                try {
                    sdf.parse(selectMonth).time
                } catch (e: ParseException) {
                    Date().time
                }
            // Output is always formatted in English, whatever locale was used to parse the input.
            Text(
                text = DateEntity(timeInMillis, StringLookup.get(46748)).formatDate(Locale.ENGLISH),
                color = GlobalColorGreyAttr.composeColor(),
                style = bodyLargeRelaxed,
                textAlign = TextAlign.Center,
            )
        }

        // The next arrow mirrors the previous one, asking for selectIndex + 1, so index 3 requests
        // 4.
        if (monthlyArrowState.hasNext) {
            SelectMonthIconButton(
                Modifier
                    .align(Alignment.CenterEnd)
                    .semantics(false) { this.contentDescription = StringLookup.get(21075) },
                Alignment.CenterEnd,
                ProtonIcons.CaretRight,
                clickInterface,
                monthlyArrowState.selectIndex + 1,
            )
        }
    }
}

@Composable
fun SelectMonthIconButton(
    modifier: Modifier = Modifier,
    contentAlignment: Alignment,
    icon: ProtonIcons,
    clickInterface: (Int) -> Unit,
    selectIndex: Int,
) {
    Box(modifier, contentAlignment = contentAlignment) {
        // The click lambda is remembered by callback and index, so it is rebuilt only when either
        // changes and always reports the index it was built with.
        IconButton(remember(clickInterface, selectIndex) { { clickInterface(selectIndex) } }) {
            ProtonIcon(
                icon,
                color = GlobalColorGreyAttr,
                size = IconSize.standard,
            )
        }
    }
}
