/*
 * Shows one loan transaction, read from the fragment arguments as a LoanTransactionItem, in a
 * bottom sheet at least as tall as the screen. onViewCreated copies the item's texts into the
 * shared PortfolioInnerViewModel and binds it to BalanceSummaryBinding. It then fills one or two
 * balance indicators whose type depends on whether the item is a credit. It relies on binding
 * having been created in onCreateView first.
 */
package com.sc.feature_portfolio.ui.account_details

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sc.core_model.entities.CreditDebit
import com.sc.feature_timeline.ui.model.LoanTransactionItem
import com.sc.ui.proton.balanceindicator.ProtonBalanceIndicatorType
import com.sc.ui.proton.theme.FontSize
import com.sc.ui_resources.R
import com.sc.ui_utils.extensions.show
import eqwhbtf.an_2
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.portfolio.BalanceSummaryBinding
import app.portfolio.viewmodel.PortfolioInnerViewModel
import translation.toTranslation
import app.theme3.Typography

class TransactionDetailsFragment : BottomSheetDialogFragment() {

    val viewModel: PortfolioInnerViewModel by viewModel()
    /**
     * Assigned in onCreateView; reading it before then throws because it is lateinit.
     */
    lateinit var binding: BalanceSummaryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BalanceSummaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The behavior is taken from the view's parent, not from the fragment's view itself.
        BottomSheetBehavior.from(view.parent as View).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }
        // The minimum height is the full screen height from the system display metrics.
        binding.rootLayout.setMinHeight(Resources.getSystem().displayMetrics.heightPixels)

        // The arguments must hold a LoanTransactionItem under this key. A missing bundle, a
        // missing value or another type makes the cast throw.
        val item = arguments?.get(an_2.a(11167)) as LoanTransactionItem

        viewModel.apply {
            tabTitle.value = item.title
            subtitle.value = item.subtitle
            // A null masked account number falls back to an_2.a(11169).
            header.value = item.maskedAccountNumber ?: an_2.a(11169)
            footer.value = item.date
            // Credits get one translated message and the ascending sort icon's resource id. All
            // other types get the other message and the descending icon.
            when (item.type) {
                CreditDebit.Credit -> {
                    emptyMessage.value = an_2.a(11170).toTranslation()
                    selectedTabIndex.value = com.sc.ui.proton.R.drawable.ic_sort_ascending
                }
                else -> {
                    emptyMessage.value = an_2.a(11171).toTranslation()
                    selectedTabIndex.value = com.sc.ui.proton.R.drawable.ic_sort_descending
                }
            }
        }
        // Assigned only after the view model values above are set.
        binding.setViewModel(viewModel)

        binding.rightIndicator.apply {
            style = Typography.heroTitle
            size = FontSize.XXL
            currencyCode = item.currencyCode
            amount = item.amount
            // Only credits use the CREDIT type; every other type uses DEFAULT.
            type = when (item.type) {
                CreditDebit.Credit -> ProtonBalanceIndicatorType.CREDIT
                else -> ProtonBalanceIndicatorType.DEFAULT
            }
        }

        // The left indicator is filled and shown only when a second amount exists, and it reuses
        // the item's currency code.
        item.secondAmount?.let { secondAmount ->
            binding.leftIndicator.apply {
                style = Typography.heroTitle
                size = FontSize.XXL
                currencyCode = item.currencyCode
                amount = secondAmount
                type = when (item.type) {
                    CreditDebit.Credit -> ProtonBalanceIndicatorType.CREDIT
                    else -> ProtonBalanceIndicatorType.DEFAULT
                }

                binding.leftIndicator.show()
            }
        }
    }

    companion object
}
