/*
 * Approves a transaction after validating it with the mobile key. The pushed encrypted message is
 * status-checked to get a key record. CryptoHelper combines that record with the stored static and
 * dynamic vectors and the application id, and the record's keyId is then taken as the result. That
 * result is read as hex-encoded UTF-8 JSON, whose response part goes through generateOnlineOTP and
 * whose challenge claims become a string map. Both are sent to approveTransactionRequest on the
 * view model's scope, together with the key client's challenge and counter.
 */
package com.sc.feature_melvavo.ui.outOfBand.primary

import androidx.lifecycle.viewModelScope
import app.otp.CryptoHelper
import com.sc.connectivity.authentication.SecureStorageKeys
import com.sc.feature_melvavo.mobileKeySDK.MobileKeyClient
import com.sc.feature_melvavo.mobileKeySDK.MobileKeyException
import com.sc.feature_melvavo.mobileKeySDK.CustomerProfileQuery
import com.sc.feature_melvavo.utils.AuthReqType
import com.vasco.digipass.sdk.models.d_2
import eqwhbtf.an_2
import keyresult.MobileKeyResult
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import ui.resources.ErrorCodes

class OnApproveAfterValidateMobileKeyAction(
    private val viewModel: OOBValidateViewModel,
    private val action: OOBValidateFragment.TransactionApproveAction,
    private val mobileKeyManager: MobileKeyClient
) : (String, String, String) -> Unit {


    override fun invoke(p1: String, p2: String, p3: String) {


        if (!viewModel.isRequestExpired(action.transactionEntity.pushTimeStamp.toLong(), AuthReqType.TRANSACTION_SIGNING))
        {
            // The !! throws NullPointerException when the entity has no encrypted message.
            val encryptedMessage = action.transactionEntity.encryptedMessage!!


            val statusInfo = CustomerProfileQuery.checkStatus(encryptedMessage)

            val suffix = an_2.a(10781)
            val separator = an_2.a(10782)

            // Any nonzero status aborts through throwMobileKeyException, with a message built from
            // the status, its ErrorCodes entry, the separator and the suffix.
            if (statusInfo.code != 0)
            {
                MobileKeyException.throwMobileKeyException(an_2.a(10797), Exception(an_2.a(10796) + statusInfo.code + separator + ErrorCodes[statusInfo.code] + suffix))
            }

            val mobileKey = statusInfo.keyRecord

            //generate mk response
            val dynamicVector = mobileKeyManager.storage.getBytes(SecureStorageKeys.DYNAMIC_VECTOR.value, ByteArray(0))
            val staticVector = mobileKeyManager.storage.getBytes(SecureStorageKeys.STATIC_VECTOR.value, ByteArray(0))

            val appId = mobileKeyManager.applicationId
            var result: MobileKeyResult
            try {
                // Errors in this block become a MobileKeyResult: a d_2 through its a() value, any
                // other exception through the no-argument constructor. Failures therefore reach
                // the code check below instead of escaping.
                if (mobileKey != null) {
                    // Key records flagged 0 or 1 cannot build a response
                    when(mobileKey.flag)
                    {
                        0.toByte(), 1.toByte() -> {
                            throw d_2(-4070)
                        }
                    }
                }

                val sessionHandle = CryptoHelper.buildResponse(staticVector, dynamicVector, mobileKey, appId, true)

                if (!sessionHandle.isValid()) {
                    throw d_2(-4031)
                }

                val resultText = mobileKey!!.keyId
                result = MobileKeyResult(resultText)
                sessionHandle.release()

            } catch (e: d_2) {
                result = MobileKeyResult(e.a())
            } catch (e: Exception) {
                result = MobileKeyResult()
            }


            // A nonzero code aborts the same way as a bad status, using the result code in the
            // message.
            if (result.code != 0) {
                MobileKeyException.throwMobileKeyException(an_2.a(10795), Exception(an_2.a(10794) + result.code + separator + ErrorCodes[result.code] + suffix))
            }

            val text = result.value
            // Two hex digits make one byte, so an odd length fails require with
            // IllegalArgumentException; for example "7B7D" gives bytes 123 and 125, the text {}.
            require(text.length % 2 == 0) { an_2.a(10793) }
            val toByteArrayRes = text.chunked(2)
                .map { it.toInt(16).toByte() }
                .toByteArray()
            val mkResponseStr = toByteArrayRes.toString(Charsets.UTF_8)
            // JSONObject throws JSONException if the decoded text is not a JSON object, get throws
            // when a key is absent, and the cast fails if the claims value is not an object.
            val mkResponseJson = JSONObject(mkResponseStr)
            val mkResponse = mkResponseJson.get(an_2.a(10784))
            val challengeClaimMap = mkResponseJson.get(an_2.a(10785)) as JSONObject


            // Challenge and counter come from the key client, not from the transaction entity.
            val challenge = mobileKeyManager.getChallenge()
            val counter = mobileKeyManager.getCounter()


            // Copies the challenge claims into a LinkedHashMap<String, String>.
            val ea = LinkedHashMap<String, String>()
            val keys = challengeClaimMap.keys()


            // The LinkedHashMap keeps keys in the order keys() yields them, and each value is
            // stored as its toString form.
            while (keys.hasNext()) {

                val key = keys.next()
                val value = challengeClaimMap[key]

                ea[key] = value.toString()
            }


            val mkResponseObject = mkResponse.toString()
            // runBlocking holds the calling thread until generateOnlineOTP returns.
            val mkOnlineResponse = runBlocking {
                viewModel.generateOnlineOTP(
                    mobileKeyManager = mobileKeyManager,
                    challengeCode = mkResponseObject
                )
            }

            val transactionEntity = action.transactionEntity
            try {

                viewModel.viewModelScope.launch {
                    viewModel.approveTransactionRequest(challenge, counter, mkOnlineResponse, mkResponse, transactionEntity, ea)
                }

            } catch (e: Exception) {
                viewModel.uiState.value = OOBValidateViewModel.UiState.TransactionState.FailedTransactionState
            }
        }
    }


}
