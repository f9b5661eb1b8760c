/*
 * Extends the base config service with country-specific overrides. When the inherited fetch
 * returns false, it collects a stored configuration stream into the inherited session and update
 * state. It also routes the app version, country code, demo mode, ember config and update check to
 * fields of the loaded configuration.
 */
package com.sc.core_config

import com.sc.core_config.domain.entities.EmberConfig
import com.sc.core_starter.i18n.Country
import app.common.AppInfoProvider
import crypto.StringDecryptor
import app.localization.AppConfig
import app.builder.text2.ConfigUdpState
import app.storage.SecureStorage

class CountryConfigServiceImpl(
    repository: SecureStorage,
    appParams: AppConfig,
    appInfoProvider: AppInfoProvider
) : ConfigServiceImpl(repository, appParams, appInfoProvider) {
    val hkOverride = StringDecryptor.decrypt(47106)

    override val environmentName: String
        get() = super.environmentName

    override suspend fun fetchUdpConfig() : Boolean {
        // A successful inherited fetch returns at once. Otherwise the collect below suspends until
        // the stored stream completes, and the method then reports whether it ended Loaded; a failed
        // fetch ends Failed or Idle.
        if (super.fetchUdpConfig()) return true

        // The endpoint is the configured service's host and path; with no service configured
        // nothing is fetched.
        service?.detail?.let { endpoint -> repository.observeString(endpoint.host + endpoint.path)
            .collect {
                sessionState.value = it
                when (it) {
                    is ConfigUdpState.Loaded -> {
                        lastUpdateTime = it.lastUpdateTime
                        udpState.value = it.configurationUDP
                    }
                    is ConfigUdpState.Idle -> {}
                    is ConfigUdpState.Failed -> {}
                }
            } } ?: return false

        return sessionState.value is ConfigUdpState.Loaded
    }
    /**
     * Matches by enum name, so only Country.HK gets the decrypted override and every other country
     * defers to the base version.
     */
    override val appVersion: String
        get() = when (countryState.value.name) {
            Country.HK.name -> hkOverride
            else -> super.appVersion
        }

    override val countryCode: String?
        get() = configUdp?.message

    override val isDemoMode: Boolean
        get() = configEntity.modules?.offersConfig?.expanded ?: false

    /**
     * Falls back to EmberConfig.DEFAULT when either configDiffEntity or its ember value is null.
     */
    override val emberConfig: EmberConfig?
        get() = configDiffEntity?.ember ?: EmberConfig.DEFAULT

    override val isUpdateRequired: Boolean
        get() = configEntity.modules?.offersConfig?.enabled ?: false
}
