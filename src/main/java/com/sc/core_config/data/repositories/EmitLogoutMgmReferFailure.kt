/*
 * Resets the Mgm logout state flow to Idle, with no logging and no error argument.
 */
package com.sc.core_config.data.repositories

import app.builder.text2.MgmLogoutState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<MgmLogoutState>.emitLogoutMgmReferFailure() {
    emit(MgmLogoutState.Idle)
}
