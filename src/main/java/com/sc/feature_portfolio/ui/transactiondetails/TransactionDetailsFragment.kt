/*
 * Shows one transaction's details in a Compose-based bottom sheet. onCreateView reads the
 * transaction from the fragment arguments and seeds the view model's item and notes. For card
 * transactions it then requests merchant category info; for all others it sets that info to
 * Unavailable. The Compose content observes that result, showing a spinner while it is Empty and
 * the details screen otherwise. onViewCreated opens the sheet fully expanded, and onStop hides the
 * keyboard.
 */
package com.sc.feature_portfolio.ui.transactiondetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sc.core_model.entities.ProductType
import com.sc.feature_portfolio.domain.use_cases.MccCodeInfoResult
import com.sc.feature_timeline.ui.model.TransactionItem
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import com.sc.ui_components.trustmarkspinner.TrustmarkSpinner
import app.links.hideKeyboard
import crypto.StringLookup
import org.koin.androidx.viewmodel.ext.android.getViewModel
import kotlin.LazyThreadSafetyMode

class TransactionDetailsFragment : BottomSheetDialogFragment() {

  companion object

  /**
   * Resolved through Koin on first access, so it is created from whichever lifecycle callback
   * touches it first, here onCreateView.
   */
  private val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    getViewModel<TransactionsDetailsViewModel>()
  }

  @OptIn(ExperimentalComposeUiApi::class, ExperimentalFoundationApi::class)
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    val composeView =
      FragmentInsetsComposeView(requireContext()).apply {
        layoutParams =
          ViewGroup.LayoutParams(
            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
          )
        // Requires the arguments to hold a TransactionItem under this key; the cast throws if the
        // entry is absent or of another type.
        val transactionItem =
          arguments?.get(StringLookup.lookup(9994)) as TransactionItem
        viewModel.transactionItem.value = transactionItem
        // Fallback used when the transaction carries no notes
        val defaultNotes = StringLookup.lookup(9996)
        // The editable notes and savedNotes start from the same value, using the fallback when
        // notes is null.
        viewModel.notes.value = transactionItem.notes ?: defaultNotes
        viewModel.savedNotes = transactionItem.notes ?: defaultNotes
        val merchantCode = transactionItem.merchantCode
        // Only card transactions fetch merchant category info; the rest get Unavailable at once,
        // so they never show the spinner.
        if (transactionItem.productType == ProductType.CARD) {
          viewModel.getMccCodeInformation(merchantCode)
        } else {
          viewModel.mccCodeInformation.value = MccCodeInfoResult.Unavailable
        }
        setContent {
          ProtonComposeTheme {
            ProvideWindowInsets(consumeWindowInsets = false) {
              val mccCodeInfoResult =
                viewModel.mccCodeInformation.observeAsState()
              // The spinner shows only for Empty; a null value (nothing posted yet) falls through
              // to the screen and is rendered as Unavailable.
              if (mccCodeInfoResult.value == MccCodeInfoResult.Empty) {
                TrustmarkSpinner()
              } else {
                // The nested scroll interop connection lets Compose scrolling cooperate with the
                // View-based bottom sheet's drag handling.
                Surface(
                  modifier = Modifier
                    .fillMaxSize()
                    .nestedScroll(rememberNestedScrollInteropConnection()),
                  content = {
                    CompositionLocalProvider(
                      LocalOverscrollConfiguration provides null
                    ) {
                      // Passes the fragment's dismiss so the screen can close the sheet itself.
                      TransactionDetailsScreen(
                        transactionItem = transactionItem,
                        mccCodeState = mccCodeInfoResult.value
                          ?: MccCodeInfoResult.Unavailable,
                        onCloseButtonClick = ::dismiss,
                      )
                    }
                  },
                )
              }
            }
          }
        }
      }
    return composeView
  }

  override fun onStop() {
    super.onStop()
    // Runs after super.onStop so any keyboard opened while editing notes does not stay up once the
    // sheet stops.
    hideKeyboard()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (dialog as? BottomSheetDialog)?.behavior?.apply {
      // With skipCollapsed, dragging down from expanded hides the sheet instead of resting at its
      // peek height.
      state = BottomSheetBehavior.STATE_EXPANDED
      skipCollapsed = true
    }
  }
}
