package com.sc.feature_insights.ui.settings

import android.app.Application
import android.os.Looper
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.FragmentActivity
import app.budget.OtherActionDialogState
import app.i18n.Translator
import com.sc.clickables
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.semanticsRoot
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The budget settings' top bar: its three-dots icon opens the other-actions dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BudgetSettingScreenTest {

    @Before
    fun setUp() {
        startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single<Translator> { stub { name, args -> if (name == "get") "t:" + args[0] else null } }
        })
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theThreeDotsOpenTheOtherActionsDialog() {
        val sent = mutableListOf<OtherActionDialogState>()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val compose = ComposeView(activity).apply {
            setContent { BudgetSettingsTopAppBar(Modifier, "May", true, Color.White, true, {}) { sent += it } }
        }
        activity.setContentView(compose)
        shadowOf(Looper.getMainLooper()).idle()

        // The back icon and the three dots are the bar's only clickables; back sends no state.
        clickables(semanticsRoot(compose)!!).forEach { it.config[SemanticsActions.OnClick].action!!.invoke() }

        assertEquals(listOf(OtherActionDialogState.OtherActionSaving), sent)
    }
}
