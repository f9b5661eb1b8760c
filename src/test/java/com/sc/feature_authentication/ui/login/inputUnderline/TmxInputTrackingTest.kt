/*
 * Behaviour signals from the login's Compose fields: MainActivity.initTMX puts a
 * TMXRiskAssessor on TmxSessionHolder and attaches the activity; the login's input
 * (TMXProtonInputUnderlined, under the username and password fields) registers itself with the
 * session when the screen resumes, marked sensitive by TMXTextField's rules, and reports each edit,
 * which the profiler keeps as the behaviour data of its keyboard targets. With the behaviour
 * collection turned off (disableTMXLandaLio) the edits are not kept.
 */
package com.sc.feature_authentication.ui.login.inputUnderline

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import app.tmx2.MockTmxSessionHandler
import app.tmx2.TmxRiskAssessmentConfig
import app.tmx2.TmxSessionHolder
import com.sc.core_frm.TMXRiskAssessor
import com.sc.semanticsRoot
import com.tortazo.threatmetrix.TMXProfiling
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.sc.ui.proton.input.ProtonInputType

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TmxInputTrackingTest {

    @After
    fun restore() {
        TmxSessionHolder.handler = MockTmxSessionHandler
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun fields(node: SemanticsNode): List<SemanticsNode> =
        (if (node.config.contains(SemanticsActions.SetText)) listOf(node) else emptyList()) +
            node.children.flatMap { fields(it) }

    private fun typeIntoLoginFields(config: TmxRiskAssessmentConfig): String {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        TmxSessionHolder.handler = TMXRiskAssessor(config).also { it.attachActivity(activity) }
        TMXProfiling.getInstance().jetpackComposeSupport.clearRegistrations(activity)
        val screen = ComposeView(activity).apply {
            setContent {
                var username by remember { mutableStateOf("") }
                var password by remember { mutableStateOf("") }
                TMXProtonInputUnderlined(value = username, onValueChange = { username = it }, label = "username")
                TMXProtonInputUnderlined(
                    value = password, onValueChange = { password = it }, label = "pin",
                    type = ProtonInputType.PASSWORD, keyboardOptions = ProtonInputType.PASSWORD.keyboardOptions,
                )
            }
        }
        activity.setContentView(screen)
        settle()
        val (username, password) = fields(semanticsRoot(screen)!!)
        for ((field, text) in listOf(username to "alice", password to "s3cret", password to "s3cret!")) {
            Snapshot.withMutableSnapshot { field.config[SemanticsActions.SetText].action!!(AnnotatedString(text)) }
            settle()
        }
        return TMXProfiling.getInstance().jetpackComposeSupport.snapshot().getValue("targets")
    }

    @Test
    fun theLoginFieldsReportTheirEditsToTheProfiler() {
        assertEquals("username:plain:1,pin:masked:2", typeIntoLoginFields(TmxRiskAssessmentConfig()))
    }

    @Test
    fun withBehaviourCollectionOffNothingIsKept() {
        assertEquals("", typeIntoLoginFields(TmxRiskAssessmentConfig(disableTMXLandaLio = true)))
    }
}
