/*
 * Lays out the product detail body as one column: a cards section, then quick actions unless the
 * account is MPF, then a currency selector when selector options exist. The constructor keeps
 * State and MutableState holders rather than plain values, so each invoke reads current values and
 * recomposes when they change. Small wrapper objects bind these holders and view models for the
 * child composables. infoDialogConfig is handed to both the cards section and the quick actions
 * handler, so both work on the same dialog state.
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.PagerState
import com.sc.core_model.entities.AccountEntity
import com.sc.core_model.entities.CasaAccountEntity
import com.sc.core_model.entities.MPFEntity
import com.sc.core_model.entities.Product
import com.sc.core_starter.i18n.Country
import com.sc.feature_portfolio.ui.account_details.TransactionTabViewModel
import com.sc.feature_portfolio.ui.account_details.manage.ManageViewModel
import com.sc.feature_portfolio.ui.product_details.ProductDetailQuickActions
import com.sc.feature_portfolio.wallets.ui.AddWalletViewModel
import com.sc.ui_components.compose.LocalTranslations
import com.sc.ui_components.dialog.ProtonBottomSheetDialogConfig
import com.sc.ui_components.multiCurrencyPopup.MultiCurrencyPopupViewModel
import app.localization.AppConfig2
import currency.CurrencyItem as CurrencyOption
import app.portfolio.state.ProductClickHandler
import eqwhbtf.an_2
import app.network.response.ApiResult
import app.casa.product.BalanceLabelled

class ProductDetailScreenContent(
 private val contentHeight: MutableState<Int>,
 private val viewModel: BaseAccountDetailsViewModel,
 private val detailsElementState: ProductClickHandler,
 private val productCardItems: State<List<BalanceLabelled>?>,
 private val infoDialogConfig: MutableState<ProtonBottomSheetDialogConfig?>,
 private val configService: AppConfig2,
 private val selectedAccount: State<Product?>,
 private val manageViewModel: ManageViewModel,
 private val tabPagerState: PagerState,
 private val transactionTabViewModel: TransactionTabViewModel,
 private val addWalletViewModel: AddWalletViewModel,
 private val onNeedRefreshHoldingsPage: () -> Unit,
 private val onBackButtonClick: () -> Unit,
 private val productDetails: State<ApiResult<AccountEntity>?>,
 private val sectionDisplayTitle: State<String>,
 private val currencySelectors: State<List<CurrencyOption>?>,
 private val multiCurrencyPopupViewModel: MultiCurrencyPopupViewModel,
 private val selectedCurrency: State<String?>
) {
 /**
  * The scope parameter only lets this be called from inside a Column's content lambda; the layout
  * below builds its own Column.
  */
 @Composable
 operator fun invoke(scope: ColumnScope) {
 // remember keyed on contentHeight keeps one ContentHeightListener across recompositions, so
 // onSizeChanged does not get a new callback object each time; a new listener is built only when a
 // different MutableState is passed in.
 Column(
 modifier = Modifier.fillMaxWidth(1f)
 .onSizeChanged(remember(contentHeight) { ContentHeightSetter(contentHeight) })
 ) {
 // Reading the selected account here subscribes this content to its changes
 selectedAccount.value
 // The product count comes from detailsElementState on every composition. The card and dialog
 // setters are remembered per State object, like the size listener. The other wrappers are created
 // anew on each recomposition.
 CardsSection(
 viewModel.selectedProductIndex,
 detailsElementState.getProducts().size,
 ProductIndexReference(detailsElementState),
 remember(productCardItems) { ProductCardItemGetter(productCardItems) },
 viewModel,
 viewModel.getRevealHideType(),
 ProductClickReference(detailsElementState),
 RevealToggle(viewModel),
 remember(infoDialogConfig) { InfoDialogConfigSetter(infoDialogConfig) },
 SectionContent(
 manageViewModel,
 tabPagerState,
 transactionTabViewModel,
 viewModel,
 detailsElementState,
 addWalletViewModel
 )
 )
 // Quick actions are not offered for MPF accounts
 if (selectedAccount.value !is MPFEntity) {
 // The handler gets the same infoDialogConfig state as the cards section, so whatever it writes
 // there is the dialog state the cards section also uses.
 ProductDetailQuickActions(
 viewModel,
 detailsElementState,
 QuickLinkClickListener(
 viewModel = viewModel,
 onNeedRefreshHoldingsPage = onNeedRefreshHoldingsPage,
 onBackButtonClick = onBackButtonClick,
 productDetails = productDetails,
 sectionDisplayTitle = sectionDisplayTitle,
 selectedAccount = selectedAccount,
 infoDialogConfig = infoDialogConfig
 )
 )
 }
 // Only a null list hides the selector; an empty list still shows it.
 if (currencySelectors.value != null) {
 // Both titles are translated on every composition, though only one is shown.
 val translations = LocalTranslations.current
 val singaporeSectionTitle = translations.translate(an_2.a(38173), null)
 val defaultSectionTitle = LocalTranslations.current.translate(an_2.a(38174), null)
 // The country code is compared with the enum constant's name string, so the code must match that
 // spelling exactly.
 val isSingapore = configService.getCountryOfResidence() == Country.SG.name
 // For an account that is not a CasaAccountEntity, the safe cast yields null and toString turns it
 // into the text "null", not a Kotlin null.
 MultiCurrencyLabel(
 Modifier.padding(top = 20.dp),
 isSingapore,
 (selectedAccount.value as? CasaAccountEntity)?.subProductCode.toString(),
 OpenMultiCurrencyPopup(
 multiCurrencyPopupViewModel,
 selectedAccount
 ),
 OnAccountSelected(
 onNeedRefreshHoldingsPage,
 onBackButtonClick,
 viewModel,
 selectedAccount,
 selectedCurrency
 ),
 if (configService.getCountryOfResidence() == Country.SG.name) singaporeSectionTitle else defaultSectionTitle
 )
 // The spacer belongs to the selector block, so no extra gap appears when the selector is hidden.
 Spacer(Modifier.height(10.dp))
 }
 }
 }
}
