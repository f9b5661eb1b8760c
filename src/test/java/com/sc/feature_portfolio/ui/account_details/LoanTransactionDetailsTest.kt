/*
 * A loan transaction's details: TransactionDetailsFragment, shown as the bottom sheet it
 * is with the loan transaction in its arguments (under the key of hidden string 11167), takes the
 * manifest's PortfolioInnerViewModel and shows the transaction's title, subtitle, masked account
 * number and date through TransactionDetailBinding. The configuration and translator are stand-ins
 * (their paths are hidden strings).
 */
package com.sc.feature_portfolio.ui.account_details

import android.app.Application
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.i18n.Translator
import app.localization.AppConfig2
import com.sc.core_config.plainFeatures
import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.ProductType
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.feature_timeline.ui.model.LoanTransactionItem
import com.sc.shownTexts
import eqwhbtf.an_2
import java.time.Duration
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoanTransactionDetailsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aLoanTransactionsSheetShowsItsTitleAccountAndDate() {
        startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single { OkHttpClient() }
            single<Translator> { stub() }
            single<AppConfig2> { stub { name, _ -> if (name == "getFeatures") plainFeatures else null } }
        })
        val item = LoanTransactionItem(
            transactionId = "t1", title = "Loan repayment", subtitle = "Instalment 3", amount = "1200.00",
            currencyCode = "HKD", creditDebit = CreditDebit.Debit, date = "03 Mar 2024", secondAmount = null,
            secondCurrencyCode = null, dateFormatString = null, accountName = null, accountNickName = null,
            accountCurrency = null, transactionDescription = null, accountNumber = null, type = CreditDebit.Debit,
            productType = ProductType.LOAN, maskedAccountNumber = "****1234", categoryDrawableRes = 0, label = null,
            transactionTitle = "Loan repayment",
        )
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = TransactionDetailsFragment().apply { arguments = bundleOf(an_2.a(11167) to item) }

        sheet.show(activity.supportFragmentManager, "loan")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val texts = shownTexts(sheet.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("Loan repayment", "****1234", "03 Mar 2024", "Instalment 3")))
    }
}
