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
    override fun convert(totalAssets: TotalAssets): TotalAssetsEntity {
        return TotalAssetsEntity(
            preferredDisplayName = totalAssets.title,
            displayBalance = totalAssets.assets?.value?.amount?.let {
                // The assets field is null when either assets or its money fragment is missing.
                // DEBIT maps to Debit, CREDIT to Credit, and anything else to Default.
                MoneyEntity(
                    currencyCode = it.currency.toString(),
                    decimalAmount = it.amount,
                    type = when(it.indicator){
                        CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                        CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                        else -> CreditDebit.Default
                    }
                )
            }
        )
    }
}
