/*
 * Defers getting SecureStorage until invoke runs; the constructor only stores its arguments.
 */
package com.sc.feature_melvavo.ui.registration

import storage.SecureStorage
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/** Injected property for [SecureStorage] */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class SecureStorageInjector(
    private val source: org.koin.core.component.KoinComponent, private val qualifier: org.koin.core.qualifier.Qualifier?, private val parameters: org.koin.core.parameter.ParametersDefinition?
) : Lambda<Any>(0), Function0<Any> {
  /**
   * Uses the source's own scope when it is a KoinScopeComponent, otherwise the one via getKoin(), forwarding
   * qualifier and parameters.
   */
  override fun invoke(): Any {
    return (if (source is org.koin.core.component.KoinScopeComponent) source.scope else source.getKoin().scopeRegistry.rootScope)
        .get<Any>(SecureStorage::class, qualifier, parameters)
  }
}
