/*
 * Statement settings and the registered e-mail: the view model asks the profile's
 * statement repository for the e-mail address (the data source's getNickname call) and shows it
 * only after a full success; an error or a partial answer shows the error box.
 */
package com.sc.feature_profile.ui.profile.estatement.setting

import android.app.Application
import android.os.Looper
import app.navigation.NavigationDispatcher
import app.network.response.ApiResult
import app.profile.data.ProfileRemoteDataSource
import app.profile.data.StatementPreferenceRepository
import app.usecase.StatementSourceEpsilon
import com.sc.feature_melvavo.stub
import com.sc.feature_profile.navigation.ProfileInnerNavigationActions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StatementSettingViewModelTest {

    private fun emailStateFor(answer: ApiResult<String>): EmailState {
        val source = stub<ProfileRemoteDataSource> { name, _ -> if (name == "getNickname") answer else null }
        val viewModel = StatementSettingViewModel(
            ProfileInnerNavigationActions(RuntimeEnvironment.getApplication(), NavigationDispatcher(), stub()),
            stub(),
            StatementSourceEpsilon(StatementPreferenceRepository(source)),
            stub(),
        )
        viewModel.getCustomerEmailAddress()
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.uiState.value
    }

    @Test
    fun theEmailShowsOnlyAfterAFullSuccess() {
        assertEquals(EmailState.Success("me@example.com"), emailStateFor(ApiResult.SuccessResult("me@example.com")))
        assertEquals(EmailState.Error, emailStateFor(ApiResult.ErrorResult(Exception("down"))))
        assertEquals(EmailState.Error, emailStateFor(ApiResult.PartialResult("me@example.com", emptyList(), null)))
    }
}
