/*
 * Wraps a money-value fragment into a MoneyValueEntity with a required value and an optional base
 * value. Both are MoneyEntity, with their indicators mapped to CreditDebit.
 */
package mapper

import app.session3.Converter2
import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.MoneyValueEntity
import com.sc.core_network.apollo.fragment.MoneyValueFields
import com.sc.core_network.apollo.type.CreditDebitIndicator

object MoneyValueMapper : Converter2<MoneyValueEntity, MoneyValueFields> {
    override fun convert(source: MoneyValueFields): MoneyValueEntity = toEntity(source)

    fun toEntity(e: MoneyValueFields): MoneyValueEntity {
        return MoneyValueEntity(
            e.value.fragments.displayBalanceFields.let {
                MoneyEntity(it.currency.toString(), it.amount, it.indicator.toCreditDebit())
            },
            e.valueBase?.fragments?.displayBalanceFields?.let {
                MoneyEntity(it.currency.toString(), it.amount, it.indicator.toCreditDebit())
            }
        )
    }
}

// Debit and credit map directly; a missing or other indicator falls back to Default.
private fun CreditDebitIndicator?.toCreditDebit(): CreditDebit = when (this) {
    CreditDebitIndicator.DEBIT -> CreditDebit.Debit
    CreditDebitIndicator.CREDIT -> CreditDebit.Credit
    else -> CreditDebit.Default
}
