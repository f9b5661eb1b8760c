/*
 * A card transaction's details sheet asks its view model for the merchant category:
 * getMccCodeInformation runs TimelineTransactionsDetailUseCase over the MCC mapping text of its
 * TokenSource, and the sheet shows the found labels (category from the category entry, hidden code
 * 9314; subcategory and name from the transaction's code). The field names are hidden strings:
 * the mapping names them by their neutral tokens (s12700 code, s9312 name, s9313 subcategory).
 * The fragment itself can't be shown in this build: every TransactionItem stops in
 * LocaleConfig's initialiser (hidden time zone id 32038).
 */
package com.sc.feature_portfolio.ui.transactiondetails

import android.app.Application
import android.os.Looper
import app.auth5.TokenSource
import app.briririx.BankCodeRegistry
import app.briririx.MerchantDetailsHolder
import app.briririx.SnowDropHolder
import app.briririx.UpdateNotesTimelineHolder
import app.i18n.Translator
import app.network.response.ApiResult
import com.sc.feature_melvavo.stub
import com.sc.feature_portfolio.domain.use_cases.MccCodeInfoResult
import com.sc.feature_portfolio.domain.use_cases.TimelineTransactionsDetailUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransactionDetailsMccTest {

    private val mapping = """[{"s12700":"5411","s9312":"Grocery stores","s9313":"Groceries"},
        {"s12700":"s9314","s9312":"Shopping"}]"""

    @Test
    fun aCardTransactionsMerchantCodeGivesItsCategoryLabels() {
        val translator = stub<Translator>()
        val mappingSource = stub<TokenSource> { name, _ ->
            if (name == "requestToken") ApiResult.SuccessResult(mapping) else null
        }
        val viewModel = TransactionsDetailsViewModel(
            SnowDropHolder(stub()),
            MerchantDetailsHolder(stub()),
            BankCodeRegistry(translator),
            UpdateNotesTimelineHolder(stub(), stub()),
            translator,
            TimelineTransactionsDetailUseCase(mappingSource, translator)
        )

        viewModel.getMccCodeInformation("5411")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(
            MccCodeInfoResult.Info("Shopping", "Groceries", "Grocery stores"),
            viewModel.mccCodeInformation.value
        )
    }
}
