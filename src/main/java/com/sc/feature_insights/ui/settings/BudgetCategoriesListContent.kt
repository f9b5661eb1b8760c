/*
 * Renders an editable list of budget categories as expandable cards, one per category.
 * BudgetCategoriesListContent looks up each category's input state by its category key and builds
 * a BudgetCategoryCard. That card owns an expanded flag shared by ExpandableCard, which flips it
 * on header taps, and CaretRight, which rotates the caret and shows the current budget only while
 * collapsed. The expanded body holds a stepper for the amount and then either a spend chart or a
 * no-history card. Edits flow upward as strings, so the caller must write them back into
 * categoryBudgetsStates before the new value appears.
 */
package com.sc.feature_insights.ui.settings

import android.annotation.SuppressLint
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sc.core_config.LocalStringResolver
import com.sc.feature_insights.ui.component.HighChartContent
import com.sc.feature_insights.ui.component.InsightsStepperInput
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.accordion_view.ExpandableContent
import app.budget.BudgetStringInputState.BudgetInput2
import budget.chart.BudgetBarChart
import dimens.IconDimens
import eqwhbtf.an_2
import formatting.formatLabel
import app.insights.BudgetCategoryEntity
import app.theme.ThemeColor
import app.theme3.Typography
import java.math.BigDecimal

/**
 * Cards keep the order of budgetCategories and are spaced 10dp apart; the column wraps its height,
 * so callers supply any scrolling.
 */
@Composable
fun BudgetCategoriesListContent(
    modifier: Modifier = Modifier,
    currencySymbol: String,
    budgetCategories: List<BudgetCategoryEntity>,
    categoryBudgetsStates: Map<String, BudgetInput2>,
    onCategoryBudgetChange: (String, String) -> Unit,
) {
    Column(
        modifier = modifier.wrapContentHeight(),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        budgetCategories.forEach { budgetCategory ->
            val state = categoryBudgetsStates.getValue(budgetCategory.category)
            BudgetCategoryCard(
                budgetCategory = budgetCategory,
                state = state,
                currencySymbol = currencySymbol,
                onValueChange = {
                    onCategoryBudgetChange(budgetCategory.category, it)
                }
            )
        }
    }
}


/**
 * One card per category, with the header always shown and the stepper and chart shown only when
 * expanded.
 */
@Composable
fun BudgetCategoryCard(
    budgetCategory: BudgetCategoryEntity,
    state: BudgetInput2,
    currencySymbol: String,
    onValueChange: (String) -> Unit,
) {
    // Remembered per card and passed into ExpandableCard instead of using its default, so the
    // caret can read the same flag the header click toggles; every card starts collapsed.
    val expandState = remember { mutableStateOf(false) }
    val itemPadding = 15.dp
    ExpandableCard(
        expandState = expandState,
        arrowCard = { CaretRight(modifier = Modifier.padding(end = itemPadding), isExpanded = expandState.value, state = state) },
        header = { CategoryExpandCardHead(budgetCategory = budgetCategory) },
        content = {
            CategoryExpandCard(
                budgetCategory = budgetCategory,
                onValueChange = onValueChange,
                state = state,
                currencySymbol = currencySymbol
            )
        }
    )
}

/**
 * Square-cornered tile (10dp radius) filled with the category's own colour, a 1dp theme border and
 * the category icon padded 10dp inside.
 */
@Composable
fun BudgetCategoryIcon(
    budgetCategory: BudgetCategoryEntity,
    modifier: Modifier = Modifier,
) {
    // Background is drawn before the border, so the border sits on top of the fill with the same
    // corner shape.
    Box(
        modifier = modifier
            .background(
                color = budgetCategory.categoryIllustration.composeColor(),
                shape = RoundedCornerShape(10.dp)
            )
            .border(
                width = 1.dp,
                color = ThemeColor.ResourceColor.BorderRes.composeColor(),
                shape = RoundedCornerShape(10.dp)
            )
    ) {
        ProtonIcon(
            icon = budgetCategory.categoryIcon, modifier = Modifier.padding(10.dp),
            color = ThemeColor.ResourceColor.IconRes,
            size = IconDimens.iconSize,
        )
    }
}

/**
 * Amount editor limited to 9,999,999 with steps of 100, so from 4,950 one step up gives 5,050;
 * edits come back as strings through onValueChange.
 */
@Composable
fun CategoryProtonStepperInput(onValueChange: (String) -> Unit, state: BudgetInput2) {
    InsightsStepperInput(
        value = state.showInput,
        maximum = BigDecimal(9999999),
        stepSize = BigDecimal(100),
        borderColor = ThemeColor.ResourceColor.WhiteOpacityRes.composeColor(),
        onValueChange = onValueChange
    )
}

/**
 * Generic collapsible card: a full-width header row that toggles the expanded state, followed by
 * content that is shown only while the state is true. If no expandState is passed, the card
 * remembers its own.
 */
@SuppressLint("UnusedTransitionTargetStateParameter")
@Composable
fun ExpandableCard(
    expandState: MutableState<Boolean> = remember { mutableStateOf(false) },
    onArrowClick: () -> Unit = {},
    arrowCard: @Composable () -> Unit = {},
    header: @Composable () -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    val itemPadding = 15.dp
    // Flips the shared state first, then notifies onArrowClick, so the callback runs after the new
    // expanded value is set.
    val onCardArrowClick = {
        expandState.value = !expandState.value
        onArrowClick()
    }
    // Rounding comes from the 6dp clip rather than the surface shape, which is square.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.dp)),
        shape = RoundedCornerShape(0.dp),
        color = ThemeColor.ThemeAttrColor.SurfaceColorAttr.composeColor()
    ) {
        Column(modifier = Modifier) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onCardArrowClick() },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier
                        .padding(start = itemPadding, top = itemPadding, bottom = itemPadding)
                        .weight(1f)
                ) {
                    header()
                }
                arrowCard()
            }
            // Content visibility follows the state directly, so toggling hides or shows the
            // stepper and chart together.
            ExpandableContent(visible = expandState.value, content = content)
        }
    }
}

/**
 * Fallback shown in place of the chart when a category has no recent spending, with centred text
 * on a rounded card background.
 */
@Composable
fun NoMoneyOutHistoryCard() {
    Box(
        modifier = Modifier.background(
            color = ThemeColor.ResourceColor.CardBackgroundRes.composeColor(),
            shape = RoundedCornerShape(6.dp)
        )
    ) {
        Text(
            text = LocalStringResolver.current.getString(an_2.a(21058), null),
            modifier = Modifier
                .padding(horizontal = 26.dp, vertical = 20.dp)
                .fillMaxWidth(),
            color = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(),
            style = Typography.body.merge(TextStyle(textAlign = TextAlign.Center))
        )
    }
}

/**
 * Trailing header part: the current budget text, visible only while collapsed, and a caret that
 * turns as the card expands.
 */
@Composable
fun CaretRight(
    modifier: Modifier = Modifier,
    isExpanded: Boolean,
    state: BudgetInput2,
) {
    val proton = ProtonIcons.CaretUp
    val expandAnimationDuration = 300
    val transitionState = remember {
        // Remembered once, so the initial states come from the first isExpanded value only.
        MutableTransitionState(isExpanded).apply { targetState = !isExpanded }
    }
    val transition =
        updateTransition(transitionState, label = an_2.a(21059))
    val arrowRotationDegree by transition.animateFloat({
        tween(durationMillis = expandAnimationDuration)
    }, label = an_2.a(21060)) {
        // The upward caret is drawn at 0 degrees when expanded and at -180 when collapsed, so it
        // points down while closed; turns run over 300 ms.
        if (isExpanded) 0f else -180f
    }
    Row(modifier = modifier.wrapContentWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Hiding the amount while expanded avoids showing it twice, since the stepper inside the
        // card already shows it.
        ExpandableContent(visible = !isExpanded) { CategoryBudgetValueText(state = state) }
        Spacer(modifier = Modifier.width(6.dp))
        ProtonIcon(
            icon = proton,
            modifier = Modifier
                .rotate(degrees = arrowRotationDegree)
        )
    }
}

/**
 * Shows a resolved placeholder string in the secondary colour when the decimal value is zero,
 * otherwise the raw input string in the main text colour.
 */
@Composable
fun CategoryBudgetValueText(state: BudgetInput2) {
    val text = if (state.value == BigDecimal.ZERO) {
        LocalStringResolver.current.getString(an_2.a(21062), null)
    } else {
        state.showInput
    }
    val color = if (state.value == BigDecimal.ZERO) {
        ThemeColor.ThemeAttrColor.GlobalBackgroundColorSecondaryAttr.composeColor()
    } else {
        ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor()
    }
    Text(
        text = text,
        style = Typography.footnoteSpaced,
        color = color
    )
}

/**
 * Expanded body: the stepper first, then either the spend chart or the no-history card, with 15dp
 * spacing around each.
 */
@Composable
fun CategoryExpandCard(
    budgetCategory: BudgetCategoryEntity,
    onValueChange: (String) -> Unit,
    state: BudgetInput2,
    currencySymbol: String,
) {
    val contex = LocalContext.current
    val backgroundColor = ThemeColor.ResourceColor.WhiteOpacityRes.composeColor()
    // The chart config supplies the chart height, options and format options, all read
    // by the Surface and HighChartContent below.
    val categoryDetailGraphConfig = BudgetBarChart(
        budgetCategory = budgetCategory,
        graphTitle = formatLabel(an_2.a(21063), currencySymbol, LocalStringResolver.current, an_2.a(21064)),
        context = contex
    )
    val highChartPadding = 15.dp
    Column(
        modifier = Modifier.padding(horizontal = highChartPadding)
    ) {
        CategoryProtonStepperInput(onValueChange = onValueChange, state = state)
        Spacer(modifier = Modifier.height(highChartPadding))
        // The chart is drawn only if at least one recent-spend entry is non-zero; an empty history
        // or all-zero amounts fall through to NoMoneyOutHistoryCard.
        val loadResult = budgetCategory.recentSpendHistory
            .any { BigDecimal.ZERO.compareTo(it.categorySpend.decimalAmount) != 0 }
        if (loadResult) {
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(categoryDetailGraphConfig.chartHeight.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .border(width = 1.dp, color = backgroundColor),
                shape = RoundedCornerShape(0.dp)
            ) {
                HighChartContent(
                    options = categoryDetailGraphConfig.options,
                    modifier = Modifier.padding(top = highChartPadding, bottom = highChartPadding),
                    langOption = categoryDetailGraphConfig.formatOptions,
                )
            }
        } else {
            NoMoneyOutHistoryCard()
        }
        Spacer(modifier = Modifier.height(highChartPadding))
    }

}

/**
 * Header body: the category icon tile and then the label, which takes the remaining width.
 */
@Composable
fun CategoryExpandCardHead(
    budgetCategory: BudgetCategoryEntity,
) {
    Row(modifier = Modifier.wrapContentHeight(), verticalAlignment = Alignment.CenterVertically) {
        BudgetCategoryIcon(budgetCategory = budgetCategory)
        Spacer(modifier = Modifier.width(10.dp))
        // Weight 1 leaves the label only the width left after the icon and 10dp spacer, so long
        // labels wrap within that space.
        Text(
            text = budgetCategory.categoryLabel,
            modifier = Modifier.weight(1f),
            style = Typography.body.merge(TextStyle(textAlign = TextAlign.Left))
        )
    }
}
