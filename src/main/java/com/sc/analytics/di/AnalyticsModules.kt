/*
 * Koin bindings: each PageTracker request gets a new PageNameBuilder, while StandardAnalytics
 * resolves once to its shared instance.
 */
package com.sc.analytics.di

import analytics.config.PageTracker
import app.analytics.PageNameBuilder
import com.sc.analytics.StandardAnalytics
import org.koin.dsl.module

val analyticsModule = module {
    factory<PageTracker> {
        PageNameBuilder()
    }
    single<StandardAnalytics> { StandardAnalytics.getInstance() }
}
