/*
 * Fills idvConfig according to the entry point, initialises IDV verification with it, and takes
 * the SDK handler from DiRegistry. It then runs the Drabelio form request and, only if that succeeds,
 * the decision request. Every outcome other than ScanSuccess hides loading and posts exactly one
 * navigation event.
 */
package com.sc.feature_authentication.ui.onboarding

import android.content.Context
import com.sc.binding.di.DefinitionErrors
import com.sc.core_model.enum_.UOBEntryPoint
import com.sc.core_starter.i18n.Language
import com.sc.idv.constants.IDVLocale
import com.sc.idv.domain.DrabelioDocType
import com.sc.idv.domain.DrabelioPurpose
import com.sc.idv.initializer.IDVerificationInitializer
import com.sc.binding.di.BindingDIContainer as DiRegistry
import idv.core.ExceptionState
import idv.core.IdvLaunch
import idv.core.ScanCanceled
import idv.core.ScanError
import idv.core.ScanSuccess
import idv.core.SuccessState
import idv.core.DrabelioLaunch
import idv.sdk.IdvSdkHandler
import strings.StringDecryptor
import app.tmx2.TmxSessionHolder

/** Configures the IDV SDK, then runs the Drabelio document scan followed by the decision step. */
internal suspend fun OnBoardingViewModel.startDrabelioVerification(context: Context, initSignString: String) {
    // The UOB entry point takes customer id, session id and the two defaults. Other entry points
    // take mobile, email, session timeout and stored expireIn, the last two as strings.
    idvConfig.accessToken = if (entryPoint == UOBEntryPoint.UOB) {
        storage.getCustomerId()
    } else {
        storage.getMobile()
    }
    val refreshTokenVal = if (entryPoint == UOBEntryPoint.UOB) {
        storage.getSessionId()
    } else {
        storage.getEmail()
    }
    idvConfig.refreshToken = refreshTokenVal
    idvConfig.refreshTime = if (entryPoint == UOBEntryPoint.UOB) {
        tmxDefault
    } else {
        sessionConfig.getTimeout().toString()
    }
    idvConfig.expireIn = if (entryPoint == UOBEntryPoint.UOB) {
        expireInDefault
    } else {
        storage.getExpireIn().toString()
    }

    idvConfig.tmxId = TmxSessionHolder.fetchSessionId()

    // valueOf throws IllegalArgumentException when the uppercased language is not a Language
    // constant name; for example, "zh_hk" becomes ZH_HK.
    val langCode = uiState().getLanguage().uppercase()
    val lang = Language.valueOf(langCode).serverLanguage
    idvConfig.languageCode = lang.replace(
        StringDecryptor.decrypt(11777),
        StringDecryptor.decrypt(11778)
    )

    // Every idvConfig field is assigned before this call, so the initializer receives the complete
    // configuration.
    IDVerificationInitializer.initialize(context, idvConfig)

    // The handler is looked up by class with a null qualifier. If it is missing or of the wrong
    // type, an IllegalArgumentException propagates and no navigation event is posted.
    val handler = DiRegistry.instances[Pair(IdvSdkHandler::class, null)] as? IdvSdkHandler
        ?: throw IllegalArgumentException(
            DefinitionErrors.message(
                StringDecryptor.decrypt(11779),
                IdvSdkHandler::class,
                StringDecryptor.decrypt(11780),
                null
            )
        )
    // Only a SuccessState moves on to the decision step, passing its result code on with the same
    // uwxReference.
    when (val verificationState = handler.handleFormRequest(
        DrabelioLaunch.Drabelio(
            context,
            DrabelioDocType.NEW_ID_DOC_TYPE,
            uwxReference,
            initSignString,
            DrabelioPurpose.ONBOARDING
        )
    )) {
        is SuccessState -> {
            // ZH_HK is chosen only when the uppercased language equals "ZH_HK"; "en" or any other
            // value gives EN.
            val locale = if (uiState().getLanguage().uppercase() == Language.ZH_HK.name) {
                IDVLocale.ZH_HK
            } else {
                IDVLocale.EN
            }
            when (val decision = handler.handleDecisionRequest(
                IdvLaunch.Drabelio(
                    context,
                    locale,
                    uwxReference,
                    verificationState.result.clientCfg
                )
            )) {
                is ScanSuccess -> onScanSuccess()
                is ScanError -> {
                    // A ScanError navigates with its exception, while a ScanCanceled instead shows
                    // an error built from retCode.
                    hideLoading()
                    navigationFlow.value = OnboardingNavigation.NavigateTo(decision.exception)
                }
                is ScanCanceled -> {
                    hideLoading()
                    navigationFlow.value = OnboardingNavigation.ShowError(decision.retCode)
                }
                else -> {
                    hideLoading()
                    navigationFlow.value = OnboardingNavigation.Dismiss
                }
            }
        }
        is ExceptionState -> {
            hideLoading()
            navigationFlow.value = OnboardingNavigation.NavigateTo(verificationState.exception)
        }
        else -> {
            hideLoading()
            navigationFlow.value = OnboardingNavigation.Dismiss
        }
    }
}
