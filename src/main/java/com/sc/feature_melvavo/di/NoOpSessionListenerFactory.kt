/*
 * Supplies a NoOpSessionListener as the NetworkCallbacks binding; it reads nothing from the scope
 * and builds a fresh object on each call.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.session3.NetworkCallbacks
import app.melvavo.NoOpSessionListener

internal object NoOpSessionListenerFactory : Function2<Scope, ParametersHolder, NetworkCallbacks> {
    override fun invoke(scope: Scope, params: ParametersHolder): NetworkCallbacks = NoOpSessionListener()
}
