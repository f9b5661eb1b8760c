/*
 * Turns a money-with-dash fragment into a MoneyWithDashEntity. The entity always exists but holds
 * a MoneyEntity only when the display balance is present.
 */
package mapper

import app.session3.Converter2
import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.MoneyWithDashEntity
import com.sc.core_network.apollo.fragment.MoneyWithDashFields
import com.sc.core_network.apollo.type.CreditDebitIndicator

object MoneyWithDashMapper : Converter2<MoneyWithDashEntity, MoneyWithDashFields> {
    override fun convert(source: MoneyWithDashFields): MoneyWithDashEntity = toEntity(source)

    fun toEntity(e: MoneyWithDashFields): MoneyWithDashEntity {
        // If value or its displayBalanceFields is null, the entity carries null. Otherwise it
        // carries the currency as a String, the amount and the mapped indicator.
        val value =
            e.value?.fragments?.displayBalanceFields?.let {
                MoneyEntity(
                    it.currency.toString(),
                    it.amount,
                    it.indicator.toCreditDebit()
                )
            }
        return MoneyWithDashEntity(value)
    }
}

// Debit and credit map directly; a missing or other indicator falls back to Default.
private fun CreditDebitIndicator?.toCreditDebit(): CreditDebit = when (this) {
    CreditDebitIndicator.DEBIT -> CreditDebit.Debit
    CreditDebitIndicator.CREDIT -> CreditDebit.Credit
    else -> CreditDebit.Default
}
