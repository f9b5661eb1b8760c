/*
 * Maps a Budget fragment to a BudgetEntity: category comes from name, the label from currency (the
 * fragment's fields stand where GetBudgetCategoriesQuery.Category2 has categoryId and categoryName),
 * and the amount from displayBalanceFields. A null indicator gives a null type; otherwise the
 * CreditDebit constant of the same name, ignoring case.
 */
package app.insights.mapping

import app.insights.BudgetEntity
import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_network.apollo.fragment.Budget

fun Budget.toBudgetEntity() = BudgetEntity(
    category = this.name,
    categoryLabel = this.currency,
    amount = MoneyEntity(decimalAmount = this.amount.fragments.displayBalanceFields.amount,
        currencyCode = this.amount.fragments.displayBalanceFields.currency.rawValue,
        type=this.amount.fragments.displayBalanceFields.indicator?.rawValue?.let { r -> CreditDebit.values().first { it.name.equals(r, true) } }
    )
)
