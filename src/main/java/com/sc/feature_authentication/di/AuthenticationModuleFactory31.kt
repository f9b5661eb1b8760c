/*
 * Creates a SessionStore over the sessionDataStore extension of the Android context.
 */
package com.sc.feature_authentication.di

import di.params.a_2
import app.session4.SessionStore
import storage.sessionDataStore
import kotlin.jvm.functions.Function2
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

internal object AuthenticationModuleFactory31 : Function2<Scope, a_2, SessionStore> {
    override fun invoke(scope: Scope, parameters: a_2): SessionStore {
        // androidContext throws unless the Koin application was started with an Android context.
        val context = scope.androidContext()
        return SessionStore(context.sessionDataStore)
    }
}
