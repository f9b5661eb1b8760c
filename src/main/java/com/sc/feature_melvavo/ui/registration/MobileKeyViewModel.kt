/*
 * Runs two registration steps in viewModelScope. One step requests an email OTP and, on success,
 * shows the OTP screen with the returned reference. The other patches the device registration by
 * reading stored IDs, building a parameter map and calling registerDevice. Both steps send
 * ErrorResult and PartialResult to showError and ignore any other result type.
 */
package com.sc.feature_melvavo.ui.registration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sc.connectivity.authentication.SecureStorageKeys
import com.sc.core_logger.Logger
import com.sc.core_starter.i18n.Country
import eqwhbtf.an_2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.network.response.ApiResult

class MobileKeyViewModel : ViewModel() {

    private fun startEmailOtp() {
        viewModelScope.launch {
            // Only a SuccessResult carries the otpReference passed to the screen.
            when (val result = emailOtpUseCase.requestEmailOtp(null)) {
                is ApiResult.ErrorResult -> showError()

                is ApiResult.PartialResult -> showError()

                is ApiResult.SuccessResult -> {
                    hideLoading()
                    val otpRef = result.data.otpReference
                    activityProvider.withActivity {
                        _uiEvent.showEmailOtpScreen(otpRef)
                    }
                }

                else -> Unit
            }
        }
    }

    private fun startPatchDeviceRegistration() {
        viewModelScope.launch {
            val registrationId =
                secureStorage.read(SecureStorageKeys.DEVICE_REGISTRATION_ID.value, an_2.a(2845))
            val regId = secureStorage.read(SecureStorageKeys.REGISTRATION_ID.value, an_2.a(2845))
            val osVersion = config.getOsVersion()
            // ebisId uses the config OS version when it is non-empty and falls back to the stored
            // EBID_KEY value when it is null or empty.
            val ebisId =
                if (osVersion.isNullOrEmpty()) {
                    secureStorage.read(SecureStorageKeys.EBID_KEY.value, an_2.a(2845))
                } else {
                    osVersion
                }

            val request = getRegistrationRequest()
            val deviceModel = deviceInfoProvider.getVersionName(context)
            // first() takes only the token's current value, and a null token gets the same
            // an_2.a(2845) default used for the storage reads.
            val token = dataStore.getToken().first() ?: an_2.a(2845)

            val params = mapOf(
                an_2.a(2847) to deviceKey,
                an_2.a(2848) to deviceModel,
                an_2.a(2849) to an_2.a(2850),
                an_2.a(2851) to token,
                an_2.a(2852) to an_2.a(2853),
                an_2.a(2854) to regId,
                an_2.a(2855) to an_2.a(2856),
                an_2.a(2857) to ebisId,
                an_2.a(2858) to true,
            )

            // DEVICE_REGISTRATION_ID identifies the call, while REGISTRATION_ID travels inside
            // params.
            when (val result = request.melvaVoRepository.registerDevice(registrationId, params)) {
                is ApiResult.ErrorResult -> showError()

                is ApiResult.PartialResult -> showError()

                is ApiResult.SuccessResult -> {
                    Logger.debug(
                        an_2.a(2859) + Country.HK.name.equals(countryProvider.getAppName()),
                    )
                    // The comparison is case-sensitive, and a null app name gives false. Only an
                    // exact "HK" match clears the state and toggles the mobile key on; any other
                    // name opens the success page with false.
                    if (Country.HK.name.equals(countryProvider.getAppName())) {
                        setUiState(null)
                        mobileKeyRepository.onToggled(true)
                    } else {
                        openMobileKeySuccessPage(false)
                    }

                }

                else -> Unit
            }
        }
    }
}
