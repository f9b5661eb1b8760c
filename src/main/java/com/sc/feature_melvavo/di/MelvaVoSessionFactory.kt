/*
 * Registers a MelvaVoSession with no dependencies, so every consumer in the container receives
 * the same session object.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_melvavo.mobileKeySDK.MelvaVoSession
import org.koin.core.scope.Scope

object MelvaVoSessionFactory : (Scope, ParametersHolder) -> MelvaVoSession {
    override operator fun invoke(scope: Scope, params: ParametersHolder): MelvaVoSession = MelvaVoSession()
}
