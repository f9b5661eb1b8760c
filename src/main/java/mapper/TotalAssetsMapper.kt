/*
 * Converts a total-assets fragment into an entity that keeps the title and, when available, the
 * money value of the assets.
 */
package mapper

import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.TotalAssetsEntity
import com.sc.core_network.apollo.fragment.TotalAssets
import com.sc.core_network.apollo.type.CreditDebitIndicator
import app.session3.Converter2

object TotalAssetsMapper : Converter2<TotalAssetsEntity, TotalAssets> {
    fun toTotalAssets(totalAssets: TotalAssets): TotalAssetsEntity {
        return TotalAssetsEntity(
            title = totalAssets.title,
            assets = totalAssets.assets?.fragments?.money?.let {
                // The assets field is null when either assets or its money fragment is missing.
                // DEBIT maps to Debit, CREDIT to Credit, and anything else to Default.
                MoneyEntity(
                    currency = it.currency.toString(),
                    amount = it.amount,
                    indicator = when(it.indicator){
                        CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                        CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                        else -> CreditDebit.Default
                    }
                )
            }
        )
    }
}
