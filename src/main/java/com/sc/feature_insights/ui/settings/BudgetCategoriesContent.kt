/*
 * Renders the budget categories section of budget settings: a title, a row with a formatted
 * total-budget label beside the current totals comparison text, and the editable category list.
 * Labels come from the current translations. Amounts, the currency symbol and per-category values
 * come from the input state, and edits go back through onCategoryValueChange with the category id
 * and the new text.
 */
package com.sc.feature_insights.ui.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.budget.BudgetStringInputState
import app.theme.ThemeColor.Attr.GlobalColorBlueAttr
import app.theme.ThemeColor.Attr.GlobalTextColorAttr
import app.theme.ThemeColor.Attr.GlobalTextColorSecondaryAttr
import com.sc.core_config.LocalTranslations
import crypto.StringLookup
import app.insights.BudgetCategoryEntity
import formatting.formatLabel
import app.theme3.Typography

@Composable
fun BudgetCategoriesLoadedContent(
    budgetCategories: List<BudgetCategoryEntity>,
    budgetSettingState: BudgetStringInputState,
    onCategoryValueChange: (String, String) -> Unit,
) {
    val translations = LocalTranslations.current
    // Built from two looked-up strings, the currency symbol and the current translations; it is
    // recomputed on every recomposition because it is not remembered.
    val totalBudget = formatLabel(
        StringLookup.get(23217),
        budgetSettingState.currencySymbol,
        translations,
        StringLookup.get(23218)
    )

    Column(modifier = Modifier) {
        val categoriesTitle = translations.resolve(StringLookup.get(23219), null)
        Text(
            text = categoriesTitle,
            modifier = Modifier.wrapContentSize(),
            color = GlobalTextColorAttr.composeColor(),
            style = Typography.cardTitle
        )
        Spacer(Modifier.height(8.dp))
        Row(
            modifier = Modifier.wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // weight(1f) takes the spare width, which pushes the comparison text to the end of the
            // row.
            Text(
                text = totalBudget,
                modifier = Modifier.weight(1f),
                color = GlobalTextColorSecondaryAttr.composeColor(),
                style = Typography.bodySmall
            )

            Text(
                text = budgetSettingState.totalCompareCategoriesState.showValue,
                color = GlobalColorBlueAttr.composeColor(),
                style = Typography.bodySmall
            )
        }
        Spacer(Modifier.height(20.dp))

        // Keyed on onCategoryValueChange, so the list gets the same lambda across recompositions
        // until the caller passes a new callback.
        val onValueChange = remember(onCategoryValueChange) {
            { id: String, newValue: String ->
                onCategoryValueChange.invoke(id, newValue)
            }
        }
        // Each edit arrives as an id and a new value and is forwarded unchanged to the caller.
        BudgetCategoriesListContent(
            currencySymbol = budgetSettingState.currencySymbol,
            budgetCategories = budgetCategories,
            categoryBudgetsStates = budgetSettingState.categoryStates,
            onCategoryBudgetChange = onValueChange
        )
    }
}
