/*
 * Builds an n7.b_2 by passing buildApolloClient a ServerConfig and a w.
 */
package com.sc.core_network.di

import di.params.a_2
import connectivity.ServerConfig
import crypto.StringLookup
import injection.resolveInstance
import ke0.w
import kotlin.jvm.functions.Function2
import n7.b_2
import org.koin.core.scope.Scope

internal object ApolloClientDefinition : Function2<Scope, a_2, b_2> {

    override fun invoke(scope: Scope, parameters: a_2): b_2 {
        // bi0.b_2 is written out in full because the imported b_2 in this file is n7.b_2, the
        // return type. The ServerConfig receives the caller's parameters; the w does not.
        return buildApolloClient(
            scope.resolveInstance<ServerConfig>(StringLookup.a(46612), parameters, StringLookup.a(46613), ServerConfig::class.java, null, null),
            scope.b(qualifier = bi0.b_2.a(StringLookup.a(46614)), clazz = w::class, parameters = null))
    }
}
