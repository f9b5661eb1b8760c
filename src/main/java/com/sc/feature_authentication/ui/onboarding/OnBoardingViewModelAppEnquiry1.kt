/*
 * Prepares and runs an identity-verification session enquiry, then reports its outcome through the
 * two callbacks. It builds a separator-joined string from the environment, optional email and
 * product code, and signs it only for the UOB entry point. It fills the shared idvConfig with
 * tokens, timing, session and language values before initialising the verifier. It then suspends
 * for the ECID and sends one session request. The result updates the view model's
 * idvStatusMatched, uwxReference, fileName and stored tokens before a callback fires.
 */
package com.sc.feature_authentication.ui.onboarding

import android.content.Context
import com.sc.core_model.enum_.UOBEntryPoint
import com.sc.core_starter.i18n.Language
import com.sc.idv.initializer.IDVerificationInitializer
import crypto.StringHelper
import idv.core.IDVExceptionEntity as IdvErrorEntity
import idv.core.SdkResult
import idv.core.DrabelioRequest
import idv.sdk.IdvSdkHandler
import app.tmx2.TmxSessionHolder
import com.sc.binding.di.BindingDIContainer as DiRegistry
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal suspend fun OnBoardingViewModel.appEnquiry(
    email: String?,
    productCode: String,
    context: Context,
    successCallback: (String?) -> Unit,
    errorCallback: (IdvErrorEntity) -> Unit,
) {
    // Reset first, so a failed enquiry never leaves a match from an earlier call in place.
    idvStatusMatched = false
    setLoading(true)
    // Data signed for the UOB entry point: prefix, optional email and product code
    val dataToSign = StringBuilder()
    // Both branches start with the uppercased environment, and only the email branch adds a middle
    // part. For example, environment "uat", email "a@b" and product "P1" give "UAT", separator,
    // "a@b", separator, "P1", while a null email gives "UAT", separator, "P1".
    if (email != null) {
        dataToSign.append(getFeatureConfig().environmentName.uppercase())
        dataToSign.append(StringHelper.lookup(14594) + email)
        dataToSign.append(StringHelper.lookup(14594) + productCode)
    } else {
        dataToSign.append(getFeatureConfig().environmentName.uppercase())
        dataToSign.append(StringHelper.lookup(14594) + productCode)
    }
    // Other entry points keep this fixed lookup value and never call the device binder.
    var rsaSignature: String? = StringHelper.lookup(14596)
    if (entryPoint == UOBEntryPoint.UOB) {
        rsaSignature = OnBoardingViewModel.anonymousDeviceBinder().rsaSignatureForString(
            dataToSign.toString()
        )
    }
    // The tokens come from one source, chosen by entry point, so UOB and regular credentials are
    // never mixed in one config; their timing is that of the step that issued them.
    idvConfig.accessToken = if (entryPoint == UOBEntryPoint.UOB) accessToken.value else sessionStore.token.orEmpty()
    idvConfig.refreshToken = if (entryPoint == UOBEntryPoint.UOB) refreshToken.value else sessionStore.refreshToken
    idvConfig.refreshTime = refreshTime
    idvConfig.expireIn = expiresIn
    idvConfig.tmxId = TmxSessionHolder.getSessionId().orEmpty()
    // Language.valueOf throws IllegalArgumentException when the uppercased setting names no
    // Language constant.
    idvConfig.languageCode =
        Language.valueOf(getFeatureConfig().versionName.uppercase()).serverLanguage.replace(StringHelper.lookup(14594), StringHelper.lookup(14600))
    // idvConfig must be fully filled before this call, since it is passed in here.
    IDVerificationInitializer.initialize(context, idvConfig)
    // The handler is looked up under its class with a null qualifier, and an
    // IllegalArgumentException is thrown if none is registered.
    val koinInstance =
        DiRegistry.instances[Pair(IdvSdkHandler::class, null)] as? IdvSdkHandler
            ?: throw IllegalArgumentException(StringHelper.lookup(14602) + IdvSdkHandler::class + StringHelper.lookup(14603) + null)
    // Waits until the ECID callback delivers its value
    val ecid = suspendCoroutine<String?> { continuation ->
        trackingSdk.setErrorListener { result -> continuation.resume(result) }
    }
    // A null ECID or signature is replaced by the same fixed lookup value.
    koinInstance.handleSessionRequest(
        DrabelioRequest.Drabelio(
            productCode,
            email,
            ecid ?: StringHelper.lookup(14596),
            rsaSignature ?: StringHelper.lookup(14596),
        ),
    ).also { liveData ->
        when (liveData) {
            is SdkResult.Success -> {
                // The match is true only when the result's idv equals one fixed lookup value, and
                // the same idv is also kept as fileName.
                idvStatusMatched = liveData.result.idv == StringHelper.lookup(14601)
                uwxReference = liveData.result.uwxReference
                fileName = liveData.result.idv
                val accessToken = liveData.result.accessToken
                // Stored tokens are overwritten only when the response carries new ones, so absent
                // tokens keep the earlier session.
                if (accessToken != null) {
                    sessionStore.setToken(accessToken)
                }
                liveData.result.refreshToken?.let { sessionStore.setRefreshToken(it) }
                successCallback.invoke(liveData.result.preCheck)
            }
            is SdkResult.Exception -> {
                errorCallback.invoke(liveData.exception)
            }
            else -> {
                // Any other result type reaches the error callback as an empty IdvErrorEntity.
                errorCallback.invoke(IdvErrorEntity())
            }
        }
    }
}
