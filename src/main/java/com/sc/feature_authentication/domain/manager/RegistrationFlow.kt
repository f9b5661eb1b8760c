/*
 * Emits true whenever a registration entry is present in the preferences, whatever its value is.
 */
package com.sc.feature_authentication.domain.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RegistrationFlow(
    private val source: Flow<Preferences> ,

)  : Flow<Boolean> by source.map({ it[BiometricPromptManager.registrationKey] != null })
