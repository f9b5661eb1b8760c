/*
 * Shows a pledged-asset breakdown as a donut chart with a Compose legend, or a no-result message
 * when the total asset value is zero or below. onCreateView inflates the layout and binds its two
 * child views; onViewCreated then reads the current wealth-lending assets from a view model shared
 * with the portfolio navigation graph. Each asset detail type is mapped to a theme colour, and one
 * colour list feeds both chart and legend so slices and legend entries match. loanPercentage gives
 * the first asset's share of the total, which sets the chart's rotation.
 */
package com.sc.feature_portfolio.ui.wealth_lending

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.sc.feature_portfolio.R
import com.sc.feature_portfolio.R.id as ViewIds
import com.sc.ui.proton.charts.CircleDonutPieChart
import eqwhbtf.an_2
import app.i18n.Translator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.portfolio.DonutChartLinearBinding
import app.theme.ThemeColor
import java.math.BigDecimal
import java.math.RoundingMode

class PledgedAssetsChartFragment : Fragment() {

    private val stringResources: Translator by inject()

    // Scoped to the portfolio navigation graph; falls back to this fragment's own store if the graph entry is not found
    private val summaryViewModel: WealthLendingSummaryViewModel by viewModel(
        ownerProducer = {
            try {
                // Using the graph entry's store lets this fragment read the same assets other
                // screens in that graph already loaded; getBackStackEntry throws when the
                // graph is not on the back stack.
                findNavController().getBackStackEntry(ViewIds.nav_portfolio)
            } catch (e: Exception) {
                this
            }
        }
    )
    /**
     * Stays null until onCreateView succeeds and again after onDestroyView; the non-null
     * assertions in onViewCreated rely on that order.
     */
    private var binding: DonutChartLinearBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.pledged_assets_chart_fragment, container, false)
        // Tracks whichever lookup failed so the thrown exception names that resource, e.g. the pie
        // chart id when only the chart is absent.
        var missingViewId = ViewIds.pledged_assets_legend_compose_view
        val composeView = view.findViewById<ComposeView>(missingViewId)
        if (composeView != null) {
            missingViewId = ViewIds.pledged_assets_pie_chart
            val circleDonutPieChart =
                view.findViewById<CircleDonutPieChart>(missingViewId)
            if (circleDonutPieChart != null) {
                // The layout root must be a LinearLayout or this cast throws.
                val rootView = view as LinearLayout
                binding = DonutChartLinearBinding(rootView, composeView, circleDonutPieChart)
                return rootView
            }
        }
        val resourceName = view.resources.getResourceName(missingViewId)
        throw NullPointerException(an_2.a(21567) + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requires the assets to be loaded before the view is created; a null total fails the
        // non-null assertion.
        if (summaryViewModel.wealthLendingAssets.value?.totalAssetValue!!.amountLessThanOrEqualsZero()) {
            binding!!.donutChart.visibility = View.GONE
            binding!!.composeView.setContent {
                NoResultMessageBox(msg = stringResources[an_2.a(29072)])
            }
        } else {
            summaryViewModel.wealthLendingAssets.value?.assetDetails?.let {
                val pledgedAssetColors = mutableListOf<ThemeColor>()
                for (item in it) {
                    val type = item.type
                    // Every detail type must match a PledgedAssetDetailType value, otherwise
                    // NoSuchElementException stops the whole chart setup.
                    val detailType = PledgedAssetDetailType.values().firstOrNull { detail -> detail.value == type }
                        ?: throw NoSuchElementException(an_2.a(21570))
                    pledgedAssetColors.add(detailType.color)
                }
                // Colours go in as hex strings in assetDetails order, so slice i takes colour i.
                binding!!.donutChart.setColotList(pledgedAssetColors.map { circleColor ->
                    context?.let { circleContext ->
                        circleColor.getHexColor(circleContext)
                    }.toString()
                })

                val textColor = ThemeColor.ThemeAttrColor.GlobalColorGreyAttr.getHexColor(
                    requireContext()
                )
                val textColor2 = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.getHexColor(
                    requireContext()
                )

                val totalCollateralLabel = stringResources[an_2.a(21573)]
                // The title interleaves fixed fragments with the two theme colours, the translated
                // label, the currency code and the amount.
                val chartTitle = an_2.a(21574) + textColor + an_2.a(21575) + totalCollateralLabel + an_2.a(21576) +
                    summaryViewModel.wealthLendingAssets.value?.totalAssetValue?.currencyCode + an_2.a(21577) +
                    textColor2 + an_2.a(21578) +
                    summaryViewModel.wealthLendingAssets.value?.totalAssetValue?.amount + an_2.a(21579)
                binding!!.donutChart.setChartTitle(chartTitle)

                // For a first asset of 250.00 out of 1000.00 the share is 0.25, giving 0.25 × 360
                // × -0.5 = -45.
                loanPercentage()?.let { binding!!.donutChart.setPlotOption(it.toDouble()*360*-0.5) }

                // Each entry holds the asset type and its base-currency amount under two keys; a
                // missing base value or decimal amount throws.
                val iconList = ArrayList<HashMap<String, Any>>()
                summaryViewModel.wealthLendingAssets.value?.assetDetails?.forEach {
                    val icon = HashMap<String, Any>()
                    icon[an_2.a(21581)] = it.type
                    icon[an_2.a(21582)] =
                        it.baseCurrencyValue!!.decimalAmount!!.toDouble()
                    iconList.add(icon)
                }

                binding!!.donutChart.setChartData(iconList, an_2.a(21583))
                binding!!.composeView.setContent {
                    // Receives the same colour list as the chart so the legend matches the slices.
                    PledgedChartLegend(viewModel = summaryViewModel,
                        findNavController = findNavController(),
                        colorList = pledgedAssetColors)
                }

            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Divides the first asset's base-currency amount by the total asset amount; divide with only a
     * rounding mode keeps the dividend's scale, so 1 / 3 at scale 0 gives 0.
     */
    private fun loanPercentage(): BigDecimal? {
        val baseCurrencyValue =
            summaryViewModel.wealthLendingAssets.value?.assetDetails?.get(0)?.baseCurrencyValue
        val totalAmount = summaryViewModel.wealthLendingAssets.value?.totalAssetValue?.decimalAmount
        // Returns null when the total or the first asset's base value is absent, and the caller
        // then leaves the rotation unset.
        if (totalAmount == null || baseCurrencyValue == null) {
            return null
        }
        return baseCurrencyValue.decimalAmount?.divide(
            totalAmount,
            RoundingMode.HALF_EVEN
        )
    }
}
