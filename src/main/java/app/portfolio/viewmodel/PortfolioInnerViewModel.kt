/*
 * Holds the texts and selected index of an inner portfolio screen as separate MutableLiveData
 * fields that a view can observe and write, with navigation actions kept privately.
 */
package app.portfolio.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sc.feature_portfolio.navigation.PortfolioInnerNavigationActions

class PortfolioInnerViewModel(
    val innerNavigationActions: PortfolioInnerNavigationActions,
) : ViewModel() {
    val title = MutableLiveData<String>()
    val subtitle = MutableLiveData<String>()
    val description = MutableLiveData<String>()
    val value = MutableLiveData<String>()
    val label = MutableLiveData<String>()
    /**
     * Like the string fields, it holds no value until someone sets one.
     */
    val selectedIndex = MutableLiveData<Int>()

    // What a loan transaction's summary (TransactionDetailsFragment, TransactionDetailBinding) shows.
    val tabTitle = MutableLiveData<String>()
    val header = MutableLiveData<String>()
    val footer = MutableLiveData<String>()
    val emptyMessage = MutableLiveData<String>()
    val selectedTabIndex = MutableLiveData<Int>()
}
