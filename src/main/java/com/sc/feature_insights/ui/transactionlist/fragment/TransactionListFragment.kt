/*
 * Hosts the transaction list screen in a fragment. onCreate copies the navigation arguments into
 * the view model and routes item clicks to the details launcher. onCreateView returns a Compose
 * view showing the insets-wrapped content. Because onCreate runs first, the view model is
 * configured before anything is composed.
 */
package com.sc.feature_insights.ui.transactionlist.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import navigation.TransactionDetailsNavigator as TransactionDetailsLauncher
import com.sc.feature_insights.ui.transactionlist.TransactionListViewModel
import com.sc.ui_components.FragmentInsetsComposeView
import transaction.args.TransactionListFragmentArgs

class TransactionListFragment : Fragment() {

    val navArgs by navArgs<TransactionListFragmentArgs>()
    val viewModel: TransactionListViewModel by viewModel()
    val detailsLauncher: TransactionDetailsLauncher by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.selectedKey = navArgs.category
        viewModel.defaultKey = navArgs.categoryLabel
        viewModel.filterKey = navArgs.transactionType
        viewModel.selectedId = navArgs.lostOrStolenNoticeMessage
        viewModel.apply {
            // The date argument is optional, so selectedMonth is only overwritten when one was
            // passed and otherwise keeps its prior value.
            navArgs.date?.let { selectedMonth = it }
            initFilterComponentStateCache()
            // The smart removed-accounts filter is always off here, and the filter state comes
            // straight from the arguments.
            applyAccountsFilter(
                isSmartRemovedAccountsFilterEnabled = false,
                navArgs.accountsFilterState
            )
        }
        // Opens details through childFragmentManager, so the details UI belongs to this fragment.
        viewModel.onTransactionClick = { item ->
            detailsLauncher.open(
                item = item,
                fragmentManager = childFragmentManager,
                transactionId = item.transactionId,
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentInsetsComposeView(requireContext()).apply {
            setContent(ComposableSingletons.insetsContent)
        }
    }
}
