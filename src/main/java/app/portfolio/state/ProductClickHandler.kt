/*
 * Handles a tap on a product row by looking it up by position in the view model's casaProducts
 * list and starting an account details load for it. It marks details visible and resets uiState
 * before the request, then skips the load if one is already running, so repeated taps do not stack
 * requests.
 */
package app.portfolio.state

import app.di4.KoinAware
import app.localization.AppConfig2
import com.sc.core_model.entities.CreditCardEntity
import com.sc.core_model.entities.Product
import com.sc.core_network.apollo.type.AccountType
import com.sc.feature_portfolio.holdings.HoldingsBehavior
import com.sc.feature_portfolio.product_details.ui.BaseAccountDetailsViewModel
import com.sc.feature_portfolio.product_details.ui.ProductDetailItem
import com.sc.feature_portfolio.ui.account_details.TransactionTabViewModel
import app.network.response.ApiResult

open class ProductClickHandler(
    val viewModel: BaseAccountDetailsViewModel,
    private val transactionTabViewModel: TransactionTabViewModel,
    private val configService: AppConfig2
) : KoinAware {

    fun getProducts(): List<Product> = viewModel.casaProducts.value

    // The holdings view model, which records the product picked.
    val selectionHandler: HoldingsBehavior by lazy { koin.get<HoldingsBehavior>() }

    @Suppress("NestedBlockDepth", "CyclomaticComplexMethod", "LongMethod")
    fun onProductClicked(pos: Int) {
        val product = getProducts()[pos]
        // Precondition: pos must index the list and the product there must be a CreditCardEntity,
        // otherwise this cast throws.
        product as CreditCardEntity
        val accountNumber = product.accountNumber
        val currency = product.currencyCode
        val type = AccountType.CARD.rawValue
        // Null codes become empty strings so loadAccountDetails always gets non-null values.
        val productCode = product.productCode ?: ""
        val subProductCode = product.subProductCode ?: ""
        // The branch argument is filled from productIndex.
        val branchCode = product.productIndex ?: ""
        viewModel.isDetailsVisible = true
        viewModel.uiState.value = ProductDetailItem.ErrorState

        // Only request the details when no load is already in progress
        if (viewModel.accountDetailsState.value != ApiResult.LoadingResult){
            // The account type is always CARD here, whatever product was tapped.
            viewModel.loadAccountDetails(
                accountNumber = accountNumber,
                accountCurrencyCode = currency,
                accountType = type,
                productCode = productCode,
                subProductCode = subProductCode,
                branch = branchCode
            )
        }
    }
}
