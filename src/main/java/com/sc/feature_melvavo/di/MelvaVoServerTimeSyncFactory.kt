/*
 * Builds a MelvaVoServerTimeSync from three dependencies resolved from the Koin scope.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import app.melvavo.session.MelvaVoServerTimeSync
import com.sc.feature_melvavo.mobileKeySDK.MobileKeyClient
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

object MelvaVoServerTimeSyncFactory : Function2<Scope, ParametersHolder, MelvaVoServerTimeSync> {
    /**
     * The first two lookups take their types from the constructor parameters. The explicit type
     * argument makes the third lookup ask for the MobileKeyClient binding itself.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): MelvaVoServerTimeSync =
        MelvaVoServerTimeSync(
            scope.get(),
            scope.get(),
            scope.get<MobileKeyClient>()
        )
}
