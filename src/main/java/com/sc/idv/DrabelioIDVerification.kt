/*
 * Wraps a remote repository and an identity-verification SDK in three suspend steps: an enquiry,
 * an initialization and a scan. Each step first checks the request subtype and returns an error
 * holding code 15 if it is the wrong subtype. Repository results are mapped the same way each
 * time: Success casts its data to the response type, Error uses the exception message or a
 * looked-up fallback, and any other Resource becomes an empty or idle state. The scan takes its
 * client config from its own request, so it does not depend on any value kept from initialize.
 */
package com.sc.idv

import com.sc.idv.domain.DrabelioPurpose
import idv.core.ExceptionState
import idv.core.IdleState
import idv.core.IDVExceptionEntity as IdvErrorEntity
import idv.core.IdvLaunch
import idv.core.ScanCanceled
import idv.core.ScanError
import idv.core.ScanResult
import idv.core.ScanSuccess
import idv.core.SdkResult
import idv.core.SdkState
import idv.core.SuccessState
import idv.core.DrabelioLaunch
import idv.core.DrabelioRequest
import crypto.StringLookup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.network6.Resource
import repository.DrabelioRemoteRepository
import app.idv.response.EnquiryResponse
import app.idv.response.InitializeResponse
import idv.sdk.IdvSdkBase
import app.idv.verify.IdvVerifier
import app.drabelio.DrabelioCallbackHandler
import app.drabelio.DrabelioResult

class DrabelioIDVerification(
    val sdk: IdvVerifier,
    val repository: DrabelioRemoteRepository
) : IdvSdkBase() {
    override suspend fun handleSessionRequest(request: DrabelioRequest): SdkResult {
        if (request !is DrabelioRequest.Drabelio) {
            return SdkResult.Exception(
                IdvErrorEntity(
                    StringLookup.lookup(35405),
                    15
                )
            )
        }
        val productCode = request.productCode
        val emailId = request.emailId
        val mobileNo = request.mobileNo
        val ecid = request.ecid
        val payloadVerifier = request.payloadVerifier

        // Request fields go to the repository unchanged, and this call suspends until the
        // repository returns.
        val result = repository.api.sendOptionalRequest(productCode, emailId, mobileNo, ecid, payloadVerifier)

        return when (result) {
            is Resource.Success -> SdkResult.Success(result.data as EnquiryResponse)
            is Resource.Error -> {
                // The fallback text is used only when the exception has no message.
                SdkResult.Exception(
                    IdvErrorEntity(
                        result.exception.message
                            ?: StringLookup.lookup(35404),
                        15
                    )
                )
            }

            else -> SdkResult.EmptyResult
        }
    }

    /**
     * The checks run in a fixed order: subtype, then the onboarding reference, then the SDK client
     * config. The first check that fails returns, so a later check never runs.
     */
    override suspend fun handleFormRequest(request: DrabelioLaunch): SdkState {
        if (request !is DrabelioLaunch.Drabelio) {
            return ExceptionState(
                IdvErrorEntity(
                    StringLookup.lookup(35413),
                    15
                )
            )
        }

        // Only the ONBOARDING purpose requires a non-empty uwxReference.
        if (request.purpose == DrabelioPurpose.ONBOARDING) {
            if (request.uwxReference.isNullOrEmpty())
                return ExceptionState(
                    IdvErrorEntity(
                        StringLookup.lookup(35407),
                        15
                    )
                )
        }

        val clientCfg = sdk.getMetaInfo(request.context)
        if (clientCfg.isBlank())
            return ExceptionState(
                IdvErrorEntity(
                    StringLookup.lookup(35412),
                    15
                )
            )

        val uwxReference = request.uwxReference!!
        val docType = request.docType.docType
        val docIdType = request.docType.docIdType
        val payloadVerifier = request.payloadVerifier
        val purpose = request.purpose.purpose

        // Injects the document type into the client metadata
        val metaData =
            clientCfg.replace(StringLookup.lookup(35410), StringLookup.lookup(35408) + docType + StringLookup.lookup(35409))
        // Every occurrence of the looked-up marker in clientCfg is replaced by docType between two
        // looked-up strings. If the marker is absent, metaData equals clientCfg.
        val result =
            repository.api.sendRequest(uwxReference, metaData, docIdType, payloadVerifier, purpose)

        // A Success whose data is not an InitializeResponse throws ClassCastException at the cast.
        return when (result) {
            is Resource.Success -> SuccessState(result.data as InitializeResponse)
            is Resource.Error -> ExceptionState(
                IdvErrorEntity(
                    result.exception.message
                        ?: StringLookup.lookup(35411),
                    15
                )
            )

            else -> IdleState
        }
    }

    override suspend fun handleDecisionRequest(request: IdvLaunch): ScanResult {
        if (request !is IdvLaunch.Drabelio) {
            return ScanError(
                IdvErrorEntity(
                    StringLookup.lookup(35415),
                    15
                )
            )
        }
        request.onScanStart?.invoke()
        // The SDK is started on the main dispatcher, and the coroutine stays suspended until the
        // handler resumes the continuation. If the job is cancelled first, a CancellationException
        // propagates and onScanCompleted is not called.
        val drabelioScanResult = withContext(Dispatchers.Main) {
            suspendCancellableCoroutine<DrabelioResult> { continuation ->
                val handler = DrabelioCallbackHandler(continuation)
                sdk.startVerify(
                    request.context,
                    request.clientCfg,
                    request.locale,
                    true,
                    handler
                )
            }
        }
        request.onScanCompleted?.invoke()
        // Any result that is not successful, including a failure, is reported as ScanCanceled
        // carrying the SDK's retCode.
        return if (drabelioScanResult.success) ScanSuccess(0) else ScanCanceled(drabelioScanResult.retCode)
    }
}
