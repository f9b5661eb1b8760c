/*
 * The outstanding-loan chart over the wealth-lending summary view model of the manifest's
 * Koin (holdingsModule). The loan assets are handed to the view model as the summary screen would
 * (that screen and any source of the loan assets are absent from the tree). Loan assets totalling
 * nothing hide the chart and show the no-results message (the translation of hidden key 8519).
 * (With a positive total the chart's title formats the amount through LocaleConfig, whose hidden
 * time zone 32038 stops it under test, so that branch, with the legend's label and loan-account
 * loads, is not run here.)
 */
package com.sc.feature_portfolio.ui.wealth_lending

import android.app.Application
import android.view.View
import app.i18n.Translator
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.WealthLendingLoanAssetEntity
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.feature_portfolio.R
import com.sc.layOut
import com.sc.showFragment
import com.sc.shownTexts
import eqwhbtf.an_2
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OutstandingLoanChartTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun loanAssetsTotallingNothingHideTheChartAndSaySo() {
        startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single<Translator> { stub { name, args -> if (name == "get") "t:" + args[0] else null } }
        })
        val fragment = OutstandingLoanChartFragment()
        showFragment(fragment)
        val viewModel = fragment.getViewModel<WealthLendingSummaryViewModel>()
        viewModel.wealthLendingLoanAssets.value = WealthLendingLoanAssetEntity(MoneyEntity("USD", BigDecimal.ZERO), emptyList())
        layOut(fragment)

        val view = fragment.requireView()
        assertEquals(View.GONE, view.findViewById<View>(R.id.loan_assets_pie_chart)!!.visibility)
        assertEquals(listOf("t:" + an_2.a(8519)), shownTexts(view))
    }
}
