/*
 * Watches several login-screen flows and decides whether to start biometric login without user
 * action. A first combine reduces five sources and two model flags to a fast-login eligibility
 * flag. A second combine joins that flag with the session's loading and error state and whether no
 * route is current. On the first true result, the collector either starts biometric login or, with
 * no biometric registered, shows an error and may disable biometrics. In both cases it then
 * cancels the passed scope to end the check.
 */
package com.sc.feature_authentication.ui.login

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.belrazo.binder.ui.pager.a_2
import com.sc.core_logger.Logger
import com.sc.core_model.manager.DeviceNotificationSettingsStatus
import com.sc.core_utils.StringUtils
import com.sc.feature_authentication.ui.login.state.LoginState
import crypto.StringLookup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Starts the automatic biometric login check in the view model's scope (the login screen does so
 * once when it enters composition); the check cancels itself once it has fired.
 */
fun LoginViewModel.checkAutoBiometricLogin(fragment: Fragment) {
    viewModelScope.launch(block = AutoBiometricLoginCheck(this, fragment))
}

/**
 * Combines the fast-login conditions and, once they hold, either starts the biometric login
 * or reports that no biometric device is registered.
 */
private class AutoBiometricLoginCheck(
    private val model: LoginViewModel,
    private val fragment: Fragment,
) : suspend (CoroutineScope) -> Unit {
  /**
   * Collects the combined login state and triggers biometric login when conditions are met.
   *
   * @param scope the [CoroutineScope] for this collector (cancelled once the trigger fires)
   */
  override suspend fun invoke(scope: CoroutineScope) {
    model.flagsProvider.value.logScreen(StringLookup.get(16788))
    // combine emits only after all five flows have produced a value. Eligibility needs a true
    // config flow, a true biometric state, a false language flow, a NONE status and a true session
    // data state. It also needs needsBiometricSetup true and shouldRetryMaintenance false. Those
    // two flags are read only when a flow emits, so changing them alone does not trigger a
    // recheck.
    val fastLoginFlow = combine(
        model.authUseCase.value.unreadCountFlow,
        model.userSession.value.dataState,
        model.settingsRepository.getConfigFlow(),
        model.settingsRepository.getLanguageFlow(),
        model.biometricBehavior.stateFlow,
    ) { status: DeviceNotificationSettingsStatus, isAuth: Boolean, isPushSettingSet: Boolean, isSuccessful: Boolean, isCaptchaSupported: Boolean ->
      Logger.debug(
          StringLookup.get(41293) +
              isPushSettingSet +
              StringLookup.get(41294) +
              model.needsBiometricSetup +
              StringLookup.get(41295) +
              status +
              StringLookup.get(41296) +
              isAuth +
              StringLookup.get(41297) +
              isSuccessful,
          a_2.a(
              StringLookup.get(41298),
              isCaptchaSupported,
          ),
      )
      (isPushSettingSet &&
          model.needsBiometricSetup &&
          status == DeviceNotificationSettingsStatus.NONE &&
          isAuth &&
          !isSuccessful &&
          isCaptchaSupported &&
          !model.shouldRetryMaintenance)
    }
    // Proceeds only while the session is loading with no error, fast login is eligible and
    // currentRoute is null. For example, loading true, error false, eligible true and a route set
    // give false until the route clears.
    combine(
        model.userSession.value.loadingState,
        model.userSession.value.errorState,
        fastLoginFlow,
        model.currentRoute.map { it == null },
    ) { isLoading: Boolean, isError: Boolean, canFastLogin: Boolean, routeReady: Boolean ->
      Logger.debug(
          StringLookup.get(35349) + isLoading + StringLookup.get(35350) + isError + StringLookup.get(35351) + canFastLogin + StringLookup.get(35352) + routeReady,
      )
      (isLoading && !isError && canFastLogin && routeReady)
    }
        .collect { shouldProceed ->
          Logger.debug(StringLookup.get(38494) + shouldProceed)
          // False results are ignored, and the collector keeps waiting for a later true.
          if (shouldProceed) {
            if (model.biometricBehavior.isBiometricRegistered()) {
              model.startBiometricLoginProcess(fragment, true)
              // cancel only marks the scope cancelled, so the non-suspending setUserId call below
              // still runs.
              scope.cancel()
              model.flagsProvider.value.setUserId(StringLookup.get(38495))
            } else {
              model.updateState(LoginState.NoBioDeviceRegisteredError)
              // Takes only the first value of the status flow, suspending until it emits.
              val status = model.getLoginRepository().getStatusFlow(true).first()
              // Biometrics are disabled only for a non-empty status that differs from the
              // profile's userId, ignoring case. For example, status "abc" against userId "ABC"
              // keeps them enabled.
              if (StringUtils.hasContent(status) && !model.userProfile.userId.equals(status, ignoreCase = true)) {
                model.disableBiometricsWithoutResult(status)
              }
              // Cancelled after the status check, so the collector ends whether or not biometrics
              // were disabled.
              scope.cancel()
            }
          }
        }
  }
}
