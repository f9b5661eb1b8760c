/*
 * Turns a SpendAnalysisEntity into per-month UI state for a spend analysis screen. The init block
 * walks input.lastThreeMonths() and builds one MonthlySpendState per month. For each month it
 * calls buildRowState for the budget summary, buildTransactions for the spend categories and
 * buildNavigation for the month arrows. If there is no monthly data, it falls back to a single row
 * taken from a matching budget. getRow later reads the stored rows, applies the mutable expandAll
 * flag and recomputes navigation. Every builder reads the same constructor inputs, mainly
 * input.budgets and isReadOnly.
 */
package com.sc.feature_insights.ui.spendanalysis.state

import app.format.AmountLimitEntity
import app.format.formatLimited
import app.format.formatWithPattern
import app.format.isNonZero
import app.format.isZero
import androidx.compose.runtime.internal.StabilityInferred
import com.sc.core_model.entities.DateEntity
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_utils.LocaleConfig
import com.sc.core_utils.createDecimalFormat
import com.sc.feature_insights.domain.entities.NoBudgetsStatusEnum
import com.sc.feature_insights.ui.component.accountFilter.Account
import com.sc.feature_insights.ui.component.accountFilter.AccountsFilterState
import eqwhbtf.an_2
import app.insights.filter.CategoryKey
import app.insights.AnimationEntity
import app.insights.BaseCategoryEntity
import app.insights.BudgetsResponseEntity
import app.insights.InsightMonthlySummaryEntity
import app.insights.SpendAnalysisEntity
import app.insights.SpendBudgetCategoryEntity
import app.insights.state.BudgetItemState
import app.insights.state.EditBudgetState
import app.insights.state.LastRangeMonthState
import app.insights.state.MoneyHistoryState
import app.insights.state.MonthlyArrowState
import app.insights.state.MonthlySpendState
import app.insights.state.MonthlySummeryState as MonthlySummaryState
import app.limits.AmountLimits
import app.theme.ThemeColor
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

@StabilityInferred(parameters = 0)
class SpendAnalysisStateManager(
  private val input: SpendAnalysisEntity,
  private val budgetInfo: AnimationEntity,
  private val noBudgetsStatus: NoBudgetsStatusEnum,
  private val isReadOnly: Boolean,
  private val onBudgetClick: () -> Unit,
  private val onSkipClick: () -> Unit,
  private val onDismissClick: () -> Unit,
  private val onRowClick: (BaseCategoryEntity) -> Unit,
  private val onTransactionClick: (BaseCategoryEntity) -> Unit
) {


  /**
   * Assigned only in the init block; callers read rows but cannot replace the list.
   */
  var rows: List<MonthlySpendState> = listOf()
  private set

  /**
   * Read by getRow on every call. When it is true, the full expense list is shown and loading is
   * set.
   */
  var expandAll: Boolean = false

  /**
   * The budgets reminder's skip choice, which the view model copies onto each new manager.
   */
  var skippable: Boolean = false

  /**
   * Overwritten at the end of init by the first historical entry's spend currency symbol when one
   * exists. Rows built during init never read it; only getRow's fallback row does.
   */
  var currencySymbol: String = an_2.a(34485)

  /**
   * Returns a summary in which exactly one of budgetWidgetState and itemState is non-null. A
   * non-null widget state always suppresses the item state.
   */
  fun buildRowState(
    month: String,
    amount: MoneyEntity
  ): MonthlySummaryState {
    // The same pattern is used both to parse month and to format the DateEntity that is compared
    // with DateTime.currentMonth().
    val pattern = an_2.a(34492)

    // An unparseable month falls back to the current time instead of failing.
    val inputDate = try {
      SimpleDateFormat(pattern, LocaleConfig.current.locale)
        .parse(month)
        .time
    } catch (e: ParseException) {
      Date().time
    }

    // A widget is considered only when the month's formatted date equals the value of DateTime.currentMonth() and
    // the screen is editable. A null result sends control to the item state branch below.
    val candidateState: DialogState? = if (DateEntity(inputDate, pattern).formatDate() == app.budget.DateTime.currentMonth() && !isReadOnly) {
      // Check if budgets list is empty -> Show Initial state
      if (input.budgets.isEmpty()) {
        val labels = DialogState.Visible.Labels(
          title = budgetInfo.entry,
          subtitle = budgetInfo.loop
        )
        
        // The secondary constructor passes UNKNOWN, which lands in the else branch and yields
        // Placeholder.
        val content = when (noBudgetsStatus) {
          NoBudgetsStatusEnum.INITIAL -> {
            DialogState.Visible.Content.Empty
          }
          NoBudgetsStatusEnum.SKIPPABLE -> {
            // Toggleable needs both the entry and loop labels. If either one is empty, Placeholder
            // is used instead.
            if (budgetInfo.entry.isNotEmpty() && budgetInfo.loop.isNotEmpty()) {
              DialogState.Visible.Content.Toggleable(
                false,
                false,
                onBudgetClick,
                onDismissClick
              )
            } else {
              DialogState.Visible.Content.Placeholder
            }
          }
          else -> {
            DialogState.Visible.Content.Placeholder
          }
        }

        // onSkipClick becomes the dialog's onDismiss, while onDismissClick is only handed to the
        // Toggleable content.
        DialogState.Visible(labels = labels, content = content, onAction = onSkipClick)
      } else {
        // Budgets list is NOT empty -> Check if budget setting is disabled
        val budget = findBudgetItem(month)
        // With budgets present, a disabled budget gives Dismissed and a zero total gives Hidden.
        // An enabled non-zero budget, or no budget for this month, gives null, so the item state
        // is built.
        if (budget != null) {
          if (budget.disable) {
            DialogState.Dismissed
          } else if (budget.totalBudget.amount.decimalAmount.isZero()) {
            DialogState.Hidden
          } else {
            null
          }
        } else {
          null
        }
      }
    } else null

    val budgetItemState: BudgetItemState? = if (candidateState == null) {
      val budget = findBudgetItem(month)
      // DetailedState needs a budget for the month, editable mode, an enabled budget and a
      // non-zero total. Every other case shows TitledState with the spend's currency symbol.
      val displayState = if (budget != null) {
        if (isReadOnly) {
          SpendAnalysisState.TitledState(amount.currencyCode)
        } else {
          if (!budget.disable) {
            if (!budget.totalBudget.amount.decimalAmount.isZero()) {
              // The diff is the budget minus the amount spent. For example, a budget of 500 with
              // 620 spent gives -120, which selects the red colour and the second prefix and
              // displays 120. With 380 spent the diff is 120, which selects blue and the first
              // prefix.
              val diff = budget.totalBudget.amount.decimalAmount.subtract(amount.decimalAmount)
              SpendAnalysisState.DetailedState(
                title = budget.totalBudget.amount.currencyCode,
                subtitle = diff.abs().formatLimited(AmountLimitEntity(10, BigDecimal(an_2.a(34499)))),
                description =  createDecimalFormat(an_2.a(34500)).format(budget.totalBudget.amount.decimalAmount),
                money = if (diff >= BigDecimal.ZERO) {
                  ThemeColor.ThemeAttrColor.GlobalColorBlueAttr
                } else {
                  ThemeColor.ThemeAttrColor.GlobalColorRedLightAttr
                },
                currency = if (diff >= BigDecimal.ZERO) {
                  an_2.a(34502)
                } else {
                  an_2.a(34503)
                },
                selected = diff.abs() > BigDecimal(an_2.a(34504))
              )
            } else {
              SpendAnalysisState.TitledState(amount.currencyCode)
            }
          } else {
            SpendAnalysisState.TitledState(amount.currencyCode)
          }
        }
      } else {
        SpendAnalysisState.TitledState(amount.currencyCode)
      }

      // The label is set only in editable mode, for a month whose date differs from DateTime.currentMonth(), when
      // that month's budget is missing, disabled or zero.
      val missingLabel = if (!isReadOnly) {
        val selectedInputDate = try {
          SimpleDateFormat(pattern, LocaleConfig.current.locale)
            .parse(month)
            .time
        } catch (e: ParseException) {
          Date().time
        }

        val isNotToday = DateEntity(selectedInputDate, pattern).formatDate() != app.budget.DateTime.currentMonth()

        if (isNotToday) {
          val budget = findBudgetItem(month)
          val isBudgetUnsetOrZero = budget == null || budget.disable || budget.totalBudget.amount.decimalAmount.isZero()

          if (isBudgetUnsetOrZero) {
            an_2.a(34505)
          } else {
            null
          }
        } else {
          null
        }
      } else null

      // The edit button is built even in read-only mode and carries isReadOnly through. It needs a
      // matching date and an enabled budget for the month.
      val editButton: EditBudgetState? = run {
        val selectedInputDate = try {
          SimpleDateFormat(pattern, LocaleConfig.current.locale)
            .parse(month)
            .time
        } catch (e: ParseException) {
          Date().time
        }

        val isBudgetDate = DateEntity(selectedInputDate, pattern).formatDate() == app.budget.DateTime.currentMonth()
        val budget = findBudgetItem(month)
        val isBudgetExist = budget != null && !budget.disable

        if (isBudgetDate && isBudgetExist) {
          EditBudgetState(disable = isReadOnly)
        } else {
          null
        }
      }

      BudgetItemState(
        monthlyBudgetSummaryState = displayState,
        budgetNotSetKeyState = missingLabel,
        editBudgetState = editButton
      )
    } else null

    return MonthlySummaryState(
      budgetSetButtonState = candidateState,
      budgetItemState = budgetItemState
    )
  }

  /**
   * Uses no-op callbacks, empty animation info, UNKNOWN status and editable mode.
   */
  constructor(input: SpendAnalysisEntity) : this(
    input = input,
    budgetInfo = AnimationEntity(),
    noBudgetsStatus = NoBudgetsStatusEnum.UNKNOWN,
    isReadOnly = false,
    onBudgetClick = {},
    onSkipClick = {},
    onDismissClick = {},
    onRowClick = { _ -> },
    onTransactionClick = { _ -> }
  )

  init {
    val initialRows = input.lastThreeMonths().mapIndexed { indexRow, historicalSpend ->
      val month = historicalSpend.month
      // True only for the final entry of lastThreeMonths. buildTransactions then keeps categories
      // even when they have no transactions.
      val isLastThreeMonth = indexRow == input.lastThreeMonths().size - 1
      val rowState = buildRowState(month, historicalSpend.spendTotalAmount)

      // Expenses are capped at five items; showSeeMore is set when there are more than five, and
      // showTotals when there are none.
      val rowOut = MoneyOutState(
        loading = false,
        expanded = buildTransactions(historicalSpend, historicalSpend.month, isLastThreeMonth).size > 5,
        expenseItems = buildTransactions(historicalSpend, historicalSpend.month, isLastThreeMonth).take(5),
        incomeItems = buildTransactions(historicalSpend, historicalSpend.month, isLastThreeMonth),
        showTotals = buildTransactions(historicalSpend, historicalSpend.month, isLastThreeMonth).isEmpty(),
        onItemClick = onRowClick,
      )

      // Expanded is true when the month has no income categories.
      val rowIn = MoneyInState(
        expanded = historicalSpend.incomeCategories.isEmpty(),
        incomeItems = historicalSpend.incomeCategories,
        onItemClick = onTransactionClick
      )

      val arrowState = buildNavigation(historicalSpend.month)

      // The range action is hidden when every one of the months has zero spend and zero income.
      val rangeState = LastRangeMonthState(
        isNoTransactionOfHistoryChart = input.lastThreeMonths().all { it.incomeTotalAmount.decimalAmount.compareTo(BigDecimal.ZERO) == 0 && it.spendTotalAmount.decimalAmount.compareTo(BigDecimal.ZERO) == 0 },
        historiesState = input.lastThreeMonths().map {
          MoneyHistoryState(
            month = it.month,
            moneyOut = it.spendTotalAmount,
            moneyIn = it.incomeTotalAmount,
            budget = if (it.budgetsDisabled || isReadOnly) {
              MoneyEntity(it.spendTotalAmount.currencyCode, BigDecimal.ZERO)
            } else {
              input.budgets.find { b -> b.month == it.month }?.totalBudget?.amount ?: MoneyEntity(it.incomeTotalAmount.currencyCode, BigDecimal.ZERO)
            }
          )
        }
      )

      MonthlySpendState(month = month, monthlySummaryState = rowState, moneyOutState = rowOut, moneyInState = rowIn, monthlyArrowState = arrowState, lastRangeMonthState = rangeState)
    }

    // The fallback only runs when lastThreeMonths produced no rows.
    rows = initialRows.ifEmpty {
      // No monthly data: fall back to the budget whose month is the current one
      val matchingBudget = input.budgets.find { budgetItem ->
        DateEntity(
          try {
            // This parse uses a different pattern from buildRowState. An unparseable budget month
            // counts as the current time.
            SimpleDateFormat(an_2.a(34488), LocaleConfig.current.locale)
              .parse(budgetItem.month)
              .time
          } catch (e: ParseException) {
            Date().time
          },
          an_2.a(34488)
        ).formatDate() == app.budget.DateTime.currentMonth()
      }

      if (matchingBudget != null) {
        val month = matchingBudget.month
        // The fallback row uses zero spend in the budget's currency code and sets only the summary
        // state. Its other parts keep their defaults.
        val summaryState = buildRowState(month, MoneyEntity(matchingBudget.totalBudget.amount.currencyCode, BigDecimal.ZERO))
        listOf(MonthlySpendState(month = month, monthlySummaryState = summaryState))
      } else {
        emptyList()
      }
    }

    currencySymbol = input
      .historicalSpendOrIncome
      .firstOrNull()
      ?.spendTotalAmount
      ?.currencyCode ?: currencySymbol
  }


  /**
   * Returns the first budget whose month string matches exactly, or null.
   */
  fun findBudgetItem(month: String): BudgetsResponseEntity? {
    return input.budgets.find {
      it.month == month
    }
  }

  /**
   * An unknown month gets a new row containing only a summary built with zero spend. The expense
   * section is then rebuilt from expenseAll so that expandAll takes effect on each call, and
   * navigation is recomputed.
   */
  fun getRow(month: String): MonthlySpendState {
    val currentRow = rows.find { it.month == month } ?: MonthlySpendState(month = month, monthlySummaryState = buildRowState(month, MoneyEntity(currencySymbol, BigDecimal.ZERO)))

    val arrowState = buildNavigation(month)

    return currentRow.copy(
      moneyOutState =  MoneyOutState(
        loading = expandAll,
        expanded = currentRow.moneyOutState.expanded,
        expenseItems = if(expandAll) {
          currentRow.moneyOutState.incomeItems
        } else {
          currentRow.moneyOutState.incomeItems.take(5)
        },
        incomeItems = currentRow.moneyOutState.incomeItems,
        showTotals = currentRow.moneyOutState.showTotals,
        onItemClick = currentRow.moneyOutState.onItemClick
      ),
      monthlyArrowState = arrowState
    )
  }

  /**
   * Returns the spend categories to show for one month. The list is filtered by spend, budget and
   * transaction count.
   */
  private fun buildTransactions(
    summary: InsightMonthlySummaryEntity,
    monthString: String,
    isLatestCurrentMonth: Boolean,
  ): List<SpendBudgetCategoryEntity> {
    // all() is true on an empty list, so a month with no categories yields an empty result.
    val isLoading = summary.spendCategories.all {
      it.categoryAmount.decimalAmount.isZero()
    }

    val isEmptyState = summary.spendTotalAmount.decimalAmount.isZero() && summary.spendCategories.all {
      it.categoryBudget?.decimalAmount?.isZero() ?: true
    }

    val filtered = if (isEmptyState || isLoading) {
      listOf()
    } else {
      summary.spendCategories
    }

    val data = filtered.map {
      val isBudgetDisable = summary.budgetsDisabled
      val isReadOnly = this.isReadOnly
      val budgetAmount = it.categoryBudget?.decimalAmount ?: BigDecimal.ZERO

      // Drop the fractional part of the budget
      val roundedBudget = BigDecimal(budgetAmount.toBigInteger())
      val roundedBudgetFormatted = formatWithPattern(an_2.a(34512), roundedBudget)

      // Remaining budget is the rounded budget minus the amount spent. For example, 249 - 300 =
      // -51, which is shown as 51 through abs().
      val categoryBudgetCalc = roundedBudget.subtract((it.categoryAmount.decimalAmount))

      // The ratio is taken against the unrounded budget. It is zero when there is no budget and
      // capped at 1 when spending exceeds the budget. Otherwise it is rounded to two places with
      // HALF_UP, so 75/200 gives 0.38.
      val amountPercentageCalc = it.categoryAmount.decimalAmount.let {
        if (budgetAmount.compareTo(BigDecimal.ZERO) == 0) {
          BigDecimal.ZERO
        } else if (it.compareTo(budgetAmount) == 1) {
          BigDecimal(1)
        } else it.divide(budgetAmount, 2, RoundingMode.HALF_UP)
      }

      SpendBudgetCategoryEntity(
        category = it.category,
        categoryLabel = it.categoryLabel,
        isExistBudget = !isReadOnly && !isBudgetDisable && it.categoryBudget != null && roundedBudget.isNonZero(),
        categoryBudget = it.categoryBudget?.currencyCode + an_2.a(34516) + roundedBudgetFormatted,
        categorySpent = it.categoryAmount.decimalAmount,
        categorySpentAmount = it.categoryAmount.decimalAmount.formatLimited(AmountLimits.largeLimit),
        currencySymbol = it.categoryAmount.currencyCode,
        totalTransactions = it.totalTransactions,
        amountPercentage = it.amountPercentage,
        diffAmount = categoryBudgetCalc,
        diffShowAmount = it.categoryAmount.currencyCode + an_2.a(34516) + categoryBudgetCalc.abs().formatLimited(AmountLimits.smallLimit),
        hasSpendAndBudget = (budgetAmount.isNonZero() && !isBudgetDisable && !isReadOnly) || it.categoryAmount.decimalAmount.isNonZero(),
        calcProgress = amountPercentageCalc
      )
    }.filter {
      it.hasSpendAndBudget
    }

    // When the month's budget total is non-zero, every remaining category is kept. Otherwise only
    // the latest month keeps all of them, and other months keep only categories with transactions.
    return data.filter {
      val currentBudgetState = findBudgetItem(monthString)
      val isBudgetExistInLatestTotalMonth = currentBudgetState?.totalBudget != null && ((currentBudgetState.totalBudget?.amount?.decimalAmount?.isZero() == false))
      val isLatestOrHasTransactions = isLatestCurrentMonth || it.totalTransactions > 0
      isBudgetExistInLatestTotalMonth || isLatestOrHasTransactions
    }
  }


  /**
   * prev and next report whether a neighbouring index exists in lastThreeMonths. An unmatched
   * month gives index -1, so prev is false and next is true whenever the list is non-empty.
   */
  private fun buildNavigation(month: String): MonthlyArrowState {
    val historicalSpendOrIncome = input.lastThreeMonths()
    val indexOfCurrentMonth = historicalSpendOrIncome.indexOfFirst { it.month == month }
    return MonthlyArrowState(
      hasPrevious = historicalSpendOrIncome.filterIndexed { index, _ -> index == indexOfCurrentMonth - 1 }.isNotEmpty(),
      hasNext = historicalSpendOrIncome.filterIndexed { index, _ -> index == indexOfCurrentMonth + 1 }.isNotEmpty(),
      selectIndex = indexOfCurrentMonth
    )
  }

  /**
   * Shared by all instances. Reading accountsByGroup before it is assigned throws
   * UninitializedPropertyAccessException.
   */
  companion object {
    lateinit var accountsByGroup: Map<CategoryKey, List<Account>>
    var defaultFilterState = AccountsFilterState()
  }
}
