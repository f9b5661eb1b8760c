/*
 * Declares suspending calls for listing merchant types, finding merchants, checking a biller code
 * and adding a bill payee; the last two may return null.
 */
package app.dalnoto

import com.sc.core_network.exception.UnknownNetworkException
import com.sc.feature_payments.add_payee.bill.data.AddDalnoToAcknowledgment
import com.sc.feature_payments.add_payee.bill.data.BillType
import com.sc.feature_payments.add_payee.bill.data.Merchant
import com.sc.feature_payments.add_payee.bill.data.MerchantType

interface DalnoToRepository {
    /**
     * The merchant lookups return a loosely typed Serializable, so callers must cast the result to
     * what they expect.
     */
    suspend fun fetchMerchantTypes(): List<MerchantType>
    suspend fun findMerchantsByType(merchantType: MerchantType): List<Merchant>
    suspend fun findMerchant(merchant: Merchant): List<BillType>
    suspend fun submitBillerCode(billerCode: String): AddDalnoToAcknowledgment?

    @Throws(UnknownNetworkException::class)
    suspend fun addDalnoTo(
        billerCode: String,
        payeeName: String,
        payeeNickName: String?,
        ref1: String,
        ref2: String?
    ): AddDalnoToAcknowledgment?
}
