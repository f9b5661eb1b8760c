/*
 * Switches the app language and then rewrites the onboarding screens' titles and button texts with
 * new translations. The screen entries are shared mutable objects, so later readers of them see
 * the new texts. One such reader is ScreenStateListener, which sizes the bottom bar from
 * secondaryButtonText.
 */
package com.sc.feature_authentication.ui.onboarding

import androidx.compose.runtime.MutableState
import com.sc.core_authentication.util.LanguageManager
import com.sc.core_starter.i18n.Language
import eqwhbtf.an_2
import app.i18n.Translations

internal fun applyLanguageSelection(
    languageManager: LanguageManager,
    language: Language,
    onBoardingViewModel: OnBoardingViewModel,
    selectedLanguage: MutableState<String>
) {
    // All updates run inside the callback given to changeLanguage, so the translations are looked
    // up only when that callback fires.
    languageManager.changeLanguage(language, languageChangedCallback = {
        selectedLanguage.value = language.name

        OnBoardingJourneyScreens.LANDING.apply {
            title = Translations.translateInScope(an_2.a(7839))
            bottomButtonText = Translations.translateInScope(an_2.a(7840))
            secondaryButtonText = Translations.translateInScope(an_2.a(7841))
        }
        OnBoardingJourneyScreens.CONTACT.apply {
            bottomButtonText = Translations.translateInScope(an_2.a(7842))
        }
        OnBoardingJourneyScreens.NOTIFICATION.apply {
            bottomButtonText = Translations.translateInScope(an_2.a(7843))
        }
        // CONTACT, CREATE_CREDENTIAL and SMARTIDCARDTIPS share one key for their bottom button, as
        // do NOTIFICATION and BIOMETRIC.
        OnBoardingJourneyScreens.CREATE_CREDENTIAL.apply {
            bottomButtonText = Translations.translateInScope(an_2.a(7842))
        }
        OnBoardingJourneyScreens.BIOMETRIC.apply {
            bottomButtonText = Translations.translateInScope(an_2.a(7843))
            secondaryButtonText = Translations.translateInScope(an_2.a(7844))
        }
        OnBoardingJourneyScreens.SMARTIDCARDTIPS.apply {
            bottomButtonText = Translations.translateInScope(an_2.a(7842))
            secondaryButtonText = Translations.translateInScope(an_2.a(7845))
        }
        OnBoardingJourneyScreens.LOGIN.apply {
            title = Translations.translateInScope(an_2.a(7846))
            subTitle = Translations.translateInScope(an_2.a(7847))
            bottomButtonText = Translations.translateInScope(an_2.a(7848))
        }
        OnBoardingJourneyScreens.CAMERA.apply {
            bottomButtonText = Translations.translateInScope(an_2.a(7849))
        }
        // A missing diff or a null flag also takes this branch. It runs after the LANDING block
        // above, so the fixed untranslated text replaces the translated secondary text in that
        // case.
        if (onBoardingViewModel.getFeatureConfig().featuresDiff?.personalUnifiedOnBoarding?.thirdStep != true) {
            OnBoardingJourneyScreens.LANDING.apply {
                secondaryButtonText = an_2.a(7850)
            }
        }
    })
}
