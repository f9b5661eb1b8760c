/*
 * Job 110 (the profile nickname): CustomerProfileNickNameViewModel as the app's Koin builds it sends
 * the new nickname through the profile repository (ProfileSourceGamma's NickNameRepository, whose data
 * source sends CustomerProfileNickNameUpdateMutation; ProfileApi, which implements it, is not yet in
 * the build, so the data source stands apart), then keeps it in the user store and reports Success;
 * a refused update reports Fail and keeps nothing.
 */
package com.sc.feature_profile.ui.profile.customise.profilenickname

import android.app.Application
import android.os.Looper
import app.investment2.UserRepository
import app.network.response.ApiResult
import app.nickname.EditableNicknameItem
import app.profile.data.ProfileRemoteDataSource
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomerProfileNickNameTest {

    @After
    fun stop() = stopKoin()

    private fun update(accepted: Boolean): Pair<CustomerProfileNickNameViewModel, List<String>> {
        val sent = mutableListOf<String>()
        val stored = mutableListOf<String>()
        val koin = startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single<ProfileRemoteDataSource> {
                stub { name, args -> if (name == "isNicknameAvailable") ApiResult.SuccessResult(accepted).also { sent += args[0] as String } else null }
            }
            single<UserRepository> { stub { name, args -> if (name == "setNickname") stored += args[0] as String; null } }
        })
        val viewModel = koin.get<CustomerProfileNickNameViewModel>()
        viewModel.updateProfileNickname(EditableNicknameItem("Ace", "Alex Chan"))
        repeat(20) { shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(listOf("Ace"), sent)
        return viewModel to stored
    }

    @Test
    fun anAcceptedNicknameIsKeptAndReported() {
        val (viewModel, stored) = update(accepted = true)

        assertEquals(CustomerProfileNickNameStatus.Success, viewModel.uiState.value!!.status)
        assertEquals("Ace", viewModel.nickNameUpdateEvent.value!!.nickname)
        assertEquals(listOf("Ace"), stored)
    }

    @Test
    fun aRefusedNicknameReportsFailAndKeepsNothing() {
        val (viewModel, stored) = update(accepted = false)

        assertEquals(CustomerProfileNickNameStatus.Fail, viewModel.uiState.value!!.status)
        assertEquals(emptyList<String>(), stored)
    }
}
