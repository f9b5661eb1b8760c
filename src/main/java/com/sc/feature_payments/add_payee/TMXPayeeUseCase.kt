/*
 * Turns payee details into a JSON object and sends it through the login data source's checkTmx,
 * then reduces the response to a challenge-level string with toChallengeLevel. Local payees and
 * bill payees each have their own method, with their own looked-up field keys and their own pair
 * of looked-up request arguments. No state is kept between calls, so the two methods can be called
 * in any order.
 */
package com.sc.feature_payments.add_payee

import com.sc.feature_payments.add_payee.bill.data.BillType
import com.sc.feature_payments.add_payee.bill.data.Merchant
import com.sc.feature_payments.add_payee.bill.data.MerchantType
import crypto.StringLookup
import org.json.JSONObject as JsonObjectWrapper
import auth.login.LoginRemoteDataSource
import app.veldalin.toChallengeLevel

class TMXPayeeUseCase(
    private val repository: LoginRemoteDataSource
) {

    suspend fun checkLocalPayeeTMX(
        accountNumber: String,
        accountName: String,
        remarks: String,
        ibanOrAccountNumber: String,
        isEFTS: Boolean
    ): String {
        val json = JsonObjectWrapper()
        json.put(StringLookup.lookup(18547), accountName)
        json.put(StringLookup.lookup(18548), remarks)
        json.put(StringLookup.lookup(18549), accountNumber)
        json.put(StringLookup.lookup(18550), ibanOrAccountNumber)
        // The same looked-up key gets one of two looked-up values, picked by isEFTS.
        json.put(StringLookup.lookup(18553), if (isEFTS) StringLookup.lookup(18551) else StringLookup.lookup(18552))
        val result =
            repository.checkTmx(StringLookup.lookup(18554), StringLookup.lookup(18555), json)
        return toChallengeLevel(result)
    }

    suspend fun checkDalnoToTMX(
        merchantType: MerchantType,
        selectedMerchant: Merchant,
        selectedBillType: BillType?,
        accountNumber: String,
        customerName: String?
    ): String {
        val json = JsonObjectWrapper()
        json.put(StringLookup.lookup(18539), merchantType.merchantTypeId)
        json.put(StringLookup.lookup(18540), selectedMerchant.merchantId)
        // When no bill type is selected, null is passed as the field value; customerName below is
        // passed the same way.
        json.put(StringLookup.lookup(18541), selectedBillType?.billTypeId)
        json.put(StringLookup.lookup(18542), accountNumber)
        json.put(StringLookup.lookup(18543), customerName)
        val result =
            repository.checkTmx(StringLookup.lookup(18544), StringLookup.lookup(18545), json)
        return toChallengeLevel(result)
    }
}
