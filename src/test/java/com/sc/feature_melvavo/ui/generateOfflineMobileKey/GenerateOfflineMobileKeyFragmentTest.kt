/*
 * The offline key page as nav_melvavo opens it: the fragment named by the graph's
 * generateOfflineMobileKeyFragment destination, with the view model melvaVoModule builds, shows the
 * intro's two key kinds; choosing the software key moves the page to the PIN step in that mode.
 */
package com.sc.feature_melvavo.ui.generateOfflineMobileKey

import android.app.Application
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.fragment.FragmentNavigator
import androidx.compose.ui.semantics.SemanticsActions
import app.config5.CommonConfigProvider
import app.i18n.Translator
import auth.AuthProvider
import com.sc.clickable
import com.sc.core_starter.BackStackOnlyDialogNavigator
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.R
import com.sc.feature_melvavo.mobileKeySDK.MelvaVoSession
import com.sc.feature_melvavo.mobileKeySDK.MobileKeyClient
import com.sc.feature_melvavo.stub
import com.sc.layOut
import com.sc.semanticsRoot
import com.sc.showFragment
import com.sc.ui_components.dialog.DialogManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storage.SecureStorage

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GenerateOfflineMobileKeyFragmentTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = stopKoin()

    @Test
    fun choosingTheSoftwareKeyOpensThePinStep() {
        startManifestKoin(app, module {
            single<Translator> { stub() }
            single<CommonConfigProvider> { stub() }
            single<DialogManager> { stub() }
            single<AuthProvider> { stub() }
            single<SecureStorage> { stub() }
            single { MobileKeyClient("app", get(), MelvaVoSession(), stub()) }
        })
        val graph = NavHostController(app).apply {
            navigatorProvider.addNavigator(BackStackOnlyNavigator())
            navigatorProvider.addNavigator(BackStackOnlyDialogNavigator())
        }.navInflater.inflate(R.navigation.nav_melvavo)
        val destination = graph.findNode(R.id.generateOfflineMobileKeyFragment) as FragmentNavigator.Destination
        val fragment = FragmentFactory().instantiate(app.classLoader, destination.className)
        showFragment(fragment)
        val viewModel = ViewModelProvider(fragment)[GenerateOfflineMobileKeyViewModel::class.java]
        assertEquals(GenerateOfflineMobileKeyState.IntroState, viewModel.screenState.value)

        val row = clickable(semanticsRoot(fragment.requireView())!!, app.getString(R.string.offline_software_mobile_key))!!
        row.config[SemanticsActions.OnClick].action!!()
        layOut(fragment)

        assertEquals(GenerateOfflineMobileKeyState.ConfirmationState, viewModel.screenState.value)
        assertEquals(1, viewModel.mode)
    }
}
