/*
 * Builds an OobNotificationHandler from a context and a session refresher.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import app.melvavo.OobNotificationHandler
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import org.koin.android.ext.koin.androidContext

object OobNotificationHandlerFactory :
    Function2<Scope, ParametersHolder, OobNotificationHandler> {
    /**
     * context comes from androidContext applied to the scope rather than from a direct get(), while
     * sessionRefresher is resolved by type.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): OobNotificationHandler = OobNotificationHandler(
        context = scope.androidContext(),
        biometricBehaviour = scope.get()
    )
}
