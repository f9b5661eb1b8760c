/*
 * Koin definitions for the ember feature: the app config's ember config under a qualifier, the
 * router and the App-to-App plugin that the bridge handler takes.
 */
package com.sc.feature_ember.di

import com.sc.feature_ember.app2app.CDVApp2AppPlugin
import com.sc.feature_ember.navigation.EmberRouterImpl
import app.localization.AppConfig2 as AppConfig
import eqwhbtf.an_2
import org.koin.core.qualifier.named
import org.koin.dsl.module
import router.EmberRouter

val emberModule = module {

    //Config
    factory(named(an_2.a(35598))) { get<AppConfig>().emberConfig }

    // Declared single, so every EmberRouter request shares one EmberRouterImpl.
    single<EmberRouter> { EmberRouterImpl(get(), get()) }

    factory { CDVApp2AppPlugin() }

}
