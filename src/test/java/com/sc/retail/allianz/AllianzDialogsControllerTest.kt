/*
 * Allianz data-sharing consent: the profile hub's view model as the app's Koin builds it
 * (ProfileViewModel, a PolicyViewModel) under AllianzDialogsController. An accepted consent
 * (response code 0) matches the policy through PolicyUseCase's repository (PolicyMatchRepository);
 * a matched policy hands its insurances to the view model and opens the success dialog, a refused
 * one the negative-response dialog. Stands apart: the accounts' data source behind
 * PolicyMatchRepository (the app's PortfolioApi runs PolicyMatchQuery, whose answer is read under
 * hidden field names, ids 46232 and 46215-46217, so no server answer can be written for it).
 */
package com.sc.retail.allianz

import android.app.Application
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.cards.repository.AccountRemoteDataSource
import app.i18n.Translator
import app.localization.AppConfig2
import app.network.response.ApiResult
import app.network.response.Outcome
import com.sc.core_model.entities.ConsentAcceptanceStatusEntity
import com.sc.core_model.entities.InsurancesEntity
import com.sc.core_model.entities.PolicyMatchEntity
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.feature_profile.ui.profile.ProfileViewModel
import com.sc.showFragment
import com.sc.ui_components.dialog.RdcUiDialogFragment
import eqwhbtf.an_2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
class AllianzDialogsControllerTest {

    @After
    fun stop() = stopKoin()

    private fun consentAnswered(match: PolicyMatchEntity): Pair<Fragment, ProfileViewModel> {
        val koin = startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single<AppConfig2> { stub() }
            single<Translator> { stub { name, args -> if (name == "get") args[0] else null } }
            single<AccountRemoteDataSource> {
                stub { name, _ -> if (name == "getPolicyMatch") ApiResult.SuccessResult(match) else null }
            }
        })
        val fragment = Fragment(android.R.layout.simple_list_item_1)
        showFragment(fragment)
        val viewModel = koin.get<ProfileViewModel>()
        val controller = AllianzDialogsController(fragment)
        controller.viewModel = viewModel
        controller.handleShowAllianzDialogsObservables()

        controller.onFragmentResult(an_2.a(14625), bundleOf(an_2.a(14621) to 0))
        shadowOf(Looper.getMainLooper()).idle()
        return fragment to viewModel
    }

    private fun Fragment.dialog(key: Int) = parentFragmentManager.findFragmentByTag(an_2.a(key)) as RdcUiDialogFragment?

    @Test
    fun aMatchedPolicyKeepsItsInsurancesAndOpensTheSuccessDialog() {
        val insurances = Outcome.Success(InsurancesEntity(null, null))
        val (fragment, viewModel) = consentAnswered(PolicyMatchEntity(ConsentAcceptanceStatusEntity.SUCCESS, insurances))

        assertEquals(insurances, viewModel.insurances.value)
        assertTrue(viewModel.consentSuccess.value!!)
        assertTrue(fragment.dialog(35564)!!.isAdded)
        assertNull(fragment.dialog(35551))
    }

    @Test
    fun aRefusedPolicyOpensTheNegativeResponseDialog() {
        val (fragment, viewModel) = consentAnswered(PolicyMatchEntity(ConsentAcceptanceStatusEntity.FAILURE))

        assertNull(viewModel.insurances.value)
        assertTrue(fragment.dialog(35551)!!.isAdded)
        assertNull(fragment.dialog(35564))
    }
}
