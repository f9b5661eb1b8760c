/*
 * Builds an OobNotificationHandler from a context and a session refresher.
 */
package com.sc.feature_melvavo.di

import di.params.a_2
import app.melvavo.OobNotificationHandler
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

object OobNotificationHandlerFactory :
    Function2<Scope, a_2, OobNotificationHandler> {
    /**
     * context comes from oh0.a_2.a applied to the scope rather than from a direct get(), while
     * sessionRefresher is resolved by type.
     */
    override fun invoke(
        scope: Scope,
        parameters: a_2
    ): OobNotificationHandler = OobNotificationHandler(
        context = oh0.a_2.a(scope),
        sessionRefresher = scope.get()
    )
}
