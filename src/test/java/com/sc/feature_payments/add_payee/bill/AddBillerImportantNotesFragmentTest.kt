/*
 * The add-biller important-notes sheet (the notes step of adding a bill payee; a nav_payments destination): its
 * body shows the notes numbered 1, 2, ... for as long as the next note's key has a translation,
 * and stops at the first key that comes back untranslated. The keys are the hidden prefix 25772
 * followed by the number; the test's translator (the "analytics" one the notes are read through)
 * knows the first two. The sheet is shown as a plain fragment, so no bottom sheet stays open.
 */
package com.sc.feature_payments.add_payee.bill

import android.app.Application
import app.i18n.Translator
import app.localization.AppConfig2
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.semanticsRoot
import com.sc.showFragment
import com.sc.texts
import eqwhbtf.an_2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storage.SecureStorage

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddBillerImportantNotesFragmentTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theNotesAreNumberedUpToTheFirstUntranslatedKey() {
        val notes = mapOf(an_2.a(25772) + 1 to "Note one", an_2.a(25772) + 2 to "Note two")
        startManifestKoin(app, module {
            single<AppConfig2> { stub() }
            single<SecureStorage> { stub() }
            single<Translator> { stub { name, args -> if (name == "get") "t:" + args[0] else null } }
            single<Translator>(named("analytics")) {
                stub { name, args -> if (name == "get") notes[args[0]] ?: args[0] else null }
            }
        })
        val fragment = AddBillerImportantNotesFragment()
        showFragment(fragment)

        val shown = texts(semanticsRoot(fragment.requireView())!!)
        val number = an_2.a(25773)
        assertEquals(listOf("1$number", "Note one", "2$number", "Note two"),
            shown.dropWhile { it != "1$number" })
    }
}
