/*
 * Rebuilds a soft token request from a JSON string and a mobile key, then sends it again. The JSON
 * is parsed into STRequestDetails. The mobile key client computes a challenge response from the
 * challenge code, the key and the server time. On success, the client's challenge, counter and
 * response are copied into the details and sent through the validate use case inside withLoading.
 * In every case validationResult gets the result or null, and the flow is dismissed.
 */
package com.sc.feature_melvavo.ui.primaryTSP

import com.sc.core_network.Method
import com.sc.feature_melvavo.data.entities.STRequestDetails
import eqwhbtf.an_2
import logging.Logger2 as Logger
import org.json.JSONObject
import app.session3.ExceptionMessages

internal class MobileKeySubmission(private val model: MobileKeyValidateViewModel, private val stRequestDetails: String, private val mobileKey: String) {
     suspend fun submit() {
        val tag = an_2.a(23685)
        // getString throws on a missing key and Method.valueOf throws on an unknown name, so
        // either one falls back to a default STRequestDetails.
        val requestDetails = try {
            JSONObject(stRequestDetails).run {
                STRequestDetails(
                    randomNum = getString(an_2.a(23687)),
                    encryptOtp = getString(an_2.a(23688)),
                    txRefNum = getString(an_2.a(23689)),
                    method = Method.valueOf(getString(an_2.a(23690))),
                    sequenceNumber = getString(an_2.a(23692)),
                    serialNumber = getString(an_2.a(23693)),
                    challengeCode = getString(an_2.a(23694)))
            }
        } catch (e: Exception) {
            Logger.log(ExceptionMessages.concatWithException(tag, e))
            STRequestDetails()
        }
        try {
            val result = model.withLoading {
                with(model.mobileKeySdk) {
                    val result = try {
                        generateChallengeResponse(
                            requestDetails.challengeCode,
                            mobileKey,
                            model.cryptoProvider.getServerTime()
                        )
                    } catch (e: Exception) {
                        Logger.log(ExceptionMessages.concatWithException(an_2.a(34878), e))
                        null
                    }
                    // A null response returns from withLoading without calling the use case, so
                    // validationResult receives null.
                    if (result == null) return@withLoading null
                    requestDetails.serialNumber = this.getChallenge()
                    requestDetails.sequenceNumber = this.getCounter()
                    requestDetails.encryptOtp = result
                }
                model.mobileKeyValidateUseCase.retryRequestWith(requestDetails)
            }
            model.isLoading.value = false
            model.validationResult.value = result
            model.dismissFlow()
        } catch (e: Exception) {
            // An exception thrown inside withLoading skips its reset, which is why isLoading is
            // cleared here.
            Logger.log(ExceptionMessages.concatWithException(tag, e))
            model.isLoading.value = false
            model.validationResult.value = null
            model.dismissFlow()
        }
    }
}
