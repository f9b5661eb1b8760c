/*
 * Paper or e-statement delivery: the view model sends the request through the profile's
 * statement repository; a saved answer updates the delivery fields of the preference being edited
 * and opens the success screen with the merged preference, an error shows the error event.
 */
package com.sc.feature_profile.ui.profile.estatement.manage

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.navigation.NavHostController
import app.domain.fields.SubscriptionRequestEntity
import app.navigation.NavigationDispatcher
import app.network.response.ApiResult
import app.profile.data.ProfileRemoteDataSource
import app.profile.data.StatementPreferenceRepository
import app.usecase.StatementSourceMu
import com.sc.core_model.entities.StatementPreferenceEntity
import com.sc.feature_melvavo.stub
import com.sc.feature_profile.R
import com.sc.feature_profile.navigation.ProfileInnerNavigationActions
import eqwhbtf.an_2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionSettingViewModelTest {

    private val context = RuntimeEnvironment.getApplication()
    private val dispatcher = NavigationDispatcher()
    private val editing = StatementPreferenceEntity(
        "1", true, false, "0123", "Savings", "HKD", "Statement", "Paper", "CASA", false, "acc-1"
    )
    private val request = SubscriptionRequestEntity(
        false, true, "acc-1", "HKD", null, "me@example.com", false, true, false, null, null, null,
        null, null, accessType = null, statementType = null, jointAccountFlag = null
    )

    @After
    fun stop() = stopKoin()

    private fun saveWith(answer: ApiResult<StatementPreferenceEntity>): SubscriptionSettingViewModel {
        val source = stub<ProfileRemoteDataSource> { name, _ -> if (name == "getStatementPreference") answer else null }
        startKoin {
            modules(module {
                single { ProfileInnerNavigationActions(context, dispatcher, stub()) }
                factory { StatementSourceMu(StatementPreferenceRepository(source)) }
            })
        }
        return SubscriptionSettingViewModel().apply {
            statementPreferenceState.value = editing
            updateStatementPreferences(request)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aSavedAnswerUpdatesTheDeliveryFieldsAndOpensTheSuccessScreen() {
        val saved = editing.copy(
            paperStatementIndicator = false, electronicStatementIndicator = true,
            receiptNumber = "R-7", emailAddress = "me@example.com", productName = "other"
        )
        val viewModel = saveWith(ApiResult.SuccessResult(saved))

        val merged = editing.copy(
            paperStatementIndicator = false, electronicStatementIndicator = true,
            receiptNumber = "R-7", emailAddress = "me@example.com"
        )
        assertEquals(SettingEvent.ShowSaved(saved), viewModel.uiState.value)
        assertEquals(merged, viewModel.statementPreferenceState.value)
        var opened: Pair<Int, Bundle?>? = null
        dispatcher.commands.value!!(object : NavHostController(context) {
            override fun navigate(resId: Int, args: Bundle?) { opened = resId to args }
        })
        assertEquals(R.id.action_subscriptionSettingFragment_to_subscriptionSuccessScreen, opened!!.first)
        @Suppress("DEPRECATION")
        assertEquals(merged, opened!!.second!!.getParcelable<StatementPreferenceEntity>(an_2.a(19368)))
    }

    @Test
    fun anErrorShowsTheErrorEventAndKeepsThePreference() {
        val viewModel = saveWith(ApiResult.ErrorResult(Exception("down")))

        assertEquals(SettingEvent.ShowError, viewModel.uiState.value)
        assertEquals(editing, viewModel.statementPreferenceState.value)
    }
}
