/*
 * Flattens the transactions attached to an account's cards into a list of money entities, keeping
 * card order. A card that is null or has no transaction fields is skipped without an error.
 */
package app.mapper2

import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.MoneyWithProductIndexEntity
import com.sc.core_network.apollo.fragment.AccountFragment2
import com.sc.core_network.apollo.type.CreditDebitIndicator
import app.session3.Converter2

internal object MoneyWithProductIndexMapper :
    Converter2<List<MoneyWithProductIndexEntity>, AccountFragment2.Account> {
    override fun convert(e: AccountFragment2.Account): List<MoneyWithProductIndexEntity> {
        val entities = mutableListOf<MoneyWithProductIndexEntity>()
        // A null cards list yields an empty result.
        e.cards?.forEach {
            val tf = it?.transaction?.transactionFields
            if (tf != null) {
                entities.add(
                    MoneyWithProductIndexEntity(
                        amount = tf.amount,
                        currencyName = tf.currency.name,
                        title = tf.description.toString(),
                        creditDebitIndicator = when (tf.creditDebitIndicator) {
                            // Indicators other than CREDIT or DEBIT map to CreditDebit.Default.
                            CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                            CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                            else -> CreditDebit.Default
                        }
                    )
                )
            }
        }
        return entities
    }
}
