/*
 * Rate the app as the app joins it: AppReviewFragment (appReviewFragment of
 * nav_authentication) opens the rating prompt in a dialog over its activity: the prompt's title and
 * button before a face is picked, translated by the manifest modules' Translator.
 */
package com.sc.feature_authentication.ui.appReview

import android.app.Application
import app.i18n.Translator
import app.localization.AppConfig2
import com.sc.core_starter.startManifestKoin
import com.sc.feature_authentication.ui.appReview.fragment.AppReviewFragment
import com.sc.feature_melvavo.stub
import com.sc.showFragment
import com.sc.shownTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppReviewTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun thePromptOpensWithItsTitleAndButton() {
        startManifestKoin(RuntimeEnvironment.getApplication(), module {
            // The manifest's AppConfig2 and Translator need config entries whose names are hidden.
            single<AppConfig2> { stub() }
            single<Translator> { stub { name, args -> if (name == "get") "translated ${args[0]}" else null } }
        })
        showFragment(AppReviewFragment())

        val texts = shownTexts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertEquals(listOf("translated s7259", "translated s7260"), texts)
    }
}
