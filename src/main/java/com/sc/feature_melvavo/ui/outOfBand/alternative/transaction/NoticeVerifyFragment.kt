/*
 * Hosts a Compose screen that waits for an out-of-band transaction to be verified and returns the
 * outcome to whichever screen opened it. onCreate copies the navigation arguments into the view
 * model and builds a resend countdown, but only when disableHRT is false; when it is true, the
 * screen shows only an error dialog. On first composition, a resending bottom-button state starts
 * the countdown and a status query. onStart publishes each result as a fragment result, and
 * onDestroy clears the shared request and response holders.
 */
package com.sc.feature_melvavo.ui.outOfBand.alternative.transaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import com.google.accompanist.insets.ProvideWindowInsets
import com.sc.core_model.entities.ValidationResult
import com.sc.feature_melvavo.ui.outOfBand.alternative.login.StepState
import com.sc.feature_melvavo.ui.outOfBand.alternative.login.TimerState
import com.sc.ui.proton.theme.ProtonComposeTheme
import app.notice.NoticeVerifyFragmentArgs
import timer.ResendCountDownTimer
import haptic.HapticViewFeedback
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.fenririo.StPinResponseHolder
import app.fenririo.LastRequestHolder

internal class NoticeVerifyFragment : Fragment() {

    private val viewModel: NoticeVerifySubViewModel by viewModel()
    private val args: NoticeVerifyFragmentArgs by navArgs()
    private var resultsObserved = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = viewModel
        val transactionId = args.transactionId
        val stRequestDetails = args.stRequestDetails
        val disableHRT = args.disableHRT
        // With disableHRT set, the view model receives none of these values and no timer is
        // created.
        if (!disableHRT) {
            model.transactionId = transactionId
            // The transaction id is used for both transactionId and txRefNum.
            model.txRefNum = transactionId
            model.resultCallback = null
            model.requestJson = stRequestDetails
            // Countdown length is held in seconds; the timer expects milliseconds
            model.resendTimer?.cancel()
            model.resendTimer = ResendCountDownTimer(model, model.remainingSeconds.value.toLong() * 1000L)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            viewModel.hapticFeedback.value = HapticViewFeedback(this)
            setContent {
                ProtonComposeTheme {
                    ProvideWindowInsets {
                        if (args.disableHRT) {
                            ShowErrorDialogContainer(
                                errorState = StepState.InputStep,
                                vm = viewModel
                            )
                        } else {
                            // Keyed on Unit, so this runs once when the content enters
                            // composition, not on every recomposition; the safe call covers a view
                            // model that has no timer.
                            LaunchedEffect(key1 = Unit) {
                                when (viewModel.bottomButtonState.value) {
                                    TimerState.ResendingTimer -> {
                                        viewModel.resendTimer?.start()
                                        viewModel.queryStatusRequest()
                                    }
                                    else -> {}
                                }
                            }
                            NoticeVerifyContainer(viewModel)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Clearing both shared holders stops a later screen from seeing this transaction's request
        // or response.
        StPinResponseHolder.response = null
        LastRequestHolder.request = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        if (resultsObserved) return
        resultsObserved = true
        // args.from serves as both the fragment-result request key and the bundle key, and the
        // held PIN response is cleared before each result is published.
        viewModel.mobileKeyValidationResult.observe(this) {
            StPinResponseHolder.response = null
            setFragmentResult(
                args.from,
                bundleOf(args.from to it)
            )
        }
        // The raw value is wrapped in ValidationResult, so listeners get the same type from both
        // observers.
        viewModel.verificationResult.observe(this) {
            StPinResponseHolder.response = null
            setFragmentResult(
                args.from,
                bundleOf(args.from to ValidationResult(it))
            )
        }
    }
}
