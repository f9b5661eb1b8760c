package com.sc.feature_authentication.ui.onboarding

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.auth.AuthResumeExceptionEntity
import com.sc.binding.entity.AnonymousDeviceBindingState
import kotlinx.coroutines.launch

/**
 * Chooses between the resume path and the standard login completion based on [type].
 *
 * For [UnifiedOnboardingType.PERSONAL_BANKING_RESUME]: clears the current
 * auth session, performs anonymous device binding to obtain fresh tokens,
 * persists them, then calls [completeLogin].
 *
 * For all other values: calls [completeLogin] directly.
 *
 * @param type    The [UnifiedOnboardingType] value.
 * @param context [Context] passed on to [completeLogin].
 */
internal suspend fun OnBoardingViewModel.validateLogin(type: String, context: Context) {
    // Reset validation state before starting any validation work
    validationState.value = OnboardingValidation.Reset
    when (type) {
        UnifiedOnboardingType.PERSONAL_BANKING_RESUME.value -> {
            // Clear the current session before requesting new device-bound tokens
            sessionStore.clearSession()
            viewModelScope.launch {
                // Obtain a new set of access/refresh tokens
                when (val bindingState = OnBoardingViewModel.anonymousDeviceBinder().performAnonymousDeviceBinding()) {
                    is AnonymousDeviceBindingState.Success -> {
                        // Persist the freshly issued tokens so all subsequent requests are authenticated
                        accessToken.value = bindingState.result.accessToken
                        refreshToken.value = bindingState.result.refreshToken
                        expiresIn = bindingState.result.expiresIn.toString()
                        refreshTime = bindingState.result.refreshTime
                        sessionStore.setToken(accessToken.value)
                        sessionStore.setRefreshToken(refreshToken.value)
                        // Continue with the standard login completion
                        completeLogin(context)
                    }

                    is AnonymousDeviceBindingState.Exception -> {
                        // Map the binding exception to the auth entity and surface it to the UI
                        hideLoading()
                        val createCredentialResumeExceptionEntity =
                            bindingState.exception.let {
                                AuthResumeExceptionEntity(
                                    id = it.id,
                                    statusCode = it.statusCode,
                                    code = it.code,
                                    title = it.title,
                                    detail = it.detail
                                )
                            }
                        validationState.value =
                            OnboardingValidation.Input(createCredentialResumeExceptionEntity)
                    }

                    else -> {
                        hideLoading()
                        handleError(Exception())
                    }
                }
            }
        }

        else -> {
            // Standard login path
            completeLogin(context)
        }
    }

}
