/*
 * Holds the merchant chosen in the flow and fills in its bill types from the repository. merchant
 * must be assigned before loadMerchantDetail runs, or the lateinit access throws
 * UninitializedPropertyAccessException. After the call, merchant holds the copy with its bill
 * types filled in.
 */
package com.sc.feature_payments.add_payee.bill.domain

import app.dalnoto.DalnoToRepository
import com.sc.feature_payments.add_payee.bill.data.Merchant
import com.sc.feature_payments.add_payee.bill.data.MerchantType

class DalnoToUseCase(val repository: DalnoToRepository) {
    lateinit var merchant: Merchant
    var merchantType: MerchantType? = null

    suspend fun loadMerchantDetail(): Merchant {
        val billTypeList = repository.findMerchant(merchant)
        return merchant.copy(billTypes = billTypeList).also { merchant = it }
    }
}
