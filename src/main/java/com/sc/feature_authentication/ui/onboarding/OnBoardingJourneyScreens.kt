/*
 * The onboarding journey's screens, one entry per destination of the journey's nav host. Each
 * carries its route and the texts, offsets and actions the journey frame (OnBoardingMainScreen)
 * reads; the texts are set at run time (applyLanguageSelection, the landing). An action left null
 * means the screen has none: the bottom and secondary buttons then fall back to their navigation
 * actions (BottomButtonClickHandler, SecondaryButtonClickHandler).
 */
package com.sc.feature_authentication.ui.onboarding

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import eqwhbtf.an_2

enum class OnBoardingJourneyScreens(val route: String) {
    LANDING(an_2.a(28278)),
    SMARTIDCARDTIPS(an_2.a(28279)),
    CREATE_CREDENTIAL(an_2.a(28280)),
    CONTACT(an_2.a(28281)),
    PASSCODE(an_2.a(28282)),
    BIOMETRIC(an_2.a(28283)),
    NOTIFICATION(an_2.a(28284)),
    LOGIN(an_2.a(28285)),
    CAMERA(an_2.a(28286)),
    ETC(an_2.a(28287)),
    HARDSTOP(an_2.a(28288));

    /** The route the journey goes on to from this screen: the next entry's (the last stays). */
    val next: String
        get() = entries.getOrNull(ordinal + 1)?.route ?: route

    var title: String = ""
    var subTitle: String = ""
    var bottomButtonText: String = ""
    var secondaryButtonText: String = ""

    var headerTitleOffset: Int = 0
    var bodyOffset: Int = 0
    var progressBarLength: Float = 0f
    var titleImage: Int? = null
    var titleImageOffset: Int = 0
    var showGuideArrows: Boolean = false

    var leftTopButtonAction: ((NavHostController, OnBoardingJourneyScreens, OnBoardingViewModel, String) -> Unit)? = null
    var rightTopButtonAction: ((OnBoardingJourneyScreens, OnBoardingViewModel) -> Unit)? = null
    var bottomButtonAction: ((Context, Fragment, OnBoardingJourneyScreens, OnBoardingViewModel, String) -> Unit)? = null
    var bottomButtonNavigationAction: ((String, NavController) -> Unit)? = null
    var secondaryButtonAction: ((OnBoardingJourneyScreens, OnBoardingViewModel) -> Unit)? = null
    var secondaryBottomButtonNavigationAction: ((String, NavController) -> Unit)? = null
}
