/*
 * Builds the app's HTTP User-Agent by appending identity details to the platform's default WebView
 * agent. buildUserAgent joins that agent, the config app id and getAppAgent's token using
 * looked-up separators.
 */
package com.sc.core_network.util

import android.content.Context
import android.webkit.WebSettings
import app.common.AppInfoProvider
import app.config5.CommonConfigProvider
import crypto.StringLookup
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UserAgentUtil : KoinComponent {

    val context: Context by inject()
    val deviceInfo: CommonConfigProvider by inject()
    val appInfo: AppInfoProvider by inject()

    /**
     * Joins build flavor and version code with a looked-up separator. Koin resolves appInfo
     * lazily, on first access.
     */
    fun getAppAgent(): String = appInfo.getBuildFlavor() + StringLookup.get(39202) + appInfo.getVersionCode()

    fun buildUserAgent(): String {
        val originalUserAgent = WebSettings.getDefaultUserAgent(context)
        val appId = deviceInfo.appId
        val agent = getAppAgent()
        val newUserAgent = originalUserAgent + StringLookup.get(39203) + appId + StringLookup.get(39204) + agent + StringLookup.get(39205)
        return newUserAgent
    }
}
