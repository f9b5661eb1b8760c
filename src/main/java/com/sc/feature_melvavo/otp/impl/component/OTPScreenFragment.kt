/*
 * Shows the one-time-password screen as a full-screen dialog and, when enabled, reads the code
 * from an incoming SMS. Creating the view may register an SMS broadcast receiver and ask SMS
 * Retriever for user consent, seeds the view model's status from the countdown state, then hosts
 * the Compose screen. A consent broadcast launches the consent activity, and that activity's
 * result is parsed for a six-digit code that is then submitted. Destroying the view resets the
 * shared attempt count and unregisters the receiver.
 */
package com.sc.feature_melvavo.otp.impl.component

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.sc.analytics.StandardAnalytics
import com.sc.analytics.analyticsEnum.AppKey
import com.sc.connectivity.authentication.AuthenticationRequiredDialogFragment
import com.sc.connectivity.authentication.otp.ApiType
import com.sc.core_logger.Logger
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_melvavo.otp.impl.OTPViewModel
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import com.sc.ui_components.R
import display.OperationType
import eqwhbtf.an_2
import com.sc.retail.logger.Logger as AppLogger
import org.koin.androidx.compose.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import auth.otp.OtpCloseAction
import auth.otp.OtpScreenAction
import auth.otp.OtpScreenState
import app.otp3.OtpState

/**
 * smsRetrieverEnabled controls both the receiver registration and the consent request; apiType
 * only reaches the view model.
 */
@NoCoverageGenerated
class OTPScreenFragment(
    private val apiType: ApiType,
    private val smsRetrieverEnabled: Boolean
) : AuthenticationRequiredDialogFragment() {

    /**
     * Koin creates the view model lazily on first access and passes apiType to its definition.
     */
    private val otpViewModel: OTPViewModel by viewModel { parametersOf(apiType) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StandardAnalytics.getInstance().trackScreen(AppKey.OTPScreen.value)

        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)

        // Registered with each view, as onDestroyView unregisters it.
        if (smsRetrieverEnabled) {
            // A null scheduler delivers onReceive on the main thread, and the permission argument
            // limits delivery to senders that hold it.
            ContextCompat.registerReceiver(
                requireContext(),
                smsVerificationReceiver,
                IntentFilter(an_2.a(14552)),
                an_2.a(14553),
                null,
                ContextCompat.RECEIVER_EXPORTED
            )

            // Passing null as the sender lets a message from any number trigger the consent
            // prompt.
            context?.let { context ->
                SmsRetriever.getClient(context).startSmsUserConsent(null)
            }
        }

        val otpState = otpViewModel.otpFlow.getCountdown()
        // A status kept in the countdown state is restored as is; only without one does the screen
        // start in entry mode with the stored prefix, phone number and current attempt count.
        otpState.otpStatus?.let { otpStatus -> otpViewModel.status.value = otpStatus }
            ?: run {
                otpViewModel.status.value = OtpScreenState.OtpEntry(
                    otpState.otpPrefix,
                    otpState.phoneNumber,
                    false,
                    OtpState.attempts
                )
            }

        return FragmentInsetsComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setContent {
                ProtonComposeTheme {
                    ProvideWindowInsets(false) {
                        // OperationType is resolved from Koin inside the composition.
                        val operationType = get<OperationType>()
                        // The first callback stores whichever close action the screen reports; the
                        // second always records Ignore.
                        OtpScreenRetry(
                            operationType,
                            otpViewModel,
                            { closeAction -> Logger.debug(an_2.a(27385)); otpViewModel.otpFlow.updateState(otpCloseAction = closeAction) },
                            { Logger.debug(an_2.a(27392)); otpViewModel.otpFlow.updateState(otpCloseAction = OtpCloseAction.Ignore) }
                        )
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // The attempt count is global, so resetting it here makes the next created view start
        // entry with zero attempts.
        OtpState.attempts = 0

        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, which is why that exception is caught.
        try {
            context?.unregisterReceiver(smsVerificationReceiver)
        } catch (ex: IllegalArgumentException) {
            // the receiver is only registered when SMS retrieval is enabled
        }

        super.onDestroyView()
    }

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment is created.
     */
    private val smsConsentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.run {
                // parsedOtp keeps its starting value unless a candidate passes every check, and it
                // is submitted only if it is not blank at the end.
                var parsedOtp = an_2.a(23601)
                val message = getStringExtra(an_2.a(23600)) ?: parsedOtp
                with(otpViewModel) {
                    val prefix = otpFlow.getCountdown().otpPrefix
                    // The SMS is reported to analytics before parsing, whether or not a code is
                    // found.
                    analyticsTracker.onSmsReceived()
                    try {
                        if (!message.isBlank()) {
                            if (prefix.isBlank()) {
                                // without a prefix, take the first six-digit word of the message
                                val word = message.split(an_2.a(23603)).firstOrNull { part ->
                                    !part.isBlank() && part.length == 6 && part.toIntOrNull() != null
                                }
                                if (word != null) {
                                    parsedOtp = word
                                }
                            } else {
                                // the code follows the prefix in the message
                                val start = message.indexOf(prefix)
                                // With a prefix of length 2 found at index 10, the section is
                                // indices 10 to 18: the prefix plus seven characters, room for one
                                // separator and six digits. A prefix that is missing (index -1) or
                                // a message that is too short makes substring throw, and the catch
                                // below leaves parsedOtp unchanged.
                                val section = message.substring(start, prefix.length + start + 6 + 1)
                                if (section.contains(prefix)) {
                                    val parts = section.split(an_2.a(23605))
                                    val first = parts.first()
                                    val code = parts.last()
                                    // The code is accepted only if the text before the separator
                                    // is exactly the prefix and the last piece is six digits.
                                    if (first == prefix && code.length == 6 && code.all { it.isDigit() }) {
                                        parsedOtp = code
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        AppLogger.error(an_2.a(23606) + e)
                    }
                    if (!parsedOtp.isBlank()) {
                        // The value is stored in otpCode first, so the submitted action carries
                        // the same code the screen shows.
                        otpCode.value = parsedOtp
                        performOtpOperation(OtpScreenAction.SubmitOtp(otpCode.value))
                    }
                }
            }
        }
    }

    /**
     * Handles only the action it was registered for. Every broadcast, successful or not, ends by
     * asking for consent again, so the screen keeps listening for the next message.
     */
    private val smsVerificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (an_2.a(36764) == action) {
                val extras = intent.extras
                val smsRetrieverStatus = extras?.get(an_2.a(36765)) as Status
                // Only SUCCESS starts the consent activity; any other status code goes straight to
                // the new consent request.
                when (smsRetrieverStatus.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        val consentIntent = extras?.getParcelable<Intent>(an_2.a(36767))
                        try {
                            // The consent activity's result comes back through smsConsentLauncher;
                            // a missing activity is only logged.
                            smsConsentLauncher.launch(consentIntent)
                        } catch (e: ActivityNotFoundException) {
                            Logger.error(an_2.a(36768) + e, e)
                        }
                    }
                }

                this@OTPScreenFragment.context?.let { fragmentContext ->
                    SmsRetriever.getClient(fragmentContext).startSmsUserConsent(null)
                }
            }
        }
    }
}
