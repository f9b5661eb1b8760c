/*
 * Creates a DeviceSettingsDataStoreManager with no constructor arguments, so it depends on nothing
 * in the Koin scope and each invoke builds a new one.
 */
package com.sc.feature_melvavo.di

import di.params.a_2
import com.sc.feature_melvavo.utils.DeviceSettingsDataStoreManager
import org.koin.core.scope.Scope

object DeviceSettingsDataStoreManagerDefinition : Function2<Scope, a_2, DeviceSettingsDataStoreManager> {
	override fun invoke(scopeParam: Scope, definitionParameters: a_2): DeviceSettingsDataStoreManager {
		return DeviceSettingsDataStoreManager()
	}
}
