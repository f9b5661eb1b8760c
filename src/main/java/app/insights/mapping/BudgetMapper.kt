/*
 * Maps a Budget fragment to a BudgetEntity: category comes from name, amount from currency, and
 * balance from displayBalanceFields. A null indicator gives a null creditDebit. Otherwise
 * CreditDebit.valueOf is applied to its raw value, and it throws when no constant has exactly that
 * name.
 */
package app.insights.mapping

import app.insights.BudgetEntity
import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_network.apollo.fragment.Budget

fun Budget.toBudgetEntity() = BudgetEntity(
    category = this.name,
    amount = this.currency,
    balance = MoneyEntity(amount = this.amount.fragments.displayBalanceFields.amount,
        currencyCode = this.amount.fragments.displayBalanceFields.currency.rawValue,
        creditDebit=this.amount.fragments.displayBalanceFields.indicator?.rawValue?.let { CreditDebit.valueOf(it) }
    )
)
