/*
 * Runs the add-local-payee flow as one Compose screen. InputPageViewModel's state decides what is
 * drawn: a spinner while loading, the input or review page while there is no summary, and a
 * success or builder summary once a summary exists. Results from other screens come back through
 * fragment result listeners. A chosen Bank is copied into the state, and validation results are
 * passed to handleHrtResponse. All navigation goes through the view model's navigationActions, and
 * both summary screens report back with setFragmentResult before popping the back stack.
 */
package com.sc.feature_payments.add_payee.local

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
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
import com.sc.core_utils.NoCoverageGenerated
import com.sc.core_utils.hasContent
import com.sc.feature_payments.R
import com.sc.feature_payments.add_payee.local.PayeeSummary.PayeeSummaryBuilder
import com.sc.feature_payments.add_payee.local.PayeeSummary.PayeeSummaryInput
import com.sc.feature_payments.add_payee.local.PayeeSummary.PayeeSummaryLoading
import com.sc.feature_payments.add_payee.local.PayeeSummary.PayeeSummaryNone
import com.sc.feature_payments.common.ui.ErrorDialog
import com.sc.feature_payments.domain.entities.Bank
import com.sc.feature_payments.ui.add_payee.AddPayeeFailureScreen
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import com.sc.ui_components.trustmarkspinner.TrustmarkSpinner
import crypto.StringDecryptor
import app.payments.nav.AddLocalPayeeFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

@NoCoverageGenerated
class AddLocalPayeeFragment : AuthenticationRequiredFragment(), KoinComponent {

    /**
     * The view model is resolved through Koin and scoped to this fragment. Its state, errorMessage
     * and navigationActions flows are the only inputs the composed UI reads.
     */
    private val viewModel by viewModel<InputPageViewModel>()

    /**
     * Only showDoneOnSummary is read from these arguments, and it enables the pay-to button on the
     * success summary.
     */
    private val navArgs by navArgs<AddLocalPayeeFragmentArgs>()

    /**
     * Registers the three result listeners before building the compose view, so any result handed
     * back when this screen returns goes to the view model, and the next recomposition shows it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setFragmentResultListener(
            StringDecryptor.decrypt(48024)
        ) { _, bundle ->
            val bank = bundle.getParcelable<Bank>(StringDecryptor.decrypt(11439))
            // Replaces only the bank in a copy of the current state. A bundle without that
            // parcelable gives a null bank, which clears any earlier choice.
            viewModel.mutableState.value = viewModel.mutableState.value.copy(bank = bank)
            // The copy above does not touch the save-enabled flag, so it has to be recomputed
            // after every bank change.
            viewModel.updateSaveEnabled()
        }
        // This request key and the bundle key read below are the same enum name,
        // VALIDATION_TRANSACTION.
        setFragmentResultListener(
            ValidationTransactionFrom.VALIDATION_TRANSACTION.name
        ) { requestKey, bundle ->
            val validationResult =
                bundle[ValidationTransactionFrom.VALIDATION_TRANSACTION.name] as? ValidationResult
            // A bundle with no ValidationResult, or with a null response, is ignored and leaves
            // the state as it was.
            val response = validationResult?.response
            if (response != null) {
                viewModel.handleHrtResponse(response)
            }
        }

        // A second validation channel under its own request key, handled the same way as the one
        // above.
        setFragmentResultListener(StringDecryptor.decrypt(48025)) { _, bundle ->
            val validationResult = bundle[StringDecryptor.decrypt(11418)] as? ValidationResult
            val response = validationResult?.response

            if (response != null) {
                viewModel.handleHrtResponse(response)
            }
        }

        // FragmentInsetsComposeView hosts the Compose tree that this method returns as the
        // fragment's view.
        return FragmentInsetsComposeView(requireContext()).apply {
            setContent {
                // collectAsState turns the flows into Compose state, so any change to the state or
                // the error message recomposes everything below.
                val inputState by viewModel.state.collectAsState()
                val errorMessage by viewModel.errorMessage.collectAsState()
                // The argument is read once and kept across recompositions.
                val showDoneOnSummary =
                    remember { navArgs.showDoneOnSummary }

                // The dialog is drawn outside the theme block and only while the message has
                // content.
                if (errorMessage.hasContent()) {
                    ErrorDialog(
                        StringDecryptor.decrypt(43783),
                        errorMessage!!
                    ) {
                        // Dismissing the dialog resets to the input page and sets the message to
                        // null. That null makes hasContent fail on the next recomposition, which
                        // removes the dialog.
                        viewModel.showAuthenticationRequired()
                        viewModel.showInputPage()
                        viewModel.mutableErrorMessage.value = null
                    }
                }

                // The theme wraps only the summary-driven content, not the error dialog.
                ProtonComposeTheme {
                    ProvideWindowInsets(false) {
                        // Only the summary's type picks the screen: Loading, None, Input or
                        // Builder. Any other value draws nothing.
                        when (val summary = inputState.summary) {
                            PayeeSummaryLoading -> {
                                TrustmarkSpinner(Modifier.fillMaxSize())
                                // Swallows back presses while loading
                                BackHandler {}
                            }
                            // While there is no summary, pageState chooses between editing the
                            // fields and reviewing them.
                            PayeeSummaryNone -> {
                                if (inputState.pageState == PageState.Input) {
                                    // Text changes go through the view model setters. setSave
                                    // instead edits a state copy directly, so it must call
                                    // updateSaveEnabled itself, just as the bank listener does.
                                    AddLocalPayeeInputPage(
                                        inputState = inputState,
                                        goToSelectBank = {
                                            viewModel.navigationActions.addPayeeActions
                                                .goToSelectBank(viewModel.state.value.bank)
                                        },
                                        updatePayeeName = { viewModel.setPayeeName(it) },
                                        updateNickName = { viewModel.setReference(it) },
                                        updateAccountNumber = { viewModel.setAccountNumber(it) },
                                        updateFavourite = {
                                            viewModel.mutableState.value = viewModel.mutableState.value.copy(
                                                isSaved = it
                                            )
                                            viewModel.updateSaveEnabled()
                                        },
                                        onCloseClick = { viewModel.navigationActions.popBackStack() },
                                        onClickImportantNotes = {
                                            viewModel.navigationActions.addPayeeActions
                                                .goToAddLocalImportantNotesPage()
                                        },
                                        save = {
                                            // Re-apply the trimmed inputs before moving to the review page
                                            viewModel.state.value.run {
                                                accountNumber?.let { viewModel.setPayeeName(it.trim()) }
                                                reference?.let { viewModel.setAccountNumber(it.trim()) }
                                                nickname?.let { viewModel.setReference(it.trim()) }
                                            }
                                            if (viewModel.state.value.isEditable) {
                                                // The page changes to Review only when the state
                                                // reports isEditable. Otherwise pressing edit leaves
                                                // the input page showing.
                                                viewModel.mutableState.value =
                                                    viewModel.mutableState.value.copy(pageState = PageState.Review)
                                            }
                                        }
                                    )
                                } else {
                                    // On the review page, edit returns to input through
                                    // showInputPage, and save is handed to savePayeeChecked.
                                    ReviewPage(
                                        inputState = inputState,
                                        close = { viewModel.navigationActions.popBackStack() },
                                        back = { viewModel.showInputPage() },
                                        save = viewModel::savePayeeChecked
                                    )
                                }
                            }
                            is PayeeSummaryInput -> {
                                // On the success summary, pay-to first pops back to the payment
                                // dashboard and then opens a payee from there. The next button
                                // sends true under its result key and then pops one screen.
                                SuccessSummaryScreen(
                                    savePayeeState = summary,
                                    showDoneOnSummary = showDoneOnSummary,
                                    onMakeATransferClick = { payee ->
                                        viewModel.navigationActions.popBackStackWithPopUpToId(R.id.paymentDashboardFragment)
                                        if (payee.isActive) {
                                            // Only an active payee is opened directly. An inactive
                                            // one falls back to the default payee view.
                                            viewModel.navigationActions.dashboardActions.goToLocalTransfer(payee.id)
                                        } else {
                                            viewModel.navigationActions.dashboardActions.goToPayeeDetails(payee.id)
                                        }
                                    },
                                    onDoneClick = {
                                        setFragmentResult(
                                            StringDecryptor.decrypt(26791),
                                            bundleOf(
                                                StringDecryptor.decrypt(
                                                    26791
                                                ) to true
                                            )
                                        )
                                        viewModel.navigationActions.popBackStack()
                                    },
                                )
                            }
                            // The builder summary's done action sends false under its own result
                            // key and pops back. The success branch above sends true instead.
                            PayeeSummaryBuilder -> {
                                AddPayeeFailureScreen(
                                    onPrimaryButtonClick = {
                                        setFragmentResult(
                                            StringDecryptor.decrypt(26798),
                                            bundleOf(
                                                StringDecryptor.decrypt(26798) to false
                                            )
                                        )
                                        viewModel.navigationActions.popBackStack()
                                    }
                                )
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }
}
