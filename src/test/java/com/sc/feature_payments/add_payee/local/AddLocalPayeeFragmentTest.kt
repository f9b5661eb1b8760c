/*
 * Adding a local payee, its host as the app joins it: AddLocalPayeeFragment (a nav_payments
 * destination) with PaymentInitializer's paymentsModule shows the input page, which reads the view
 * model's state: an account number of fewer than four digits gets the too-short alert under its
 * field. The alerts and labels are hidden strings, shown by their neutral tokens. Translations, the
 * app config and secure storage are plain stand-ins, as in the other screen tests.
 */
package com.sc.feature_payments.add_payee.local

import android.app.Application
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.i18n.Translator
import app.localization.AppConfig2
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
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
class AddLocalPayeeFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aTooShortAccountNumberGetsItsAlertOnTheInputPage() {
        startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single<AppConfig2> { stub() }
            single<SecureStorage> { stub() }
            single<Translator> { stub { name, args -> if (name == "get") "t:" + args[0] else null } }
        })
        val fragment = AddLocalPayeeFragment().apply { arguments = bundleOf("showDoneOnSummary" to false) }
        showFragment(fragment)
        val model = ViewModelProvider(fragment)[InputPageViewModel::class.java]
        assertFalse("t:s27826" in shownTexts(fragment.requireView()))

        model.setAccountNumber("12")
        layOut(fragment)

        val texts = shownTexts(fragment.requireView())
        assertTrue("t:s27826" in texts) // empty or too short
        assertFalse("t:s27827" in texts) // not digits
    }
}
