/*
 * Converts one transaction fragment into a TransactionEntity. The amount goes through MoneyDisplay
 * and the date through DateEntity, and the three positional nulls leave those entity fields empty.
 */
package mapper

import app.graphql.writers.MoneyDisplay
import app.session3.Converter2
import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.DateEntity
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.TransactionEntity
import com.sc.core_network.apollo.fragment.TransactionsFragment
import com.sc.core_network.apollo.type.CreditDebitIndicator

class TransactionMapper3 : Converter2<TransactionEntity, TransactionsFragment.Transaction2> {
    override fun convert(input: TransactionsFragment.Transaction2): TransactionEntity {
        return TransactionEntity(
            input.reference,
            input.title,
            input.description,
            null,
            input.transactionStatus,
            input.transactionType,
            null,
            null,

            amount = input.amount.let { MoneyDisplay(it.amount, it.creditDebitIndicator, it.currencyCode) }.let {
                // DEBIT and CREDIT map directly, and any other indicator becomes Default.
                MoneyEntity(it.currencyCode.toString(), it.amount, when (it.creditDebitIndicator) {
                    CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                    CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                    else -> CreditDebit.Default
                })
            },
            date = input.date.let {
                // The date value must be a Number. Unlike the loan start date there is no try
                // here, so any other value makes convert throw.
                DateEntity(it.value as Number,
                    dateFormat = it.format)
            },
            isPending = input.isPending,
            tag = input.tag,
            correlationId = input.correlationId
        )
    }
}
