/*
 * Defines a Koin module with one eagerly created singleton ChuckerMarkerInterceptor, built around
 * a ChuckerInterceptor configured with a ChuckerCollector, and binds it to MarkerInterceptor as
 * well.
 */
package com.sc.di

import android.content.Context
import app.network.interceptors.MarkerInterceptor
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

val environmentModule: Module = module {
    // A singleton: the builder lambda runs once and all lookups share the result; createdAtStart
    // builds it eagerly when the module is loaded.
    single(createdAtStart = true) {
        // The builder takes the app Context; its settings are applied before build() produces the
        // ChuckerInterceptor that the wrapper receives.
        val builder = ChuckerInterceptor.Builder(get<Context>())
        builder.collector(ChuckerCollector(get()))
        builder.maxContentLength(250_000L)
        val set: Set<String> = setOf("Authorization")
        builder.redactHeaders(set.toSet())
        builder.alwaysReadResponseBody(false)
        val build = builder.build()
        ChuckerMarkerInterceptor(build)
    } bind MarkerInterceptor::class // Also registered under MarkerInterceptor, so the same instance resolves by either type.
}
