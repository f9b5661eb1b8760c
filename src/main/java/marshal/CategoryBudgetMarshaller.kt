/*
 * Writers of the budget fragments back into response objects (the writing side of Budgets'
 * readers, as the generated fragments' marshallers do): one category budget, the Budget fragment
 * it spreads, and the Amount fragment inside a budget or a transaction.
 */
package marshal

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.sc.core_network.apollo.fragment.Amount
import com.sc.core_network.apollo.fragment.Budget
import com.sc.core_network.apollo.fragment.Budgets

class CategoryBudgetMarshaller(private val item: Budgets.CategoryBudget) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(Budgets.CategoryBudget.RESPONSE_FIELDS[0], item.__typename)
        writer.writeFragment(BudgetFragmentMarshaller(item.budget.budget))
    }
}

class BudgetFragmentMarshaller(private val budget: Budget) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(Budget.FIELDS[0], budget.id)
        writer.writeString(Budget.FIELDS[1], budget.name)
        writer.writeString(Budget.FIELDS[2], budget.currency)
        writer.writeObject(Budget.FIELDS[3], ResponseFieldMarshaller { amountWriter ->
            amountWriter.writeString(Budget.Amount.FIELDS[0], budget.amount.value)
            amountWriter.writeFragment(AmountFragmentMarshaller(budget.amount.fragments.displayBalanceFields))
        })
    }
}

class AmountFragmentMarshaller(private val amount: Amount) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(Amount.FIELDS[0], amount.__typename)
        writer.writeCustom(Amount.FIELDS[1] as ResponseField.CustomTypeField, amount.amount)
        writer.writeString(Amount.FIELDS[2], amount.currency.rawValue)
        writer.writeString(Amount.FIELDS[3], amount.indicator?.rawValue)
    }
}
