/*
 * Registers the country build's configuration service. Loaded after configModule, its AppConfig2
 * binding replaces the base ConfigServiceImpl with CountryConfigServiceImpl, which reads the same
 * stored configuration with the country's overrides.
 */
package com.sc.core_config.di

import app.localization.AppConfig2
import com.sc.core_config.CountryConfigServiceImpl
import org.koin.dsl.module

val countryConfigModule = module {
    single<AppConfig2> { CountryConfigServiceImpl(get(), get(), get()) }
}
