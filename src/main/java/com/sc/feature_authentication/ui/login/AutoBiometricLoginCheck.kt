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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsLogger
import app.shell.NotificationInboxManager
import com.sc.core_logger.Logger
import com.sc.core_model.manager.DeviceNotificationSettingsStatus
import com.sc.core_utils.hasContent
import com.sc.feature_authentication.ui.login.state.LoginState
import crypto.StringLookup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.component.get

/**
 * Starts the automatic biometric login check in the view model's scope (the login screen does so
 * once when it enters composition); the check cancels itself once it has fired.
 */
fun LoginViewModel.checkAutoBiometricLogin(fragment: Fragment) {
    val job = viewModelScope.launch(block = AutoBiometricLoginCheck(this, fragment))
    fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) job.cancel()
    })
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
    AnalyticsLogger.AnalyticsDefaults.logScreen(model.flagsProvider, StringLookup.get(16788))
    // combine emits only after all five flows have produced a value. Eligibility needs a loaded
    // config, a stored biometric registration, no required update (eventsFlow), a NONE status and
    // a user who logged in before. It also needs autoBiometricLoginRequested true and the last
    // maintenance-retry result (shouldRetrySignalCapture) false. Those two flags are read only
    // when a flow emits, so changing them alone does not trigger a recheck.
    val fastLoginFlow = combine(
        model.get<NotificationInboxManager>().getUnreadCountFlow(),
        model.loginRepository.isUserLoggedInBefore(),
        model.settingsRepository.configFlow.map { it == true },
        model.settingsRepository.eventsFlow.map { it == true },
        model.biometricBehavior.getSettingsFlow().map { it == true },
    ) { status: DeviceNotificationSettingsStatus, isAuth: Boolean, isPushSettingSet: Boolean, isSuccessful: Boolean, isCaptchaSupported: Boolean ->
      Logger.debug(
          StringLookup.get(41293) +
              isPushSettingSet +
              StringLookup.get(41294) +
              model.autoBiometricLoginRequested +
              StringLookup.get(41295) +
              status +
              StringLookup.get(41296) +
              isAuth +
              StringLookup.get(41297) +
              isSuccessful,
          StringLookup.get(41298) to isCaptchaSupported,
      )
      (isPushSettingSet &&
          model.autoBiometricLoginRequested &&
          status == DeviceNotificationSettingsStatus.NONE &&
          isAuth &&
          !isSuccessful &&
          isCaptchaSupported &&
          !model.shouldRetrySignalCapture.value)
    }
    // Proceeds only while the auth state is loading with no session reset, fast login is eligible and
    // currentRoute is null. For example, loading true, error false, eligible true and a route set
    // give false until the route clears.
    combine(
        model.isAuthStateLoading,
        model.isSessionReset,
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
            if (model.biometricBehavior.getSettingsFlow().first() == true) {
              model.startBiometricLoginProcess(fragment, true)
              // cancel only marks the scope cancelled, so the non-suspending setUserId call below
              // still runs.
              scope.cancel()
              model.flagsProvider.setUserId(StringLookup.get(38495))
            } else {
              model.updateState(LoginState.NoBioDeviceRegisteredError)
              // Takes only the first value of the status flow, suspending until it emits.
              val status = model.loginRepository.savedEncryptedUserName(true).first()
              // Biometrics are disabled only for a non-empty status that differs from the
              // profile's userId, ignoring case. For example, status "abc" against userId "ABC"
              // keeps them enabled.
              if (status.hasContent() && !model.getUserSessionData().userId.equals(status, ignoreCase = true)) {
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
