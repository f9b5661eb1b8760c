/*
 * Reuses the base currency details view model unchanged under its own class name.
 */
package wealth2

import com.sc.feature_wealth.ui.investment.viewmodel.BaseCurrencyDetailsViewModel

class CurrencyDetailsViewModel : BaseCurrencyDetailsViewModel()
