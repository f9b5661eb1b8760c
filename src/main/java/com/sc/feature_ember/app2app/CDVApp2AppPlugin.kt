/*
 * The App-to-App plugin that the bridge handler takes from Koin: it holds the crash reporter
 * (CDVApp2appPluginInjectLambda) that the certificate check logs its failures to.
 */
package com.sc.feature_ember.app2app

import app.analytics.AnalyticsLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CDVApp2AppPlugin : KoinComponent {
    val firebaseManager: AnalyticsLogger by inject()
}
