/*
 * Registers a MelvaVoSession with no dependencies, so every consumer in the container receives
 * the same session object.
 */
package com.sc.feature_melvavo.di

import di.params.a_2
import com.sc.feature_melvavo.mobileKeySDK.MelvaVoSession
import org.koin.core.scope.Scope

object MelvaVoSessionFactory : (Scope, a_2) -> MelvaVoSession {
    override operator fun invoke(scope: Scope, params: a_2): MelvaVoSession = MelvaVoSession()
}
