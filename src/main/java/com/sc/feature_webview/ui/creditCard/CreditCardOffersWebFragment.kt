/*
 * Loads the credit card offers page into the Cordova web view once the user is authenticated.
 * After authentication it builds a Target from the navigation arguments and StringLookup values
 * and asks the view model's use case for the URL. It then writes Loading, Success or Error into
 * the view model's uiState LiveData. An observer on the view lifecycle turns each state into UI: a
 * loading indicator, loading the returned URL, or a Compose error sheet whose OK button dispatches
 * a back-stack pop.
 */
package com.sc.feature_webview.ui.creditCard

import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs

import app.args.CreditCardOffersWebFragmentArgs
import app.i18n.Translations
import app.localization.CommonStrings
import app.network.response.ApiResult

import com.sc.core_network.apollo.type.Target
import com.sc.feature_webview.ui.base.CordovaBaseFragment
import com.sc.feature_webview.ui.creditCard.CreditCardOffersViewModel.ViewState
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialogContent
import com.sc.ui_utils.extensions.hide
import com.sc.ui_utils.extensions.show

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import crypto.StringLookup

import kotlinx.coroutines.launch

import com.apollographql.apollo3.api.Optional

import org.koin.androidx.viewmodel.ext.android.viewModel

class CreditCardOffersWebFragment : CordovaBaseFragment() {
  private val navArgs by navArgs<CreditCardOffersWebFragmentArgs>()

  /**
   * Resolved through Koin; the fragment writes the view model's state itself rather than calling
   * methods on it.
   */
  private val viewModel by viewModel<CreditCardOffersViewModel>()

  override fun onUserAuthenticated() {
    super.onUserAuthenticated()

    val creditCardNumber = navArgs.creditCardNumber
    val urlParams = navArgs.urlParams

    // Launched in the view model's scope, so the request's lifetime follows the view model, not
    // the fragment view.
    viewModel.viewModelScope.launch {
      // Set before the request. The observer is registered afterwards, but LiveData hands its
      // latest value to a newly active observer, so the loading indicator still appears.
      viewModel.uiState.value = CreditCardOffersViewModel.ViewState.LoadingState

      // Nullable values go through presentIfNotNull, so a null card number or params is sent as
      // Optional.Absent rather than an explicit null; appVersion and brand are passed as plain
      // values.
      val targetVariables = Target(
        appVersion = StringLookup.lookup(31992),
        brand = StringLookup.lookup(31993),
        marketSource = Optional.presentIfNotNull(StringLookup.lookup(31985)),
        countryCode = Optional.presentIfNotNull(StringLookup.lookup(31986)),
        language = Optional.presentIfNotNull(StringLookup.lookup(31987)),
        partnerCode = Optional.presentIfNotNull(StringLookup.lookup(31988)),
        phoneNumber = Optional.presentIfNotNull(StringLookup.lookup(31989)),
        creditCardNumber = Optional.presentIfNotNull(creditCardNumber),
        targetType = Optional.presentIfNotNull(StringLookup.lookup(31990)),
        operatingSystem = Optional.presentIfNotNull(StringLookup.lookup(31991)),
        params = Optional.presentIfNotNull(urlParams)
      )

      val result = viewModel.apolloClient.repository.fetchSsoUrl(
        target = targetVariables
      )

      // Any result other than SuccessResult, including every failure variant, becomes ErrorState,
      // and no error detail is kept.
      if (result is ApiResult.SuccessResult) {
        viewModel.uiState.value = ViewState.SuccessState(result.data.ssoUrl.orEmpty())
      } else {
        viewModel.uiState.value = ViewState.ErrorState
      }
    }

    // Bound to viewLifecycleOwner, so updates stop once the fragment's view is destroyed.
    viewModel.uiState.observe(viewLifecycleOwner) {
      when (it) {
        is ViewState.SuccessState -> {
          // The Compose overlay is hidden so the web view showing the URL is visible.
          composeView.hide()
          hideLoading()
          loadUrl(it.url)
        }

        is ViewState.LoadingState -> {
          composeView.hide()
          showLoading()
        }

        is ViewState.ErrorState -> {
          // The Compose view is shown, and its content is replaced each time an ErrorState
          // arrives.
          composeView.show()
          composeView.setContent {
            ProtonComposeTheme {
              // OK dispatches the pop-back-stack action through the view model's navigation
              // dispatcher instead of navigating here directly.
              ProtonBottomSheetDialogContent(
                modifier = Modifier.testTag(StringLookup.lookup(43091)),
                iconResId = ProtonIcons.XCircle,
                titleText = Translations.translateInScope(CommonStrings.CommonErrors.unableToProcess()),
                dialogMode = DialogMode.Error,
                primaryButtonLabel = Translations.translateInScope(CommonStrings.CommonButtons.okButton()),
                onPrimaryButtonClick = {
                  viewModel.navigationEvents.dispatch(CreditCardOffersViewModelDismissErrorView)
                }
              )
            }
          }
        }
      }
    }
  }

  /**
   * Base-class settings: the title comes from StringLookup, and the access token, title bar and
   * window-open override flags are all false.
   */
  override val title: String
    get() = StringLookup.lookup(25867)
  override val isNeedAccessToken: Boolean
    get() = false
  override val isShowTitleBar: Boolean
    get() = false
  override val isOverrideWindowOpen: Boolean
    get() = false
}
