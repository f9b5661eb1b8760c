/*
 * Supplies a NoOpSessionListener as the NetworkCallbacks binding; it reads nothing from the scope
 * and builds a fresh object on each call.
 */
package com.sc.feature_melvavo.di

import di.params.a_2
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.session3.NetworkCallbacks
import app.melvavo.NoOpSessionListener

internal object NoOpSessionListenerFactory : Function2<Scope, a_2, NetworkCallbacks> {
    override fun invoke(scope: Scope, params: a_2): NetworkCallbacks = NoOpSessionListener()
}
