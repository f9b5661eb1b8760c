/*
 * Switches the transaction tab to one currency of a multi-currency account. It marks that currency
 * as selected in the view model's productTypeState flow, then asks the view model to load
 * transactions with offers for the account, using the sub-product code and product index of the
 * matching balance entry.
 */
package com.sc.feature_portfolio.product_details.ui

import com.sc.core_model.entities.CasaAccountEntity
import com.sc.core_model.entities.Product
import com.sc.core_network.apollo.type.AccountType
import com.sc.feature_portfolio.ui.account_details.TransactionTabViewModel
import crypto.StringLookup
import kotlinx.coroutines.flow.update
import logging.Logger2
import androidx.compose.runtime.State
import text.AccountTextFormatter

class SelectedCurrencyHandler(
    private val transactionTabViewModel: TransactionTabViewModel,
    private val selectedAccount: State<Product?>,
) : Function1<String, Unit> {
    override operator fun invoke(currencyCode: String) {
        Logger2.log(AccountTextFormatter.format(StringLookup.decode(1769), currencyCode))
        // A selected product that is not a CasaAccountEntity, or no product at all, makes this
        // null, so the account number and product code take the fallback text and the other two
        // values are null.
        val moneyWithProductIndexEntity = getSelectedAccount(this.selectedAccount) as? CasaAccountEntity
        // This is the first balance whose currency code equals the argument; with no match,
        // subProductCode and productIndex are both passed as null.
        val find = moneyWithProductIndexEntity?.mergedBalances?.find { it.currencyCode == currencyCode }
        val vm = transactionTabViewModel
        val acctNo = moneyWithProductIndexEntity?.accountNumber ?: StringLookup.decode(1770)
        val productCode = moneyWithProductIndexEntity?.productCode ?: StringLookup.decode(1770)
        val subProductCode = find?.subProductCode
        val productIndex = find?.productIndex
        vm.productTypeState.update { currencyCode }
        vm.getTransactionsWithOffers(acctNo, AccountType.CASA.rawValue, currencyCode, productCode, subProductCode, productIndex)
    }
}
