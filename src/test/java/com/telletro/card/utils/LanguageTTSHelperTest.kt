/*
 * Spoken guidance on card capture's start page: once the Google TTS engine is ready, the page
 * switches it to the caller's language (TC: Cantonese, yue-HK) and queues its four start prompts
 * in that language, in order. An engine that lacks the language says nothing.
 */
package com.telletro.card.utils

import android.app.Application
import android.content.Intent
import android.speech.tts.TextToSpeech
import app.ekyc.ui.LocalizedTextProvider
import com.telletro.ekyc.EkycPromptKey
import com.telletro.ekyc.MainCardCaptureActivity
import com.telletro.utils.IntegrateHKIDApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LanguageTTSHelperTest {

    @After
    fun reset() = ShadowTextToSpeech.reset()

    /** Starts the capture as the bridge does, in Traditional Chinese, and lets the engine come up. */
    private fun startPageSpeech(): List<String> {
        IntegrateHKIDApi.enableVoiceOver = true
        val intent = Intent(RuntimeEnvironment.getApplication(), MainCardCaptureActivity::class.java)
            .putExtra("tlk.card.timerDuration.duration", 30)
            .putExtra("com.telletro.card.languageOrLocale", "TC")
        Robolectric.buildActivity(MainCardCaptureActivity::class.java, intent).setup()
        val engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        engine.onInitListener.onInit(TextToSpeech.SUCCESS)
        return engine.spokenTextList
    }

    @Test
    fun theStartPromptsAreSpokenInTheCallersLanguage() {
        // With a voice variant the shadow engine answers LANG_COUNTRY_AVAILABLE for the plain
        // locale, as a device's engine does.
        ShadowTextToSpeech.addLanguageAvailability(Locale("en", "US", "voice"))
        ShadowTextToSpeech.addLanguageAvailability(Locale("yue", "HK", "voice"))

        val spoken = startPageSpeech()

        assertEquals(Locale("yue", "HK"), shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).currentLanguage)
        LocalizedTextProvider.setVoiceLanguage("TC")
        assertNotEquals(EkycPromptKey.VOICE_OVER_START_A.name, spoken.firstOrNull())
        assertEquals(
            listOf(
                EkycPromptKey.VOICE_OVER_START_A, EkycPromptKey.VOICE_OVER_START_B,
                EkycPromptKey.VOICE_OVER_START_C, EkycPromptKey.VOICE_OVER_START_D
            ).map { LocalizedTextProvider.getSpeech(it) },
            spoken
        )
    }

    @Test
    fun anEngineWithoutTheLanguageSaysNothing() {
        assertTrue(startPageSpeech().isEmpty())
    }
}
