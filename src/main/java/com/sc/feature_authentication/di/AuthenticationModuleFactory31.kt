/*
 * Creates a SessionStore over the sessionDataStore extension of the Android context.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import app.session4.SessionStore
import app.session4.sessionDataStore
import kotlin.jvm.functions.Function2
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

internal object AuthenticationModuleFactory31 : Function2<Scope, ParametersHolder, SessionStore> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SessionStore {
        // androidContext throws unless the Koin application was started with an Android context.
        val context = scope.androidContext()
        return SessionStore(context.sessionDataStore)
    }
}
