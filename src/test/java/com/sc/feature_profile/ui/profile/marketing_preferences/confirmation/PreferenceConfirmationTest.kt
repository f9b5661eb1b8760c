/*
 * Marketing preferences, the confirm step, as the profile modules build its view model:
 * which confirmation follows a saved change. A device with notifications off (biometrics on) that
 * chose push is asked to turn them on; a customer not remembered on the device who chose e-mail is
 * asked to check the e-mail address (the customer's id); a remembered customer is done. Standing
 * apart: the session, the inbox's notification switch and the repository (its BSOI calls stop at
 * hidden strings, see MarketingPreferenceRepositoryImplTest).
 */
package com.sc.feature_profile.ui.profile.marketing_preferences.confirmation

import android.app.Application
import app.marketing.confirmation.ConfirmationContent
import app.marketing.preferences.PreferenceItem
import app.session2.SessionManager
import app.session3.AuthManager
import app.session3.SessionStore
import app.shell.NotificationInboxManager
import com.sc.core_starter.manifestKoin
import com.sc.feature_melvavo.stub
import com.sc.feature_profile.ui.profile.marketing_preferences.common.PreferenceType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import profile.MarketingPreferencesRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferenceConfirmationTest {

    private var remembered = false

    @Test
    fun theConfirmationAsksForWhatTheChosenChannelStillNeeds() {
        val koin = manifestKoin(RuntimeEnvironment.getApplication(), module {
            single<MarketingPreferencesRepository> { stub() }
            single<AuthManager> { stub() }
            single<NotificationInboxManager> { stub() }
            single<SessionManager> { stub { name, _ -> if (name == "isBiometricEnabled") true else null } }
            single<SessionStore> {
                stub { name, _ -> mapOf("isRememberCustomer" to remembered, "getCustomerId" to "C-42")[name] }
            }
        })
        val viewModel = koin.get<PreferenceConfirmationViewModel>()
        fun confirmChoosing(type: PreferenceType): ConfirmationContent {
            val chosen = PreferenceItem(type, false, true, "C-42", "r1")
            viewModel.preferences = listOf(chosen)
            return viewModel.buildConfirmationState(arrayListOf(chosen))
        }

        assertEquals(ConfirmationType.ActivateNotification, confirmChoosing(PreferenceType.PUSH_NOTIFICATION).type)
        val email = confirmChoosing(PreferenceType.EMAIL)
        assertEquals(ConfirmationType.UpdateEmail, email.type)
        assertEquals("C-42", email.email)
        remembered = true
        assertEquals(ConfirmationType.AllDone, confirmChoosing(PreferenceType.EMAIL).type)
        koin.close()
    }
}
