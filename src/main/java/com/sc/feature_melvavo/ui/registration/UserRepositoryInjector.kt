/*
 * Wraps getting a UserRepository in a zero-argument function, so nothing is fetched until invoke
 * is called.
 */
package com.sc.feature_melvavo.ui.registration

import app.investment2.UserRepository
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/** Injected property for [UserRepository] */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class UserRepositoryInjector(
    private val source: org.koin.core.component.KoinComponent, private val qualifier: org.koin.core.qualifier.Qualifier?, private val parameters: org.koin.core.parameter.ParametersDefinition?
) : Lambda<Any>(0), Function0<Any> {
  /**
   * Uses the scope of a KoinScopeComponent source directly; every other source is reached through getKoin().
   */
  override fun invoke(): Any {
    return (if (source is org.koin.core.component.KoinScopeComponent) source.scope else source.getKoin().scopeRegistry.rootScope)
        .get<Any>(UserRepository::class, qualifier, parameters)
  }
}
