/*
 * Emits the stored biometric device id from each preferences snapshot, or null when none is
 * stored.
 */
package com.sc.feature_authentication.domain.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DeviceIdFlow(
    private val source: Flow<Preferences> ,

)  : Flow<String?> by source.map({ it[BiometricPromptManager.deviceIdKey] })
