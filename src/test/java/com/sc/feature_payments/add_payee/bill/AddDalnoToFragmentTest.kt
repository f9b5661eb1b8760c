/*
 * Adding a bill payee, its host as the app joins it: AddDalnoToFragment (a nav_payments
 * destination) with PaymentInitializer's paymentsModule shows the input page, which reads the view
 * model's flows: the merchant selector appears only once a merchant type is chosen. The labels are
 * hidden strings, shown by their neutral tokens. Translations, the app config and secure storage are plain
 * stand-ins, as in the other screen tests.
 */
package com.sc.feature_payments.add_payee.bill

import android.app.Application
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.i18n.Translator
import app.localization.AppConfig2
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.feature_payments.add_payee.bill.data.MerchantType
import com.sc.layOut
import com.sc.showFragment
import com.sc.shownTexts
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storage.SecureStorage

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddDalnoToFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun showAddBiller(): Pair<AddDalnoToFragment, AddBillerInputPageViewModel> {
        startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single<AppConfig2> { stub() }
            single<SecureStorage> { stub() }
            single<Translator> { stub { name, args -> if (name == "get") "t:" + args[0] else null } }
        })
        val fragment = AddDalnoToFragment().apply { arguments = bundleOf("showDoneOnSummary" to false) }
        showFragment(fragment)
        return fragment to ViewModelProvider(fragment)[AddBillerInputPageViewModel::class.java]
    }

    @Test
    fun theMerchantSelectorShowsOnceAMerchantTypeIsChosen() {
        val (fragment, model) = showAddBiller()
        assertTrue("t:s3967" in shownTexts(fragment.requireView())) // merchant type label
        assertFalse("t:s3969" in shownTexts(fragment.requireView())) // merchant label

        model.mutableMerchantType.value = MerchantType("1", "Utilities")
        layOut(fragment)

        assertTrue("t:s3969" in shownTexts(fragment.requireView()))
    }
}
