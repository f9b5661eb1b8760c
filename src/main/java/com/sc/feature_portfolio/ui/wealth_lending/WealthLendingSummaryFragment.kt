/*
 * Written for the wealth lending screens (no file declared it), with the members its callers use: the
 * summary layout's binding (WealthLendingBinding), the summary view model shared over the portfolio nav
 * graph (as the chart and detail fragments share it), and the margin-call status bar entries that the
 * label sections look up by a margin call's sub-status. The screen shows the two loan-chart
 * pages (pledged assets, outstanding loan) in its pager under their tabs (LoanChartPagerAdapter,
 * WealthLendingTabConfigurator, WealthLendingPageChangeListener); its back button navigates up
 * (NavigateClickListener) and its "what do these mean" text loads the labels (LoadLabelsClickListener).
 * The status bar has no entries: no file names the sub-statuses or their colours and texts
 * (MarginCallSub has none either), so every lookup finds no bar.
 */
package com.sc.feature_portfolio.ui.wealth_lending

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.i18n.Translator
import app.portfolio.WealthLendingBinding
import app.portfolio.WealthLendingBindingImpl
import app.portfolio.pager.LoanChartPagerAdapter
import app.theme.ThemeColor
import com.google.android.material.tabs.TabLayoutMediator
import com.sc.feature_portfolio.R
import dialog.FullScreenDialogFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import portfolio.wealthlending.NavigateClickListener
import portfolio.wealthlending.WealthLendingPageChangeListener
import portfolio.wealthlending.WealthLendingTabConfigurator

class WealthLendingSummaryFragment : Fragment() {

    lateinit var binding: WealthLendingBinding

    /** The dialog the margin-call and "what do these mean" popups are shown in; their close actions dismiss it. */
    lateinit var popupDialog: FullScreenDialogFragment

    private val translations: Translator by inject()

    // Shares the view model of the portfolio nav graph, falling back to this fragment's own store
    val viewModel: WealthLendingSummaryViewModel by viewModel(
        ownerProducer = {
            try {
                findNavController().getBackStackEntry(R.id.nav_portfolio)
            } catch (e: Exception) {
                this
            }
        }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.wealth_lending_summary, container, false)
        binding = WealthLendingBindingImpl(null, view)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.actionButton.setOnClickListener(NavigateClickListener(this))
        // The labels are what the "what do these mean" text explains (judgement: no file names the listener's view).
        binding.whatDoTheseMean.setOnClickListener(LoadLabelsClickListener(this))
        val adapter = LoanChartPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, translations)
        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(WealthLendingPageChangeListener(this))
        TabLayoutMediator(binding.tabLayout, binding.viewPager, WealthLendingTabConfigurator(adapter, this)).attach()
    }

    /** A margin call's place on the status bar (statusIdx 1-5), its status text key and colour. */
    enum class MarginCallStatusBar(val statusIdx: Int, val statusStr: String, val color: ThemeColor) {
        ;

        companion object {
            /** The bar of a margin call sub-status, by the entry's name; null when none matches. */
            operator fun get(subStatus: String): MarginCallStatusBar? = values().firstOrNull { it.name == subStatus }
        }
    }
}
