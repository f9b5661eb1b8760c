/*
 * Shows a Compose screen where the user confirms a mobile key for a pending request, then reports
 * the outcome to the calling screen. Navigation arguments choose between a static notice and the
 * interactive flow. The interactive flow follows the view model's uiState and isLoading streams.
 * Each validationResult emission is posted as a fragment result keyed by the from argument. On
 * destroy, the shared holders for the last request and PIN response are cleared.
 */
package com.sc.feature_melvavo.ui.primaryTSP

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import com.google.accompanist.insets.ProvideWindowInsets
import com.sc.core_model.entities.ValidationResult
import com.sc.feature_melvavo.ui.outOfBand.alternative.transaction.NoticeVerifyContainer
import com.sc.feature_melvavo.ui.pin.CheckOldMobileKeyCorrectlyScreen
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.compose.LocalTranslations
import com.sc.ui_components.trustmarkspinner.TrustmarkSpinner
import com.sc.ui_resources.R
import eqwhbtf.an_2
import mobilekeyargs.MobileKeyValidateArgs
import mobilekeyscreen.MobileKeyScreenState
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.fenririo.LastRequestHolder
import app.fenririo.StPinResponseHolder
import softtokentext.MelvaVoTexts
import ui.text.MelvaVoForgotPinText

class MobileKeyValidateFragment : Fragment() {

    /**
     * Arguments are resolved lazily from the fragment's arguments bundle on first access, in
     * onCreate or onCreateView.
     */
    private val navArgsDelegate = navArgs<MobileKeyValidateArgs>()

    /**
     * The Koin view model is scoped to this fragment and created on first access through the
     * viewModel getter.
     */
    private val viewModelDelegate = viewModel<MobileKeyValidateViewModel>()
    private val viewModel: MobileKeyValidateViewModel
        get() = viewModelDelegate.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The arguments are read once per view creation and passed into the composable, so
        // recompositions never touch the args delegate.
        val stRequestDetails = navArgsDelegate.value.requestDetails
        val from = navArgsDelegate.value.from
        val disableHRT = navArgsDelegate.value.disableHRT

        return ComposeView(requireContext()).apply {
            setContent {

                ProtonComposeTheme {
                    ProvideWindowInsets {
                        Content(disableHRT , from , stRequestDetails)
                    }
                }


            }
        }


    }

    @Composable
    private fun Content(disableHRT: Boolean , from: String , stRequestDetails: String) {

        // With disableHRT set, no key is ever entered or submitted: only a notice is shown, and
        // its action lambda just calls dismissFlow.
        if (disableHRT) {
            val title: String = LocalTranslations.current.translate(
                an_2.a(35699), null
            )
            val description: String = LocalTranslations.current.translate(
                an_2.a(35700), null
            )
            val buttonText : String = MelvaVoTexts.Buttons.validateButtonText()
            NoticeVerifyContainer(
                title = title,
                description = description,
                validateButtonDescription = buttonText,
                isBack = viewModel.themeConfigProvider.isBackEnabled(),
            ) { viewModel.dismissFlow() }

        } else {
            // Any uiState value other than the two ErrorAction cases renders no screen here,
            // leaving at most the spinner.
            val errorState = viewModel.uiState.collectAsState()
            when (errorState.value) {
                ErrorAction.DismissAction -> {
                    // Dismissing resets isLoading and clears validationResult before calling
                    // dismissFlow.
                    GenericErrorScreen(
                        onPrimaryButtonClick = {
                            viewModel.isLoading.value = false
                            viewModel.validationResult.value = null
                            viewModel.dismissFlow()
                        }
                    )
                }

                ErrorAction.RetryAction -> {
                    // The title depends on the flow the screen was opened from
                    val title = if (from == an_2.a(35702)) viewModel.getStringResources().get(
                        an_2.a(35703)
                    ) else viewModel.getStringResources().get(
                        an_2.a(35704)
                    )
                    // Submit forwards the original request details with the entered key and
                    // ignores the other two callback parameters. The trailing lambda ends the
                    // flow.
                    CheckOldMobileKeyCorrectlyScreen(
                        state = MobileKeyScreenState(
                            errorMessage = title,
                            deviceId = MelvaVoForgotPinText.forgotPin(),
                            deviceIcon = R.drawable.ic_auth_lock,
                            onConfirmationRequest = viewModel::showConfirmationDialog,
                            onSubmit = { mobileKey, _, _ ->
                                viewModel.submitMobileKey(stRequestDetails, mobileKey)
                            },
                            onValidationResponse = viewModel::handleValidationResponse
                        ) ,
                        modifier = Modifier.semantics(mergeDescendants = false) {
                            contentDescription = an_2.a(18773)
                        }) {
                        viewModel.dismissFlow()
                    }
                }

                else -> {
                }
            }
            // The spinner is composed after the screen chosen above and depends only on isLoading,
            // not on uiState.
            if (viewModel.isLoading.collectAsState().value) {
                TrustmarkSpinner()
            }


        }


    }

    /**
     * Clears the process-wide holders so that a later flow cannot read this flow's request or PIN
     * response.
     */
    override fun onDestroy() {
        StPinResponseHolder.response = null
        LastRequestHolder.request = null
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer follows the fragment lifecycle, not the view lifecycle. Each emission
        // clears the stored PIN response and sends the result under the from key, which is both
        // the request key and the bundle key.
        viewModel.validationResult.observe(this@MobileKeyValidateFragment) {
            StPinResponseHolder.response = null
            setFragmentResult(
                navArgsDelegate.value.from,
                bundleOf(navArgsDelegate.value.from to ValidationResult(it))
            )
        }

    }

}
