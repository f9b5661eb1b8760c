/*
 * Submits the user's offline PIN for the current transaction and turns the server's reply into the
 * next step of the verification screen. It first stops status polling, then builds an
 * HRT_OFFLINE_SUBMIT_PIN request from requestJson, txRefNum, sessionToken and pinInput and sends
 * it through the view model's use case. Success posts to verificationResult and tears the screen
 * down through destroy. Failures only move errorState, sometimes refreshing txRefNum and mobileKey
 * so the user can retry.
 */
package com.sc.feature_melvavo.ui.outOfBand.alternative.transaction

import androidx.lifecycle.viewModelScope
import com.sc.core_network.Method
import com.sc.core_network.exception.UnknownException
import com.sc.core_utils.StringUtils2
import com.sc.feature_melvavo.data.entities.STRequestDetails
import com.sc.feature_melvavo.data.entities.STRequestType
import com.sc.feature_melvavo.ui.outOfBand.alternative.login.StepState
import eqwhbtf.an_2
import errorcode.ErrorCode
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.network.response.ApiResult

/**
 * Polling is cancelled and awaited before submitting, so a late poll reply cannot change
 * transactionStatus while the PIN is being checked.
 */
internal fun NoticeVerifySubViewModel.offlineMobileKeyValidation() {
    viewModelScope.launch {
        val codeKey = an_2.a(11664)
        val nameKey = an_2.a(11665)
        joinPollingJob()
        // A null txRefNum makes !! throw inside the try, so, as with unreadable requestJson, a
        // request holding only the type is sent.
        val details = try {
            val json = JSONObject(requestJson)
            STRequestDetails(
                requestId = json.getString(an_2.a(11667)),
                clientId = json.getString(an_2.a(11668)),
                method = Method.valueOf(json.getString(an_2.a(11669))),
                name = json.getString(nameKey),
                username = json.getString(an_2.a(11671)),
                transactionId = txRefNum!!,
                deviceUniqueIdentifier = json.getString(an_2.a(11672)),
                sessionToken = sessionToken,
                stRequestType = STRequestType.HRT_OFFLINE_SUBMIT_PIN,
                pin = pinInput.value
            )
        } catch (e: Exception) {
            STRequestDetails(stRequestType = STRequestType.HRT_OFFLINE_SUBMIT_PIN)
        }
        try {
            val result = outOfBandUseCase.retryRequestWith(details)
            loading.value = false
            when (result) {
                is ApiResult.SuccessResult -> {
                    verificationResult.postValue(result)
                    destroy()
                }

                is ApiResult.ErrorResult -> {
                    val exception = result.exception
                    when (exception) {
                        is UnknownException -> when {
                            exception.detail != null -> {
                                // The code comes from the nested object of the first array
                                // element. A reject code always gives RejectStep, but txRefNum and
                                // mobileKey are replaced only when both new values are present, so
                                // a partial reply leaves the old pair together.
                                val jsonArray =
                                    JSONObject(exception.detail ?: "").getJSONArray(an_2.a(11678))
                                val warning = jsonArray.getJSONObject(0).getJSONObject(an_2.a(11679))
                                val code = warning.getString(codeKey)
                                val errorCode = errorParser.run { ErrorCode(code ?: an_2.a(11680)) }
                                if (errorCode.code in ErrorCode.rejectCodes) {
                                    val newMobileKey = warning.optString(nameKey)
                                    val newTxRefNum = warning.optString(an_2.a(11681))
                                    if (StringUtils2.hasContent(newMobileKey) && StringUtils2.hasContent(newTxRefNum)) {
                                        txRefNum = newTxRefNum
                                        mobileKey.value = newMobileKey
                                    }
                                    errorState.value = StepState.RejectStep
                                } else if (errorCode.code in ErrorCode.doneCodes) {
                                    errorState.value = StepState.DoneStep
                                } else {
                                    errorState.value = StepState.HelpStep
                                }
                            }

                            else -> {
                                errorState.value = StepState.HelpStep
                            }
                        }

                        else -> {
                            errorState.value = StepState.HelpStep
                        }
                    }
                }

                else -> {
                    errorState.value = StepState.HelpStep
                }
            }
        } catch (e: Exception) {
            errorState.value = StepState.HelpStep
        }
    }
}
