/*
 * Converts a transactions fragment into an Outcome. When the transactions block exists the result
 * is a list of mapped transactions; otherwise it is a failure built from the merchant fields,
 * which are both null when merchant is absent.
 */
package mapper

import app.network.response.Outcome
import app.session3.Converter2
import com.sc.core_model.entities.NGError
import com.sc.core_model.entities.TransactionEntity
import com.sc.core_network.apollo.fragment.TransactionsFragment

object TransactionsResultMapper:
    Converter2<Outcome<List<TransactionEntity?>?>, TransactionsFragment> {
    internal fun map(fragment: TransactionsFragment): Outcome<List<TransactionEntity?>?> =
        when {
            fragment.transactions != null -> {
                Outcome.Success(
                    fragment.transactions?.items?.map {
                        // Null items stay null in the list rather than being dropped, so positions
                        // match the source, and a missing items list gives Success(null).
                        it?.let { TransactionMapper3.mapTransaction(it) }
                    }
                )
            }
            else -> {
                Outcome.Failure(
                    NGError(
                        fragment.merchant?.merchantName,
                        fragment.merchant?.merchantCategory
                    )
                )
            }
        }

    override fun convert(from: TransactionsFragment): Outcome<List<TransactionEntity?>?> = map(from)
}
