/*
 * Adds nothing of its own: it passes the details view model, the transaction tab view model and
 * the config service straight to ProductClickHandler, whose behaviour it inherits.
 */
package portfolio

import app.localization.AppConfig2
import app.portfolio.state.ProductClickHandler
import com.sc.feature_portfolio.product_details.ui.BaseAccountDetailsViewModel
import com.sc.feature_portfolio.ui.account_details.TransactionTabViewModel

class AccountTransactionTabViewModel(
    viewModel: BaseAccountDetailsViewModel,
    transactionTabViewModel: TransactionTabViewModel,
    configService: AppConfig2
) : ProductClickHandler(viewModel, transactionTabViewModel, configService)
