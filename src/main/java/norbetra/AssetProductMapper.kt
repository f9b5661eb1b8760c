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

object AssetProductMapper : Converter2<AssetProduct, AssetClassDetails.Product2> {
    fun toAssetProduct(e: AssetClassDetails.Product2): AssetProduct {
        return AssetProduct(
            typeName = e.typeName,
            id = e.id,
            name = e.name,
            balance = MoneyEntity(
                currencyCode = e.displayBalance.fragments.amount.currency.toString(),
                amount = e.displayBalance.fragments.amount.amount,
                creditDebitIndicator = when (e.displayBalance.fragments.amount.indicator) {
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
