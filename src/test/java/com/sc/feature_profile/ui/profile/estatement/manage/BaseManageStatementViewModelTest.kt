/*
 * Statement preferences: the manage screen's view model asks the profile's statement
 * repository for the statement options; an answer without a preference list ends the loading as
 * unavailable.
 */
package com.sc.feature_profile.ui.profile.estatement.manage

import android.app.Application
import android.os.Looper
import app.domain.fields.StatementSubscriptionInfoEntity
import app.network.response.ApiResult
import app.profile.data.ProfileRemoteDataSource
import app.profile.data.StatementPreferenceRepository
import app.usecase.StatementSourceIota
import com.sc.feature_melvavo.stub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseManageStatementViewModelTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun anAnswerWithoutPreferencesEndsTheLoadingAsUnavailable() {
        val answer = ApiResult.SuccessResult(StatementSubscriptionInfoEntity(false, true, null))
        val source = stub<ProfileRemoteDataSource> { name, _ -> if (name == "getStatementOptions") answer else null }
        startKoin {
            modules(module { factory { StatementSourceIota(StatementPreferenceRepository(source)) } })
        }
        val viewModel = BaseManageStatementViewModel()

        viewModel.getStatementPreferences()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(SettingState.Unavailable, viewModel.viewState.value)
    }
}
