/*
 * Turns a SpendAnalysisEntity into one FilterComponentState per month for a single category, keyed
 * by month string. updateState is the entry point: it stores the new analysis, default date and
 * account filter, then either emits one empty entry under the default date or builds, for each of
 * the last three months, a transaction-list state linked to its neighbouring months, an optional
 * budget bar, a percentage label and an account-filter entry point. categoryItems only reflects
 * new data after updateState has run.
 */
package budget

import app.format.AmountLimitEntity
import app.format.formatLimited
import app.i18n.Translations
import app.insights.BudgetEntity
import app.insights.SpendAnalysisEntity
import app.theme.ThemeColor
import com.sc.core_model.entities.DateEntity
import com.sc.core_utils.LocaleConfig
import com.sc.core_utils.createDecimalFormat
import com.sc.feature_insights.ui.component.accountFilter.AccountsFilterEntryPoint
import com.sc.feature_insights.ui.component.accountFilter.AccountsFilterEntryPointState
import com.sc.feature_insights.ui.component.accountFilter.AccountsFilterState
import com.sc.feature_insights.ui.transactionlist.state.TransactionMonthItem
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * transactionType is compared against the literal strings "Money In" and "Money Out" throughout,
 * and that comparison decides whether spend or income categories and totals are read.
 */
class SpendAnalysisBuilder(
    private val transactionType: String,
    private val category: String,
    private val categoryLabel: String,
    private var spendAnalysis: SpendAnalysisEntity,
    private val onAccountsFilterChange: (AccountsFilterState) -> Unit,
    private val onTransactionClick: (String) -> Unit,
    private val onAccountClick: (String) -> Unit
) {
    /**
     * Replaced wholesale by each updateState call and empty until the first one; associate keeps
     * insertion order, so keys follow the order lastThreeMonths returns, and a repeated month
     * keeps only its last entry.
     */
    var categoryItems: Map<String, FilterComponentState> = LinkedHashMap()
    private var defaultDate: String = app.budget.DateTime.currentMonth()
    private var accountsState: AccountsFilterState = AccountsFilterState()

    fun categoryLabelWithCount(count: Int): String {
        return "$categoryLabel ($count)"
    }

    private fun buildTransactionListState(
        monthKey: String,
        categories: ArrayList<TransactionMonthState>
    ): TransactionMonthItem {
        // indexOfFirst gives -1 for a missing month, so the current and previous entries are null
        // and next becomes the first element; a month found at index 1 of three gets indexes 0 and
        // 2 as neighbours, while the first and last months get null on one side.
        val index = categories.indexOfFirst { it.date == monthKey }
        val previousElement = categories.getOrNull(index - 1)
        val nextElement = categories.getOrNull(index + 1)

        return TransactionMonthItem(
            previousElement,
            nextElement,
            categories.getOrNull(index),
            onTransactionClick,
            onAccountClick
        )
    }

    /**
     * Appends a percent sign to the plain BigDecimal text, so 12.5 becomes "12.5%"; the second
     * value is a translation key chosen by transaction type.
     */
    private fun percentageLabel(value: BigDecimal): TransactionPercentState {
        return TransactionPercentState(
            "$value%",
            if (transactionType == "Money Out") "insights.transactionList.moneyOut" else "insights.transactionList.moneyIn"
        )
    }

    /**
     * Returns the totalBudget of the first budget whose month matches, or null when none matches.
     */
    private fun findHeaderByKey(monthKey: String): BudgetEntity? {
        return spendAnalysis.budgets.firstOrNull { it.month == monthKey }?.totalBudget
    }

    private fun createAccountFilter(
        filterState: AccountsFilterState
    ): AccountsFilterEntryPoint {
        // All accounts selected gives a fixed translated label; otherwise more than one selected
        // account shows the multiple-selected text and exactly one shows that account's showText.
        return if (filterState.isSelectedAllAccounts)
            AccountsFilterEntryPointState.AllAccounts(
                title = Translations.translate("insights.filterAccounts.allSelected"),
                onStateChange = onAccountsFilterChange
            )
        else
            AccountsFilterEntryPointState.FilterAccounts(
                filterState,
                if (filterState.selectedAccounts.size > 1)
                    Translations.translate("insights.filterAccounts.multipleSelected")
                else
                    filterState.selectedAccounts.first().showText,
                onAccountsFilterChange
            )
    }

    fun updateState(
        spendAnalysisEntity: SpendAnalysisEntity,
        defaultDate: String,
        accountsState: AccountsFilterState,
    ) {
        // spendAnalysis is assigned before anything else because findHeaderByKey and every
        // lastThreeMonths call below read the field, not the argument.
        spendAnalysis = spendAnalysisEntity
        this.defaultDate = defaultDate
        this.accountsState = accountsState

        // Nothing to show for the last three months: a single empty entry for the default month
        if (if (transactionType == "Money Out") spendAnalysis.lastThreeMonths().all { it.spendTotalAmount.amount == "0.00" }
            else spendAnalysis.lastThreeMonths().all { it.incomeTotalAmount.amount == "0.00" }) {
            // Totals are compared as strings, so only a total whose text is exactly "0.00" counts
            // as empty; the single entry has a zero count, zero percent, and no currency, list or
            // budget.
            categoryItems = mapOf(
                defaultDate to FilterComponentState(
                    categoryLabelWithCount(0),
                    currency = null,
                    transactionMonthItem = null,
                    budgetItemState = null,
                    transactionPercentState = percentageLabel(BigDecimal.ZERO),
                    accountsFilterEntryPointState = createAccountFilter(
                        accountsState
                    ),
                    totalBudget = findHeaderByKey("")
                )
            )
            return
        }

        // Builds the amount strings shared by every month's list state: each entry holds the raw
        // month, its display label and the category amount passed through formatLimited, or "0.00"
        // when that month lacks the category or an amount.
        val categoryLastThreeMonths = if (transactionType == "Money Out") {
            spendAnalysis.lastThreeMonths().map {
                TransactionMonthState(
                    it.month,
                    formatMonthYear(it.month),
                    it.spendCategories.find { category ->
                        category.category == this.category
                    }?.categoryAmount?.decimalAmount?.let {
                        it.formatLimited(AmountLimitEntity(5, BigDecimal(99999.99)))
                    } ?: "0.00")
            }
        } else {
            spendAnalysis.lastThreeMonths().map {
                TransactionMonthState(
                    it.month,
                    formatMonthYear(it.month),
                    it.incomeCategories.find { category ->
                        category.category == this.category
                    }?.categoryAmount?.decimalAmount?.let {
                        it.formatLimited(AmountLimitEntity(5, BigDecimal(99999.99)))
                    } ?: "0.00")
            }
        } as ArrayList<TransactionMonthState>

        categoryItems = spendAnalysis.lastThreeMonths().associate { summaryItem ->

            val historicalOrNull = spendAnalysis.historicalSpendOrIncome.find {
                it.month == summaryItem.month
            }
            val categoryHistorical = historicalOrNull?.spendCategories?.find { it.category == category }

            // No budget bar is built for Money In, for disabled budgets, for a missing or zero
            // category budget, or when only some accounts are selected.
            val budgetItem =
                if (transactionType == "Money In" ||
                    summaryItem.budgetsDisabled ||
                    categoryHistorical?.categoryBudget == null ||
                    categoryHistorical.categoryBudget?.decimalAmount?.compareTo(BigDecimal.ZERO) == 0 ||
                    !accountsState.isSelectedAllAccounts ||
                    categoryHistorical == null
                ) {
                    null
                } else {

                    // Budget minus spending: a budget of 200 with 150 spent gives 50, and 250
                    // spent gives -50; exactly zero still counts as within budget.
                    val isNegativeOverBudget =
                        categoryHistorical.categoryBudget.decimalAmount!!.subtract(
                            categoryHistorical.categoryAmount!!.decimalAmount!!
                        )

                    val isPositive = isNegativeOverBudget >= BigDecimal.ZERO
                    val budgetLineColor =
                        if (isPositive) ThemeColor.ResourceColor.ThemeLightBlueLightest2Res else ThemeColor.ThemeAttrColor.GlobalColorRedLightestAttr
                    val budgetMarkColor =
                        if (isPositive) ThemeColor.ThemeAttrColor.GlobalColorBlueAttr else ThemeColor.ThemeAttrColor.GlobalColorRedAttr

                    // The absolute value is shown, so 50 left and 50 overspent both display as 50,
                    // and the label chosen below tells them apart.
                    val budgetLeftAmount = isNegativeOverBudget.abs().formatLimited(AmountLimitEntity(
                            7,
                            BigDecimal(9999999.99)
                        )
                    )

                    val budgetLeftAmountLabel =
                        if (isPositive) "insights.moneyOut.amountLeft" else "insights.moneyOut.amountOverspent"

                    // Spending divided by budget to two decimals: 150 of 200 gives 0.75 and 250 of
                    // 200 gives 1.25, so the weight can exceed 1 when the budget is overspent.
                    val budgetWeight = categoryHistorical.categoryAmount.decimalAmount!!.divide(
                        categoryHistorical.categoryBudget.decimalAmount,
                        2,
                        RoundingMode.HALF_UP
                    ).toFloat()

                    // The pattern has grouping separators and no fraction digits.
                    val totalBudgetFormatted =
                        createDecimalFormat("###,###").format(categoryHistorical.categoryBudget.decimalAmount)

                    // The currency symbol always comes from the month's spend total.
                    val totalBudgetLines = summaryItem.spendTotalAmount.currencyCode

                    var isShowBudgetAmountLeft = true
                    // The amount-left text is hidden when spending for the category is zero or
                    // negative.
                    if (categoryHistorical.categoryAmount.decimalAmount!! <= BigDecimal.ZERO) {
                        isShowBudgetAmountLeft = false
                    }

                    BudgetItemState(
                        totalBudgetLines,
                        budgetLineColor,
                        budgetMarkColor,
                        budgetLeftAmount,
                        budgetLeftAmountLabel,
                        budgetWeight,
                        totalBudgetFormatted,
                        isShowBudgetAmountLeft
                    )
                }

            // Income categories are the default and Money Out switches to spend categories, the
            // same choice made for the amount list above.
            var currentCategory = summaryItem.incomeCategories.find {
                it.category == category
            }
            if (transactionType == "Money Out") {
                currentCategory = summaryItem.spendCategories.find {
                    it.category == category
                }
            }

            // With a matching category, the count, currency symbol and percentage come from that
            // category; otherwise the count and percentage are zero and the currency symbol comes
            // from the month's total.
            val filterComponentState = if (currentCategory != null) {
                FilterComponentState(
                    categoryAndTransactionNumber = categoryLabelWithCount(currentCategory.totalTransactions),
                    currency = currentCategory.categoryAmount!!.currencyCode,
                    transactionMonthItem = buildTransactionListState(
                        summaryItem.month,
                        categoryLastThreeMonths
                    ),
                    budgetItemState = budgetItem,
                    transactionPercentState = percentageLabel(currentCategory.amountPercentage),
                    accountsFilterEntryPointState = createAccountFilter(
                        accountsState
                    ),
                    totalBudget = findHeaderByKey(summaryItem.month)
                )
            } else {
                FilterComponentState(
                    categoryLabelWithCount(0),
                    currency = if (transactionType == "Money Out") summaryItem.spendTotalAmount.currencyCode else summaryItem.incomeTotalAmount.currencyCode,
                    transactionMonthItem = buildTransactionListState(
                        summaryItem.month,
                        categoryLastThreeMonths
                    ),
                    budgetItemState = budgetItem,
                    transactionPercentState = percentageLabel(BigDecimal.ZERO),
                    accountsFilterEntryPointState = createAccountFilter(
                        accountsState
                    ),
                    totalBudget = findHeaderByKey(summaryItem.month)
                )
            }
            summaryItem.month to filterComponentState
        }
    }

    companion object {

        /**
         * Parses a yyyy-MM value with the current locale, and an unparseable value falls back to
         * the present moment, so it shows the current month instead of throwing. The month
         * abbreviation is forced to English and uppercased, while the year uses formatDate's
         * default.
         */
        fun formatMonthYear(value: String): String {
            val currentLocale = LocaleConfig.current.locale
            val formatter = SimpleDateFormat("yyyy-MM", currentLocale)
            // Date.time gives epoch milliseconds, which DateEntity then formats.
            val totalSeconds = try {
                formatter.parse(value).time
            } catch (e: ParseException) {
                Date().time
            }
            val month = DateEntity(totalSeconds, "MMM").formatDate(Locale.ENGLISH).uppercase()
            val year = DateEntity(totalSeconds, "yyyy").formatDate()

            return "$month $year"
        }
    }
}
