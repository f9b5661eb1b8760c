/*
 * Creates a DeviceSettingsDataStoreManager with no constructor arguments, so it depends on nothing
 * in the Koin scope and each invoke builds a new one.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_melvavo.utils.DeviceSettingsDataStoreManager
import org.koin.core.scope.Scope

internal object DeviceSettingsDataStoreManagerDefinition : Function2<Scope, ParametersHolder, DeviceSettingsDataStoreManager> {
	override fun invoke(scopeParam: Scope, definitionParameters: ParametersHolder): DeviceSettingsDataStoreManager {
		return DeviceSettingsDataStoreManager()
	}
}
