/*
 * Defines a Koin module with one eagerly created singleton ChuckerMarkerInterceptor, built around
 * a ChuckerInterceptor configured with a TrafficCollector, and binds it to MarkerInterceptor as
 * well.
 */
package com.sc.di

import android.content.Context
import app.di.ScopeRegistry
import app.di2.BeanRegistrar
import app.di2.ModuleFactory
import app.koin.factory.SingletonBuilder
import app.koin.scope.InstanceKeyBuilder
import app.network.interceptors.MarkerInterceptor
import com.sc.di.ChuckerInterceptor
import di.DefinitionRegistry
import inspector.TrafficCollector
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind

val environmentModule: DefinitionRegistry = ModuleFactory.createModule { registry: DefinitionRegistry ->
    val rootQualifier = ScopeRegistry.rootQualifier

    // Kind.Singleton means the builder lambda runs once and all lookups share the result.
    val definition = BeanDefinition<ChuckerMarkerInterceptor>(
        rootQualifier,
        ChuckerMarkerInterceptor::class,
        null,
        {
            // The builder takes the app Context; its fields are set before a() is called, since
            // a() produces the ChuckerInterceptor that the wrapper receives.
            val builder = ChuckerInterceptor.Builder(get<Context>())
            builder.b = TrafficCollector(context = get())
            builder.c = 250_000L
            val set: Set<String> = setOf()
            builder.e = set.toSet()
            builder.d = false
            val build = builder.a()
            ChuckerMarkerInterceptor(build)
        },
        Kind.Singleton,
        emptyList()
    )
    val factory = SingletonBuilder.create(
        definition,
        registry,
        InstanceKeyBuilder.build(definition.primaryType, null, rootQualifier),
        false
    )
    // Created eagerly when the module is loaded
    registry.eagerInstances.add(factory)
    // Also registered under MarkerInterceptor, so the same instance resolves by either type.
    BeanRegistrar.bind(Pair(registry, factory), MarkerInterceptor::class)
}
