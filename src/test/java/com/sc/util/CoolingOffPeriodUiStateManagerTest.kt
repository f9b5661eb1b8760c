/*
 * The cooling-off block (the notice after a new device or mobile key): the state manager reports
 * the session blocked, now and as a flow, only while the configuration turns the cooling-off
 * period on and the session holds a cool-off timer (what a login result leaves in the session
 * store's device model and session state).
 */
package com.sc.util

import app.session3.SessionStore
import com.sc.core_config.domain.entities.CoolingOffPeriodDiff
import com.sc.feature_melvavo.stub
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** A session store holding the given cool-off timer, as a login result leaves it. */
internal fun sessionWith(coolOffTimer: StateFlow<String?>) = stub<SessionStore> { name, _ ->
    when (name) {
        "getDeviceModel" -> coolOffTimer.value
        "getSessionStateFlow" -> coolOffTimer
        else -> null
    }
}

class CoolingOffPeriodUiStateManagerTest {

    @Test
    fun blockedOnlyWhileTheConfigurationTurnsItOnAndTheSessionHoldsACoolOffTimer() = runBlocking {
        val coolOffTimer = MutableStateFlow<String?>("72")
        val session = sessionWith(coolOffTimer)
        val on = CoolingOffPeriodUiStateManager(stub(), stub(), session, CoolingOffPeriodDiff(enabled = true))
        val off = CoolingOffPeriodUiStateManager(stub(), stub(), session, CoolingOffPeriodDiff(enabled = false))

        assertEquals(listOf(true, true), listOf(on.isBlocked(), on.isFeatureEnabledFlow.first()))
        assertEquals(listOf(false, false), listOf(off.isBlocked(), off.isFeatureEnabledFlow.first()))

        coolOffTimer.value = ""
        assertEquals(listOf(false, false), listOf(on.isBlocked(), on.isFeatureEnabledFlow.first()))
    }
}
