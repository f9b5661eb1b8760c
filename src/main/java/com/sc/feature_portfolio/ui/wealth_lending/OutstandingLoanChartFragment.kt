/*
 * Shows the outstanding loan assets from a shared summary view model as a donut chart, with a
 * Compose legend below it. onCreateView inflates the layout and checks that the chart, the Compose
 * host and a template box all exist. It then wraps the first two in a binding. onViewCreated
 * observes the loan assets, and each non-null emission goes one of two ways. With no results, it
 * hides the chart and shows a message. Otherwise it builds a styled title, rotates the chart by
 * the first detail's share of the total, adds one slice per detail and renders the legend with the
 * same view model.
 */
package com.sc.feature_portfolio.ui.wealth_lending

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.sc.feature_portfolio.R
import com.sc.ui.proton.charts.CircleDonutPieChart
import app.portfolio.DonutChartBinding
import eqwhbtf.an_2
import app.i18n.Translator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.theme.ThemeColor.Attribute.BrandBlueAttr
import app.theme.ThemeColor.Attribute.GlobalColorGreyAttr
import app.theme.ThemeColor.Attribute.GlobalColorRedLightAttr
import app.theme.ThemeColor.Attribute.GlobalTextColorAttr
import app.theme.ThemeColor.Resource.BrandBlueRes
import app.theme.ThemeColor.Resource.BrandGreenRes
import app.theme.ThemeColor.Resource.EntertainmentRes
import app.theme.ThemeColor.Resource.HealthRes
import app.theme.ThemeColor.Resource.InsuranceRes
import app.theme.ThemeColor.Resource.OthersRes
import app.theme.ThemeColor.Resource.OutgoingInvestmentRes
import java.math.RoundingMode

class OutstandingLoanChartFragment : Fragment() {

    /**
     * Set in onCreateView once every required view is found and cleared in onDestroyView; binding
     * throws if it is read outside that span.
     */
    private var _binding: DonutChartBinding? = null
    private val binding get() = _binding!!
    /**
     * Resolved through Koin on first use; it supplies the label and message texts by key.
     */
    private val stringProvider: Translator by inject()

    // Shares the view model of the portfolio nav graph, falling back to this fragment's own store
    private val summaryViewModel: WealthLendingSummaryViewModel by viewModel(
        ownerProducer = {
            try {
                findNavController().getBackStackEntry(R.id.nav_portfolio)
            } catch (e: Exception) {
                this
            }
        }
    )

    /**
     * Color entries handed in this order to LoanChartLegend.
     */
    private val legendItems = arrayListOf(
        OutgoingInvestmentRes,
        BrandBlueAttr,
        BrandBlueRes,
        OthersRes,
        GlobalColorGreyAttr,
        HealthRes,
        GlobalColorRedLightAttr,
        EntertainmentRes,
        BrandGreenRes,
        InsuranceRes,
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.outstanding_loan_chart_fragment, container, false)

        val donutChart = view.findViewById<CircleDonutPieChart>(R.id.loan_assets_pie_chart)
        val composeView = view.findViewById<ComposeView>(R.id.loan_legend_compose_view)
        val templateBox = view.findViewById<View>(R.id.template_box)

        // The template box is only checked for presence; the binding does not keep it.
        if (donutChart != null && composeView != null && templateBox != null) {
            val root = view as ConstraintLayout
            _binding = DonutChartBinding(root, donutChart, composeView)
            return root
        }

        // Report the first view missing from the layout
        val missingViewId = when {
            donutChart == null -> R.id.loan_assets_pie_chart
            composeView == null -> R.id.loan_legend_compose_view
            else -> R.id.template_box
        }
        throw NullPointerException(an_2.a(34685) + view.resources.getResourceName(missingViewId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed. A null emission
        // is ignored, and the body then reads the current value from the view model rather than
        // using the emitted one.
        summaryViewModel.wealthLendingLoanAssets.observe(viewLifecycleOwner) {
            it?.let {
                // A missing total counts as having results, so the chart branch runs.
                val isNoResults = summaryViewModel.wealthLendingLoanAssets.value?.totalLoanAssetValue?.amountLessThanOrEqualsZero() == true
                if (isNoResults) {
                    binding.donutChart.visibility = View.GONE
                    binding.composeView.setContent {
                        NoResultMessageBox(stringProvider.get(an_2.a(8519)))
                    }
                } else {
                    // Both colors are resolved against the current theme and placed into the title
                    // markup around the translated label, the currency code and the total amount.
                    val grayCode = GlobalColorGreyAttr.getHexColor(requireContext())
                    val textColorCode = GlobalTextColorAttr.getHexColor(requireContext())

                    binding.donutChart.setChartTitle(
                        StringBuilder()
                            .append(an_2.a(596)).append(grayCode).append(an_2.a(597))
                            .append(stringProvider.get(an_2.a(595))).append(an_2.a(598))
                            .append(summaryViewModel.wealthLendingLoanAssets.value?.totalLoanAssetValue?.currencyCode)
                            .append(an_2.a(599)).append(textColorCode).append(an_2.a(600))
                            .append(summaryViewModel.wealthLendingLoanAssets.value?.totalLoanAssetValue?.amount)
                            .append(an_2.a(601))
                            .toString()
                    )

                    val baseCcyValue = summaryViewModel.wealthLendingLoanAssets.value?.loanAssetDetails?.get(0)?.baseCurrencyValue
                    val totalLoanAmount = summaryViewModel.wealthLendingLoanAssets.value?.totalLoanAssetValue?.decimalAmount

                    // divide with a rounding mode keeps the dividend's scale. For example, 250.00
                    // over 1000.00 gives 0.25, while 250 at scale zero over 1000 rounds 0.25 to 0
                    // under HALF_EVEN.
                    val rotationPercentage = if (totalLoanAmount != null && baseCcyValue != null) {
                        baseCcyValue.decimalAmount?.divide(totalLoanAmount, RoundingMode.HALF_EVEN)
                    } else {
                        null
                    }

                    if (rotationPercentage != null) {
                        // The offset is half of the first slice's sweep, made negative. For a
                        // ratio of 0.25 it is 360 × 0.25 × -0.5 = -45. When there is no ratio, no
                        // plot option is set.
                        binding.donutChart.setPlotOption(360 * rotationPercentage.toDouble() * -0.5)
                    }

                    // One map per detail, in list order, holding the detail's type as text and its
                    // base currency amount as a Double. Every detail needs a baseCurrencyValue, or
                    // the !! throws.
                    val assetDataList = arrayListOf<HashMap<String, Any>>()
                    summaryViewModel.wealthLendingLoanAssets.value?.loanAssetDetails?.let { list ->
                        for (index in list.indices) {
                            val amountList = hashMapOf<String, Any>()
                            amountList[an_2.a(603)] = "${list[index].type}"
                            amountList[an_2.a(604)] = list[index].baseCurrencyValue!!.decimalAmount.toDouble()
                            assetDataList.add(amountList)
                        }
                    }

                    // Tells the chart which map key holds each slice's value.
                    val dataKey = an_2.a(605)
                    binding.donutChart.setChartData(assetDataList, dataKey)
                    binding.composeView.setContent {
                        LoanChartLegend(legendItems, summaryViewModel)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
