/*
 * Builds the budgets view of spend analysis as one vertically scrolling column driven by a
 * BudgetsUiState.ListState. BudgetsNormalContent reads the selected item and stacks these sections
 * in order: an optional budget-setup prompt, the budget headline with its buttons, month arrows,
 * the account filter, an optional web view, the history column chart, category lists and a footer.
 * The month arrows and the chart both report index changes through uiState.onIndexSelected. A
 * remembered flag records which of the two made the last change, and it is passed into the chart.
 * The other composables are small leaf pieces for empty states, notices and styled text.
 */
package com.sc.feature_insights.ui.spendanalysis

import androidx.compose.ui.semantics.contentDescription

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.insights.state.BudgetItemState
import app.insights.state.HistoryIndexState
import com.sc.core_config.LocalTranslations
import com.sc.feature_insights.ui.component.ExceptionContent
import com.sc.feature_insights.ui.component.InsightsWebView
import com.sc.feature_insights.ui.spendanalysis.state.SpendContentState
import com.sc.feature_insights.ui.spendanalysis.state.DialogState
import com.sc.feature_insights.ui.spendanalysis.state.MoneyInState
import com.sc.feature_insights.ui.spendanalysis.state.MoneyOutState
import com.sc.feature_insights.ui.spendanalysis.state.WidgetsInfoState
import com.sc.feature_insights.ui.spendanalysis.state.SpendAnalysisState
import eqwhbtf.an_2
import app.localization.SpendAnalysisStrings
import app.i18n.translateInScope
import app.theme.ThemeColor
import typography.TextThemeStyle

/**
 * Spacing values shared across this module. They are internal so other spend-analysis composables
 * can use the same gaps as this screen.
 */
internal val defaultPadding = 16.dp
internal val largeSpacing = 32.dp
internal val sectionSpacing = 20.dp

/**
 * Gaps between the detailed headline's amount, description and budget message, and the height of its
 * edit button.
 */
private val titleSpacing = 4.dp
private val amountSpacing = 4.dp
private val budgetButtonHeight = 25.dp

/**
 * Used only as the fixed height of the budget headline column in BudgetsNormalContent. That column
 * holds a 32dp spacer, a caption and the 40dp amount row, plus the extra SpendBudgetOutAndOverRow
 * when the title is detailed.
 */
private val chartHeight = 133.dp

/**
 * Every section reads the same selectedItem, so changing the selection through the callbacks
 * recomposes the whole column with the new month's data.
 */
@Composable
internal fun BudgetsNormalContent(
    uiState: SpendContentState.ListState,
) {
    // Set when the month arrows change the index, cleared when the chart itself selects one
    var shouldUpdateIndexOfHighChart by remember { mutableStateOf(false) }
    val selectedItem = uiState.selectedItem
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = ThemeColor.Res.WhiteRes.composeColor())
            .verticalScroll(rememberScrollState()),
    ) {
        // budgetSetButtonState and budgetItemState are independent nullables, so the setup prompt
        // and the headline block may each appear alone, together, or not at all.
        selectedItem.monthlySummaryState.budgetSetButtonState?.let {
            BudgetSetContent(it, uiState.onNavigatedToBudgetSettingPage)
        }
        selectedItem.monthlySummaryState.budgetItemState?.let { budgetItemState ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(chartHeight)
                    .testTag(an_2.a(22059))
                    .padding(horizontal = defaultPadding),
            ) {
                Spacer(modifier = Modifier.height(largeSpacing))
                MonthlyBudgetText(
                    LocalTranslations.current.resolve(an_2.a(22060), null),
                    TextThemeStyle.Caption
                )
                MonthlyBudgetAndSpend(budgetItemState, uiState.onNavigatedToBudgetSettingPage)
            }
        }
        // The flag is set before the index is reported. Both are state writes, so the next
        // recomposition passes true into ColumnHighChartContent together with the new
        // monthlyArrowState.
        SelectMonthContent(
            selectedItem.month,
            selectedItem.monthlyArrowState,
            selectedItem.lastRangeMonthState,
        ) {
            shouldUpdateIndexOfHighChart = true
            uiState.onIndexSelected(it)
        }
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = ThemeColor.Res.WhiteLighterRes.composeColor(),
        )
        FilterByEntryPointContent(uiState.accountFilter)
        InsightWidgetsInfoScreen(uiState.searchState)
        // The chart callback reports the index first and then clears the flag. A selection made on
        // the chart therefore reaches the chart again with false, unlike one made with the arrows.
        ColumnHighChartContent(
            uiState.emptyText,
            selectedItem.lastRangeMonthState,
            shouldUpdateIndexOfHighChart,
            selectedItem.monthlyArrowState,
        ) {
            uiState.onIndexSelected(it)
            shouldUpdateIndexOfHighChart = false
        }
        // When the history chart reports no transactions, the notice and both category lists are
        // left out entirely. The disclaimer below still renders.
        if (selectedItem.lastRangeMonthState.isNoTransactionOfHistoryChart.not()) {
            // zeroBudgetState is true only when a budget item exists and its title is TitledState.
            // A null budgetItemState gives false through the safe call.
            MonthlyCategoryContent(
                selectedItem.moneyInState,
                selectedItem.moneyOutState,
                uiState.emptyText,
                uiState.selectedItem.monthlySummaryState.budgetItemState?.monthlyBudgetSummaryState is SpendAnalysisState.TitledState,
                expendClick = { uiState.onItemSelected(HistoryIndexState.NoSelection) }
            ) { uiState.onItemSelected(HistoryIndexState.DefaultSelection) }
        }
        // The footer is always the last child, so it sits at the bottom of the scrollable content
        // rather than being pinned to the screen.
        DisclaimerText(LocalTranslations.current.resolve(an_2.a(22061), null), TextThemeStyle.Footnote)
    }
}

/**
 * contentKey is a translation key, not display text. It is resolved through translateInScope to
 * become the subtitle, while the title and the single item line come from StringResolver. The
 * onClick is a no-op, so the block is informational only.
 */
@Composable
fun NoTransactionsContent(contentKey: String) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                horizontal = 15.dp,
                vertical = 20.dp
            )
            .semantics { this.contentDescription = an_2.a(17095) },
    ) {
        ExceptionContent(
            title = SpendAnalysisStrings.SpendAnalysisNoTransaction.getText(),
            content = translateInScope(contentKey),
            clickTexts = listOf(SpendAnalysisStrings.SpendAnalysisNoTransaction.SpendAnalysisNoTransactionContent.getText()),
            textClick = { },
        )
    }
}

/**
 * Emits the 40dp headline row and, for a DetailedState title only, a second
 * SpendBudgetOutAndOverRow beneath it. Both land in the caller's Column, which is why that caller
 * fixes the total height.
 */
@Composable
fun MonthlyBudgetAndSpend(
    budgetItemState: BudgetItemState,
    onNavigatedToBudgetSettingPage: (Boolean) -> Unit
) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only TitledState and DetailedState render a headline. Any other title leaves the row
        // with just the spacer and buttons, which then start at the left edge because no weighted
        // child takes the space.
        when (val spendState = budgetItemState.monthlyBudgetSummaryState) {
            is SpendAnalysisState.TitledState -> {
                // Title, a separator string and subtitle are joined into one string. weight(1f)
                // makes the text fill the space left over, pushing the buttons to the end of the
                // row.
                Text(
                    text = spendState.title + an_2.a(22067) + spendState.subtitle,
                    modifier = Modifier.weight(1f),
                    color = ThemeColor.Attr.GlobalColorBlueAttr.composeColor(),
                    textAlign = TextAlign.Start,
                    style = TextThemeStyle.HeroTitle,
                )
            }
            is SpendAnalysisState.DetailedState -> {
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.Bottom,
                ) {
                    // Money and description share one base style. Only the font weight differs
                    // between them, applied through copy below.
                    val textStyle = if (spendState.selected) {
                        TextThemeStyle.HeroTitleHighlighted
                    } else {
                        TextThemeStyle.HeroTitle
                    }
                    // All three texts align by their last baseline, so the large amount, the
                    // description and the smaller caption-style budget message sit on one text
                    // line despite their different sizes.
                    Text(
                        text = spendState.subtitle,
                        modifier = Modifier.alignBy(LastBaseline),
                        color = spendState.money.composeColor(),
                        style = textStyle.copy(fontWeight = FontWeight.Light),
                    )
                    Spacer(modifier = Modifier.width(titleSpacing))
                    Text(
                        text = spendState.description,
                        modifier = Modifier.alignBy(LastBaseline),
                        color = spendState.money.composeColor(),
                        overflow = TextOverflow.Ellipsis,
                        style = textStyle.copy(fontWeight = FontWeight.Medium),
                    )
                    Spacer(modifier = Modifier.width(amountSpacing))
                    // The budget key is translated here and kept to one line with visible
                    // overflow. Long translations are therefore drawn past the text bounds instead
                    // of being cut with an ellipsis.
                    Text(
                        text = translateInScope(spendState.currency),
                        modifier = Modifier.alignBy(LastBaseline),
                        color = spendState.money.composeColor(),
                        textAlign = TextAlign.Left,
                        overflow = TextOverflow.Visible,
                        maxLines = 1,
                        style = TextThemeStyle.Caption,
                    )
                }
            }
            else -> {}
        }
        Spacer(modifier = Modifier.width(width = 4.dp))
        // The button appears only when budgetButtonState is non-null, and it always calls the
        // navigation callback with false. While disabled, the button ignores taps and the label
        // switches to the disabled text colour.
        budgetItemState.editBudgetState?.let {
            EditBudgetMonthlyButton(
                onClick = { onNavigatedToBudgetSettingPage.invoke(false) },
                modifier = Modifier.height(budgetButtonHeight),
                enabled = !it.disable
            ) {
                Text(
                    text = LocalTranslations.current.resolve(an_2.a(41316), null),
                    color = if (it.disable) {
                        ThemeColor.Attr.DisabledTextAttr.composeColor()
                    } else {
                        ThemeColor.Attr.GlobalColorBlueAttr.composeColor()
                    },
                    textAlign = TextAlign.Center,
                    style = TextThemeStyle.ButtonLabel,
                )
            }
        }
        // The spend amount is shown as a button-shaped chip with an empty onClick, so it looks
        // like a control but does nothing when tapped. Its text is a translation key resolved
        // here.
        budgetItemState.budgetNotSetKeyState?.let {
            BudgetNotSetButton(
                onClick = { },
                modifier = Modifier.height(25.dp),
            ) {
                Text(
                    text = translateInScope(it),
                    color = ThemeColor.Attr.AmountTextAttr.composeColor(),
                    style = TextThemeStyle.Footnote,
                )
            }
        }
    }
    // The title is read again outside the Row so the smart cast to DetailedState is available for
    // the trailing out-and-over row.
    val spendState = budgetItemState.monthlyBudgetSummaryState
    if (spendState is SpendAnalysisState.DetailedState) {
        SpendBudgetOutAndOverRow(
            LocalTranslations.current.resolve(an_2.a(22068), null),
            spendState.title,
            spendState.description
        )
    }
}

@Composable
fun MonthlyBudgetText(
    text: String,
    style: TextStyle,
    color: ThemeColor = ThemeColor.Attr.BodyTextAttr
) {
    Text(
        text = text,
        color = color.composeColor(),
        style = style
    )
}

/**
 * The 46dp bottom padding leaves space under the last line of the scroll content.
 */
@Composable
fun DisclaimerText(
    text: String,
    style: TextStyle,
    color: ThemeColor = ThemeColor.Attr.BodyTextAttr
) {
    Text(
        text = text,
        modifier = Modifier.padding(start = 15.dp, top = 6.dp, end = 15.dp, bottom = 46.dp),
        color = color.composeColor(),
        textAlign = TextAlign.Center,
        style = style
    )
}

@Composable
private fun BudgetSetContent(
    budgetSetButtonState: DialogState,
    onNavigatedToBudgetSettingPage: (Boolean) -> Unit
) {
    // Visible shows the first-time setup content. Dismissed and every other state show the same
    // selection prompt, but with different translation keys and with true or false passed to
    // SelectMonthlyBudgetContent.
    when(budgetSetButtonState) {
        is DialogState.Visible -> {
            BudgetFirstSetContent(budgetSetButtonState)
        }
        is DialogState.Dismissed -> {
            MonthlyBudgetSetContent(
                LocalTranslations.current.resolve(an_2.a(22056), null),
                true,
                onNavigatedToBudgetSettingPage
            )
        }
        else -> {
            MonthlyBudgetSetContent(
                LocalTranslations.current.resolve(an_2.a(22057), null),
                false,
                onNavigatedToBudgetSettingPage
            )
        }
    }
}

@Composable
fun MonthlyCategoryContent(
    moneyInState: MoneyInState,
    moneyOutState: MoneyOutState,
    lostOrStolenNoticeMessage: String,
    zeroBudgetState: Boolean,
    expendClick: () -> Unit,
    shrinkClick: () -> Unit
) {
    AccountsLostOrStolenContent(lostOrStolenNoticeMessage)
    // When the month has neither money in (expanded) nor money out (showTotals), a single
    // no-transactions block replaces both lists. Otherwise the money-out list comes first, followed
    // by money-in.
    if (moneyInState.expanded && moneyOutState.showTotals) {
        NoTransactionsContent(an_2.a(22076))
    } else {
        // Only the money-out list receives zeroBudgetState and the expand and shrink callbacks;
        // the money-in list takes just its state.
        MoneyOutList(moneyOutState, zeroBudgetState, expendClick, shrinkClick)
        MoneyInList(moneyInState)
    }
}

@Composable
fun AccountsLostOrStolenContent(lostOrStolenNoticeMessage: String) {
    // An empty message hides the notice completely, so callers pass "" rather than null when there
    // is nothing to warn about.
    if (lostOrStolenNoticeMessage.isNotEmpty()) {
        Box(
            modifier = Modifier
                .padding(start = defaultPadding, top = defaultPadding, end = defaultPadding)
                .background(
                    color = ThemeColor.Res.WhiteOpacityRes.composeColor(),
                    shape = RoundedCornerShape(6.dp)
                )
                .semantics { this.contentDescription = an_2.a(10750) },
        ) {
            Text(
                text = lostOrStolenNoticeMessage,
                modifier = Modifier.padding(horizontal = 26.dp, vertical = 20.dp),
                color = ThemeColor.Attr.GlobalTextColorAttr.composeColor(),
                textAlign = TextAlign.Center,
                style = TextThemeStyle.Body
            )
        }
    }
}

/**
 * This differs from the money-out variant only in its bottom sectionSpacing padding, its subtitle
 * key and its semantics keys.
 */
@Composable
fun NoMoneyInTransactionsContent() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = sectionSpacing)
            .semantics { this.contentDescription = an_2.a(43698) },
    ) {
        ExceptionContent(
            modifier = Modifier.semantics { this.contentDescription = an_2.a(9958) },
            title = SpendAnalysisStrings.SpendAnalysisNoTransaction.getText(),
            content = LocalTranslations.current.resolve(an_2.a(22077), null),
            clickTexts = listOf(SpendAnalysisStrings.SpendAnalysisNoTransaction.SpendAnalysisNoTransactionContent.getText()),
            textClick = { },
        )
    }
}

@Composable
fun NoMoneyOutTransactionsContent() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .semantics { this.contentDescription = an_2.a(3045) },
    ) {
        ExceptionContent(
            modifier = Modifier.semantics { this.contentDescription = an_2.a(35715) },
            title = SpendAnalysisStrings.SpendAnalysisNoTransaction.getText(),
            content = LocalTranslations.current.resolve(an_2.a(22078), null),
            clickTexts = listOf(SpendAnalysisStrings.SpendAnalysisNoTransaction.SpendAnalysisNoTransactionContent.getText()),
            textClick = { },
        )
    }
}

@Composable
fun InsightWidgetsInfoScreen(uiState: WidgetsInfoState) {
    // The web view is composed only while text is non-null, and that text is used as the URL to
    // render. onSubmit is wired as the web view's message sender.
    uiState.text?.let { url ->
        InsightsWebView(
            modifier = Modifier.fillMaxWidth(),
            htmlString = url,
            sendMessage = uiState.onSubmit,
            handleMessage = uiState.onTextChanged,
        )
    }
}
