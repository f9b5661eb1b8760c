/*
 * Lets the user add a bill payee. Choices and authentication outcomes that other screens send back
 * as fragment results are written into the shared AddBillerInputPageViewModel. A Compose view then
 * redraws whenever the view model's screen state changes, and that state picks which page is
 * shown: the input page, the review page, a spinner, the success summary or an error dialog. Each
 * listener resets the fields that depend on the choice just made. This keeps a later page from
 * showing values left over from an earlier choice.
 */
package com.sc.feature_payments.add_payee.bill

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.navArgs
import com.google.accompanist.insets.ProvideWindowInsets
import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.connectivity.authentication.ValidationTransactionFrom
import com.sc.core_model.entities.ValidationResult
import com.sc.feature_payments.R
import com.sc.feature_payments.add_payee.bill.data.BillType
import com.sc.feature_payments.add_payee.bill.data.Merchant
import com.sc.feature_payments.add_payee.bill.data.MerchantType
import com.sc.feature_payments.common.ui.ErrorDialog
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import com.sc.ui_components.ToolBarLocals
import com.sc.ui_components.trustmarkspinner.TrustmarkSpinner
import crypto.StringLookup
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import app.payee5.AddDalnoToFragmentArgs
import app.payee5.buildSummaryItems

/**
 * [AddDalnoToFragment] hosts the Add Bill Fragment field that displays [FragmentInsetsComposeView]
 *
 * @see FragmentInsetsComposeView
 */
class AddDalnoToFragment : AuthenticationRequiredFragment(), KoinComponent {
    /**
     * Koin provides this view model. The fragment both writes its mutable fields and reads its
     * state flows, so the view model is the only state shared between the listeners and the
     * Compose content.
     */
    private val viewModel by viewModel<AddBillerInputPageViewModel>()

    /**
     * The navigation arguments are read only for showDoneOnSummary, which controls the Done button
     * on the success summary.
     */
    private val navArgs by navArgs<AddDalnoToFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each listener is registered before the Compose content is built. Registering again under
        // the same request key replaces the earlier listener, so recreating the view does not add
        // duplicate listeners.
        setFragmentResultListener(
            StringLookup.get(22765)
        ) { _, bundle ->
            with(viewModel) {
                // The result bundle must carry a MerchantType. If it does not, the !! operator
                // throws a NullPointerException.
                val merchantType =
                    bundle.getParcelable<MerchantType>(StringLookup.get(31247))!!
                dalnoToUseCase.merchantType = merchantType
                mutableMerchantType.value = merchantType
                // A new merchant type makes the chosen merchant and bill type stale, so they and
                // the validation errors are cleared.
                mutableMerchant.value = null
                mutableBillType.value = null
                mutableNicknameError.value = null
                mutableBillType.value = null
                mutableReferenceError.value = null
            }
        }

        // This listener handles the merchant choice. It clears everything that depends on the
        // merchant: bill type, nickname, reference and their errors.
        setFragmentResultListener(
            StringLookup.get(22766)
        ) { _, bundle ->
            with(viewModel) {
                val merchant = bundle.getParcelable<Merchant>(StringLookup.get(31239))!!
                dalnoToUseCase.merchant = merchant
                mutableMerchant.value = merchant
                mutableBillType.value = null
                mutableNickname.value = null
                mutableNicknameError.value = null
                mutableReference.value = null
                mutableReferenceError.value = null
                // Success shows the spinner branch below, so the spinner is up before the merchant
                // details are requested.
                mutableScreenState.value = AddBillerState.Success
                loadMerchantDetails()
            }
        }


        // A new bill type clears the nickname and reference, because their values belong to the
        // previous bill type.
        setFragmentResultListener(
            StringLookup.get(22767)
        ) { _, bundle ->
            with(viewModel) {
                val billType =
                    bundle.getParcelable<BillType>(StringLookup.get(31170))!!
                mutableBillType.value = billType
                mutableNickname.value = null
                mutableNicknameError.value = null
                mutableReference.value = null
                mutableReferenceError.value = null
            }
        }

        // Here the request key and the bundle key are the same. The as? cast yields null if the
        // value is missing or not a ValidationResult, and in that case the let block skips
        // handleHrtResponse.
        setFragmentResultListener(
            ValidationTransactionFrom.VALIDATION_TRANSACTION.name
        ) { _, bundle ->
            val hrtResponse =
                (bundle.get(ValidationTransactionFrom.VALIDATION_TRANSACTION.name) as? ValidationResult)
                    ?.response
            hrtResponse?.let {
                with(viewModel) {
                    handleHrtResponse(hrtResponse)
                }
            }
        }

        // This listener also feeds handleHrtResponse, but it uses a different request key and a
        // separately looked-up bundle key.
        setFragmentResultListener(
            StringLookup.get(22768)
        ) { _, bundle ->
            val hrtResponse =
                (bundle.get(StringLookup.get(31202)) as? ValidationResult)
                    ?.response
            hrtResponse?.let {
                with(viewModel) {
                    handleHrtResponse(hrtResponse)
                }
            }
        }

        // FragmentInsetsComposeView hosts the Compose content that becomes the fragment's root
        // view.
        return FragmentInsetsComposeView(requireContext()).apply {
            setContent {
                // collectAsState makes the content recompose each time screenState emits, so every
                // state change swaps the page shown.
                val pageState by viewModel.screenState.collectAsState()

                // The value is read once and kept across recompositions, since the navigation
                // arguments do not change for this fragment.
                val showDoneOnSummary = remember {
                    navArgs.showDoneOnSummary
                }

                ProtonComposeTheme {
                    ProvideWindowInsets(consumeWindowInsets = false) {
                        when (pageState) {
                            AddBillerState.Idle -> {
                                AddDalnoToInputPage()
                            }

                            // The review page needs the merchant type, merchant and nickname to be
                            // set, or the !! operators throw. The bill type may be null. A null
                            // reference falls back to a looked-up string.
                            AddBillerState.Failure -> {
                                val translations = ToolBarLocals.toolBarLocal.current
                                AddDalnoToReviewPage(
                                    itemList = buildSummaryItems(
                                        viewModel.merchantType.value!!.merchantTypeName,
                                        viewModel.merchant.value!!.merchantName,
                                        viewModel.merchant.value!!.isEIPO(),
                                        viewModel.billType.value?.displayText,
                                        viewModel.nickname.value!!,
                                        viewModel.reference.value ?: StringLookup.get(41694),
                                        translations
                                    ),
                                    close = {
                                        viewModel.navigationActions.popBackStack()
                                    },
                                    back = {
                                        viewModel.mutableScreenState.value =
                                            AddBillerState.Idle
                                    },
                                    save = {
                                        viewModel.mutableScreenState.value =
                                            AddBillerState.Dismissed
                                        viewModel.onReviewConfirmAction()
                                    })
                            }

                            AddBillerState.Success, AddBillerState.Dismissed -> {
                                TrustmarkSpinner(Modifier.fillMaxWidth())
                                // Swallows back presses while the request is in progress
                                BackHandler {}
                            }

                            // Nothing is drawn in this state until acknowledgment holds a value.
                            AddBillerState.Empty -> {
                                val acknowledgments by viewModel.acknowledgment.collectAsState()
                                acknowledgments?.let {
                                    AddBillerSuccessSummaryScreen(
                                        addDalnoToAcknowledgment = it,
                                        showDoneOnSummary = showDoneOnSummary,
                                        onMakePaymentClick = {
                                            viewModel.navigationActions
                                                .popBackStackWithPopUpToId(R.id.paymentDashboardFragment)
                                            with(viewModel) {
                                                val acknowledgmentValue = acknowledgment.value
                                                // isActive is compared to a looked-up string without
                                                // regard to case. For example, the values "ABC" and
                                                // "abc" would match.
                                                if (acknowledgmentValue != null &&
                                                    StringLookup.get(25206).equals(
                                                        acknowledgmentValue.isActive,
                                                        true
                                                    )
                                                ) {
                                                    // When the payee is active, the user goes back and
                                                    // then follows a deep link built from the new
                                                    // payee's id.
                                                    navigationActions.dashboardActions
                                                        .goToPayOtherBills(
                                                            acknowledgmentValue.payeeId
                                                        )
                                                } else {
                                                    // A null acknowledgment or an inactive payee falls
                                                    // back to the default deep link.
                                                    navigationActions.dashboardActions
                                                        .goToPayOtherBills()
                                                }
                                            }
                                        }, onDoneClick = {
                                            setFragmentResult(
                                                StringLookup.get(25249),
                                                bundleOf(
                                                    StringLookup.get(25249) to true
                                                )
                                            )
                                            viewModel.navigationActions.popBackStack()
                                        })
                                }
                            }

                            // This state shows an error dialog with the text and message taken
                            // from the view model.
                            AddBillerState.Loading -> {
                                val otpText by viewModel.inputText.collectAsState()
                                val error by viewModel.errorMessage.collectAsState()

                                // The positive button posts a false result under a looked-up key
                                // and then returns to the input page by setting Idle.
                                ErrorDialog(
                                    title = otpText, message = error, clickAction = {
                                        setFragmentResult(
                                            StringLookup.get(40123),
                                            bundleOf(StringLookup.get(40123) to false)
                                        )

                                        viewModel.mutableScreenState.value =
                                            AddBillerState.Idle
                                    })
                            }
                        }
                    }

                }
            }
        }
    }
}
