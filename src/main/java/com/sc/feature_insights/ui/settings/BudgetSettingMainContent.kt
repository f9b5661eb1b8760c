/*
 * Builds the scrollable budget settings screen in Jetpack Compose from two state objects.
 * BudgetsState2 supplies the money-out history, its average and the budget categories.
 * BudgetStringInputState supplies the currency symbol and the editable total budget.
 * BudgetSettingMainContent stacks a history chart, the average line, the total budget field and
 * the category list in one column. The chart and the average line both test the same history list,
 * so they appear or vanish together, and edits are not stored here but handed to callbacks from
 * the caller.
 */
package com.sc.feature_insights.ui.settings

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
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.budget.BudgetStringInputState
import app.budget.BudgetsState2
import app.budget.MoneyOutHistory
import budget.chart.MoneyOutLineChart
import com.sc.core_config.LocalTranslations
import com.sc.feature_insights.ui.component.HighChartContent
import com.sc.feature_insights.ui.component.InsightsDashLineTextField
import crypto.StringDecryptor
import strings.formatWithCurrency
import app.theme.ThemeColor
import app.theme3.Typography

/**
 * Shows a centred, labelled average of money out followed by 55 dp of space. With an empty history
 * it emits nothing at all, so the main column goes straight from its 20 dp spacer to the total
 * budget block.
 */
@Composable
fun BudgetSettingAverageText(
    budgetsState: BudgetsState2,
    currencySymbol: String
) {
    // The label is built on every recomposition from two decrypted keys, the currency symbol and
    // the current translations, even when the history check below hides it.
    val averageText = formatWithCurrency(
        StringDecryptor.decrypt(24683),
        currencySymbol,
        LocalTranslations.current,
        StringDecryptor.decrypt(24684)
    )

    if (budgetsState.moneyOutHistories.isNotEmpty()) {
        Column {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 26.dp),
                contentAlignment = Alignment.Center
            ) {
                Row {
                    Text(
                        text = averageText,
                        style = Typography.bodySmall,
                        color = ThemeColor.ResourceColor.BlackRes.composeColor()
                    )

                    Spacer(Modifier.width(2.dp))

                    Text(
                        text = budgetsState.averageMoneyOut,
                        style = Typography.bodySmallBold,
                        color = ThemeColor.ResourceColor.BlackRes.composeColor()
                    )
                }
            }

            Spacer(Modifier.height(55.dp))
        }
    }
}

/**
 * Entry point of the screen. Both callbacks are forwarded unchanged: total budget edits go to
 * TotalMonthlyBudgetContent and (String, String) category edits go to BudgetCategoriesContent.
 */
@Composable
fun BudgetSettingMainContent(
    modifier: Modifier = Modifier,
    budgetsState: BudgetsState2,
    budgetSettingState: BudgetStringInputState,
    onTotalBudgetValueChange: (String) -> Unit,
    onCategoryValueChange: (String, String) -> Unit
) {
    // The caller's modifier sits after fillMaxSize but before background, so any padding it adds
    // insets the painted background as well as the content.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .then(modifier)
            .background(ThemeColor.ComponentColor.Background.composeColor())
    ) {
        // Horizontal padding is applied before verticalScroll, so the 15 dp margins stay fixed
        // while the content scrolls. rememberScrollState keeps the scroll position across
        // recompositions.
        Column(
            modifier = Modifier
                .padding(horizontal = 15.dp)
                .verticalScroll(rememberScrollState())
        ) {

            // MARK: 1. Money Out Trends
            MoneyOutLineChartContent(
                currencySymbol = budgetSettingState.currencySymbol,
                moneyOutHistories = budgetsState.moneyOutHistories
            )

            Spacer(Modifier.height(20.dp))

            // MARK: AVERAGE
            BudgetSettingAverageText(
                budgetsState = budgetsState,
                currencySymbol = budgetSettingState.currencySymbol
            )

            // MARK: 2. TOTAL MONTHLY BUDGET
            TotalMonthlyBudgetContent(
                state = budgetSettingState.totalBudgetState,
                ontTotalBudgetValueChange = onTotalBudgetValueChange,
                currencySymbol = budgetSettingState.currencySymbol
            )

            Spacer(Modifier.height(40.dp))

            // MARK: 3. BUDGET CATEGORY
            BudgetCategoriesLoadedContent(
                budgetCategories = budgetsState.budgetCategories,
                budgetSettingState = budgetSettingState,
                onCategoryValueChange = onCategoryValueChange
            )

            Spacer(Modifier.height(128.dp)) // Add extra space at bottom
        } // End of Column
    }
}

/**
 * Shows the line chart when moneyOutHistories has entries and a notice otherwise. The chart header
 * is resolved from a decrypted translation key before the chart is built.
 */
@Composable
fun MoneyOutLineChartContent(
    currencySymbol: String,
    moneyOutHistories: List<MoneyOutHistory>
) {
    val context = LocalContext.current
    if (moneyOutHistories.isNotEmpty()) {
        val headerText = LocalTranslations.current.resolve(StringDecryptor.decrypt(24691), null)
        // A new chart object is created on each recomposition, and only its options are passed on
        // to HighChartContent.
        val chart = MoneyOutLineChart(context, currencySymbol, moneyOutHistories.toMutableList(), headerText)
        // Height is set before the top padding, so the chart itself gets 200 − 24 = 176 dp.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .padding(top = 24.dp)
                .background(ThemeColor.ComponentColor.Background.composeColor())
        ) {
            HighChartContent(
                options = chart.options
            )
        }
    } else {
        // MARK: NO Budget Money Out History NOTICE
        NoMoneyOutLineChartContent()
    }
}

@Composable
fun NoMoneyOutLineChartContent() {
    // Uses the same order as the chart box: 120 dp in total minus 34 dp of top padding leaves 86
    // dp in which the text is centred. No width is set, so the box wraps the text.
    Box(
        modifier = Modifier
            .height(120.dp)
            .padding(top = 34.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = LocalTranslations.current.resolve(StringDecryptor.decrypt(24692), null),
            style = Typography.labelSmall,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Renders the title, the currency hint and the input field for the total monthly budget.
 */
@Composable
fun TotalMonthlyBudgetContent(
    state: BudgetStringInputState.BudgetInput2,
    currencySymbol: String,
    ontTotalBudgetValueChange: (String) -> Unit
) {
    // Captured during composition so the Done action can clear focus later. Passing false means
    // the clear is not forced, so a focused element that refuses to give up focus keeps it.
    val focusManager = LocalFocusManager.current
    val currencyText = formatWithCurrency(
        StringDecryptor.decrypt(24696), currencySymbol,
        LocalTranslations.current,
        StringDecryptor.decrypt(24697)
    )

    // The field shows state.showInput and passes every change straight to
    // ontTotalBudgetValueChange, so this composable keeps no text of its own. Its placeholder and
    // label come from decrypted translation keys. The align call works because the field sits
    // inside this Column.
    Column {
        Text(
            text = LocalTranslations.current.resolve(StringDecryptor.decrypt(24698), null),
            color = ThemeColor.ComponentColor.WhiteRes.composeColor(),
            style = Typography.cardTitle,
        )

        Spacer(Modifier.height(8.dp))

        Text(
            text = currencyText,
            color = ThemeColor.ResourceColor.BlackRes.composeColor(),
            textAlign = TextAlign.Start,
            style = Typography.bodySmall
        )

        Spacer(Modifier.height(20.dp))

        // TextField
        InsightsDashLineTextField(
            value = state.showInput,
            onValueChange = ontTotalBudgetValueChange,
            modifier = Modifier
                .background(
                    ThemeColor.ComponentColor.InputBackground.composeColor(),
                    RoundedCornerShape(6.dp)
                )
                .align(Alignment.CenterHorizontally),
            placeholder = LocalTranslations.current.resolve(StringDecryptor.decrypt(24700), null),
            // Closing the keyboard on "done" drops the focus from the field
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus(false) }),
        )
    }
}
