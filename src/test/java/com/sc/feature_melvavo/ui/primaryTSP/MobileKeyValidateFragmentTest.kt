/*
 * The mobile key validation screen as nav_melvavo opens it: the fragment named by the
 * graph's mobileKeyValidateFragment destination, given its deep link's arguments with the
 * high-risk check off, shows the notice; a validation result of its view model (melvaVoModule's)
 * goes to the opener under the from key, and the notice's button leaves the flow through the
 * soft-token navigation actions.
 */
package com.sc.feature_melvavo.ui.primaryTSP

import android.app.Application
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.fragment.FragmentNavigator
import app.config5.CommonConfigProvider
import app.i18n.Translator
import app.navigation.NavigationDispatcher
import app.network.response.ApiResult
import com.sc.clickables
import com.sc.core_model.entities.ValidationResult
import com.sc.core_starter.BackStackOnlyDialogNavigator
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.R
import com.sc.feature_melvavo.stub
import com.sc.semanticsRoot
import com.sc.showFragment
import com.sc.ui_components.dialog.DialogManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
class MobileKeyValidateFragmentTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = stopKoin()

    @Test
    fun theNoticeReportsTheResultUnderItsKeyAndItsButtonLeavesTheFlow() {
        val koin = startManifestKoin(app, module {
            single<Translator> { stub() }
            single<CommonConfigProvider> { stub() }
            single<DialogManager> { stub() }
        })
        val graph = NavHostController(app).apply {
            navigatorProvider.addNavigator(BackStackOnlyNavigator())
            navigatorProvider.addNavigator(BackStackOnlyDialogNavigator())
        }.navInflater.inflate(R.navigation.nav_melvavo)
        val destination = graph.findNode(R.id.mobileKeyValidateFragment) as FragmentNavigator.Destination
        val fragment = FragmentFactory().instantiate(app.classLoader, destination.className).apply {
            arguments = bundleOf("challengeCode" to "C1", "requestDetails" to "{}", "disableHRT" to "true", "from" to "payment")
        }
        val activity = showFragment(fragment)
        var reported: ValidationResult? = null
        activity.supportFragmentManager.setFragmentResultListener("payment", activity) { _, bundle ->
            reported = bundle.getParcelable("payment")
        }
        val viewModel = ViewModelProvider(fragment)[MobileKeyValidateViewModel::class.java]

        viewModel.validationResult.value = ApiResult.SuccessResult("signed")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ApiResult.SuccessResult("signed"), reported?.response)

        val dispatcher = koin.get<NavigationDispatcher>()
        assertNull(dispatcher.commands.value)
        clickables(semanticsRoot(fragment.requireView())!!).last().config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(dispatcher.commands.value)
    }
}
