/*
 * Decides whether adding a payee may go ahead after a risk check: savePayeeChecked runs
 * onRiskClear only when checkTMXRiskLevel returns true. The risk level comes from the supplied
 * provider and the OTP state from an OtpFlow injected through Koin. Every stopping case returns
 * false after it goes to onError, onOtpRequired or the tracker.
 */
package com.sc.feature_payments.add_payee

import com.sc.connectivity.authentication.otp.OtpFlow
import crypto.StringLookup
import logging.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import auth.otp.OtpCloseAction
import app.session3.ValueCallback2
import text.AccountTextFormatter

class TMXRiskChecker(
    private val riskLevelProvider: suspend () -> String,
    private val onRiskClear: suspend () -> Unit,
    private val onOtpRequired: () -> Unit,
    private val onError: (Throwable) -> Unit
) : KoinComponent {
    private val tracker: ValueCallback2 by inject()
    private val otpAuthenticator: OtpFlow by inject()

    suspend fun checkTMXRiskLevel(): Boolean {
        // If the provider throws, the error goes to onError and the non-local return makes the
        // method return false.
        val riskLevel = runCatching { riskLevelProvider() }.onFailure(onError).getOrElse {
            return false
        }

        Logger2.log(AccountTextFormatter.format(StringLookup.lookup(28950), riskLevel))
        if (riskLevel == StringLookup.lookup(28951)) {
            tracker.onKeyValue(StringLookup.lookup(28952), null)
            return false
        }

        // Any OTP state other than these two falls through to true.
        when (val otpStatus = otpAuthenticator.getState()) {
            is OtpCloseAction.CloseAction -> {
                onError(otpStatus.response.exception)
                return false
            }
            is OtpCloseAction.Ignore -> {
                onOtpRequired()
                return false
            }
            else -> Unit
        }

        return true
    }

    suspend fun savePayeeChecked() {
        val isCleared = checkTMXRiskLevel()
        if (!isCleared) {
            return
        }
        onRiskClear()
    }
}
