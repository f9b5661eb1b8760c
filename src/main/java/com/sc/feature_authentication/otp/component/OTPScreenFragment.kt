/*
 * Shows the OTP entry screen as a full-screen dialog and, when SMS retrieval is on, fills in and
 * submits the code from an incoming SMS. A broadcast receiver registered in onCreateView waits for the
 * retrieval broadcast and launches the consent prompt it carries through consentLauncher. The
 * launcher's result callback parses the SMS text into a code of otpConfig digits and submits it
 * through OTPViewModel. The Compose UI built in onCreateView sends user actions and closing to the
 * same view model, and onDestroyView resets OtpState.attempts and removes the receiver.
 */
package com.sc.feature_authentication.otp.component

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
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.content.ContextCompat
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.sc.analytics.StandardAnalytics
import com.sc.analytics.analyticsEnum.AppKey
import com.sc.connectivity.authentication.otp.ApiType
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.OtpProperties
import com.sc.core_logger.Logger
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_authentication.otp.OTPViewModel
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import com.sc.ui_components.dialog.auto_dismiss.AutoDismissDialogFragment
import auth.otp.OtpCloseAction
import auth.otp.OtpScreenAction
import crypto.StringLookup
import logging.Logger2
import org.koin.androidx.compose.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import app.otp3.OtpState

/**
 * Takes the API type used to build the view model and a switch that decides whether the SMS
 * receiver is registered at all.
 */
@NoCoverageGenerated
open class OTPScreenFragment(
    val apiType: ApiType,
    val smsRetrieverEnabled: Boolean = true
) : AutoDismissDialogFragment() {
    /**
     * Koin creates the view model lazily with apiType as its parameter, so the first use from
     * onCreateView or a callback builds it.
     */
    private val otpViewModel: OTPViewModel by viewModel { parametersOf(apiType) }

    // Extracts the OTP from the SMS returned by the consent prompt and submits it
    val consentLauncher =
        registerForActivityResult(StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Parsing runs only for a result code of -1 (Activity.RESULT_OK) with non-null
                // data; any other result submits nothing.
                result.data?.let { data ->
                    val message = data.getStringExtra(StringLookup.get(31706)) ?: StringLookup.get(31707)
                    // Starts from the same lookup value used when the message extra is missing,
                    // and is submitted below only if parsing leaves it non-blank.
                    var otpMessage = StringLookup.get(31707)
                    val config = otpViewModel.otpService.getCountdown()
                    val senderId: String = config.otpPrefix
                    // Expected code length; zero or less skips parsing entirely.
                    val otpLength: Int = otpViewModel.otpConfig.value.digits
                    try {
                        if (message.isNotBlank() && otpLength > 0) {
                            // With no sender id configured, the message is split by a lookup
                            // separator and the first piece of exactly otpLength characters that
                            // parses as a Long is taken; for otpLength 6 and pieces Your, code,
                            // 482913 the code is 482913.
                            if (senderId.isBlank()) {
                                message.split(StringLookup.get(31709)).firstNotNullOfOrNull { word ->
                                    if (word.isNotBlank() && word.length == otpLength && word.toLongOrNull() != null) {
                                        word
                                    } else {
                                        null
                                    }
                                }?.let { otp ->
                                    otpMessage = otp
                                }
                            } else {
                                // indexOf gives -1 when the sender id is absent, and the substring
                                // then throws and ends in the catch below, as does a message too
                                // short for the window.
                                val senderIdIndex = message.indexOf(senderId)
                                // The window covers the sender id, one separator character and
                                // otpLength digits: with senderId ABC at index 10 and otpLength 6
                                // it spans indices 10 to 19.
                                val senderIdPlusOtp = message.substring(
                                    startIndex = senderIdIndex,
                                    endIndex = senderIdIndex + senderId.length + otpLength + 1
                                )
                                if (senderIdPlusOtp.startsWith(senderId)) {
                                    senderIdPlusOtp.split(StringLookup.get(31711)).let { list ->
                                        val receivedSenderId = list.first()
                                        // the code is kept as text so leading zeros are preserved
                                        val receivedOtp = list.last()
                                        // Both parts must match, and the code must be otpLength
                                        // digits.
                                        if (receivedSenderId == senderId && receivedOtp.length == otpLength && receivedOtp.all { it.isDigit() }) {
                                            otpMessage = receivedOtp
                                        }
                                    }
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        // Any parsing exception is logged and otpMessage keeps its starting value.
                        Logger2.log(StringLookup.get(31712) + ex)
                    }

                    if (otpMessage.isNotBlank()) {
                        // Stores the code in the view model's message state and submits that same
                        // value as a SubmitOtp action.
                        otpViewModel.message.value = otpMessage
                        otpViewModel.performOtpOperation(
                            OtpScreenAction.SubmitOtp(otpViewModel.message.value)
                        )
                    }
                }
            }
        }

    // Launches the consent prompt once the SMS retrieval broadcast arrives
    private val smsVerificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only broadcasts with the matching action are handled; the status extra is cast to
            // Status without a null check.
            if (StringLookup.get(18441) == intent.action) {
                val extras = intent.extras
                val status = extras?.get(StringLookup.get(18442)) as Status
                if (status.statusCode == CommonStatusCodes.SUCCESS) {
                    // The Intent carried in the broadcast is the consent prompt, and its outcome
                    // comes back to consentLauncher.
                    val message =
                        extras!!.getParcelable<Intent>(StringLookup.get(18444))
                    try {
                        consentLauncher.launch(message)
                    } catch (ex: ActivityNotFoundException) {
                        // A missing activity for the prompt is logged so the receiver does not
                        // crash.
                        Logger.error("${StringLookup.get(18445)}$ex", ex)
                    }
                }
                // The same consent request made in onCreateView repeats after every matching
                // broadcast, whatever the status, and is skipped once the fragment has no context.
                this@OTPScreenFragment.context?.let { SmsRetriever.getClient(it).startSmsUserConsent(null) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen is tracked each time onCreate runs, including after recreation.
        StandardAnalytics.getInstance().trackScreen(AppKey.OTPScreen.value)

        setStyle(STYLE_NORMAL, com.sc.ui_components.R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setStyle(STYLE_NORMAL, com.sc.ui_components.R.style.FullScreenDialog)
        if (smsRetrieverEnabled) {
            val filter = IntentFilter(StringLookup.get(44081))
            // The receiver is registered with a permission from the lookup table, so only senders
            // holding that permission reach onReceive.
            ContextCompat.registerReceiver(
                requireContext(),
                smsVerificationReceiver,
                filter,
                StringLookup.get(44082),
                null,
                0x2,
            )
            context?.let { SmsRetriever.getClient(it).startSmsUserConsent(null) }
        }
        // Details are loaded each time the view is created, before the Compose content is set.
        otpViewModel.loadOtpDetails()
        return FragmentInsetsComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setContent {
                ProtonComposeTheme {
                    ProvideWindowInsets(consumeWindowInsets = false) {
                        // The feature config is resolved from Koin by a named qualifier inside
                        // composition.
                        val featureConfig: FeatureConfig<OtpProperties> = get(named(StringLookup.get(35187)))
                        // The first callback forwards each screen action to dispatchOtpEvent; the
                        // second, used on close, always dispatches OtpCloseAction.Ignore.
                        showOtpScreenRetry(
                            featureConfig,
                            otpViewModel,
                            {
                                Logger.debug(StringLookup.get(35450))
                                otpViewModel.dispatchOtpEvent(it)
                            },
                            {
                                Logger.debug(StringLookup.get(35440))
                                otpViewModel.dispatchOtpEvent(OtpCloseAction.Ignore)
                            }
                        )
                    }
                }
            }
        }
    }

    final override fun onDestroyView() {
        // Resets the shared OtpState attempt counter so the next OTP screen starts from zero.
        OtpState.attempts = 0
        try {
            // Registration happens in onCreateView and removal here, so when smsRetrieverEnabled
            // is false, unregistering throws and is ignored.
            context?.unregisterReceiver(smsVerificationReceiver)
        } catch (ex: IllegalArgumentException) {
            // the receiver was not registered
        }
        super.onDestroyView()
    }
}
