/*
 * Maps an asset-class product fragment to AssetProduct, building its balance from the
 * display-balance amount, which is read without any null checks.
 */
package norbetra

import com.sc.core_model.entities.AssetProduct
import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_network.apollo.fragment.AssetClassDetails
import com.sc.core_network.apollo.type.CreditDebitIndicator
import app.session3.Converter2

object AssetProductMapper : Converter2<AssetProduct, AssetClassDetails.Product> {
    override fun convert(source: AssetClassDetails.Product): AssetProduct = toAssetProduct(source)

    fun toAssetProduct(e: AssetClassDetails.Product): AssetProduct {
        return AssetProduct(
            type = e.category,
            id = e.id,
            displayName = e.name,
            displayBalance = MoneyEntity(
                currencyCode = e.displayBalance.fragments.displayBalanceFields.currency.toString(),
                decimalAmount = e.displayBalance.fragments.displayBalanceFields.amount,
                type = when (e.displayBalance.fragments.displayBalanceFields.indicator) {
                    // DEBIT and CREDIT map one to one, and every other indicator value, including
                    // unknown ones, falls back to CreditDebit.Default.
                    CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                    CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                    else -> CreditDebit.Default
                },
            )
        )
    }
}
