/*
 * Builds one text block from the current configuration, injected settings objects and session
 * state, joining each value with fixed fragments fetched by number from StringLookup. Every
 * dependency is resolved lazily through Koin the first time it is used, so all bindings, including
 * the two named ones, must be registered before build runs. build reads every value fresh on each
 * call, so the result reflects the session as it is at that moment. The assembled text goes
 * through trimIndent before it is returned.
 */
package com.sc.feature_ember.ui.jsinject

import app.session2.SessionManager
import com.sc.core_config.domain.entities.EmberConfig
import com.sc.core_config.domain.entities.TmxDiff
import com.sc.core_starter.i18n.Language
import app.localization.AppConfig2
import crypto.StringLookup
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import app.session3.AuthManager
import app.session3.SessionStore

/** Builds the context string that is injected into the Ember page. */
class NGLEmberContextBuilder : KoinComponent {
    /**
     * Holds a SessionStore, not a SessionManager; the next field holds an AuthManager, and
     * authProvider holds the SessionManager.
     */
    private val bsoiSessionManager: SessionStore by inject()
    private val cslSessionManager: AuthManager by inject()
    private val configService: AppConfig2 by inject()
    /**
     * The qualifier is the string StringLookup returns, so a definition must be registered under
     * exactly that name, or resolution fails on first access.
     */
    private val tmxDiff: TmxDiff by inject(named(StringLookup.get(49427)))
    private val emberConfig: EmberConfig by inject(named(StringLookup.get(49428)))
    private val authProvider: SessionManager by inject()

    /*
    Public
    */

    fun build(): String {
        val protocol = configService.primaryUrl.protocol

        // Cut the URL at the first path separator after the scheme
        val locationHost = configService.primaryUrl.baseUrl.substring(
            startIndex = 0,
            endIndex = configService.primaryUrl.baseUrl.indexOf('/', 8).takeIf { it >= 0 }
                ?: configService.primaryUrl.baseUrl.length,
        )

        val tmxText = tmxDiff.text

        val token = emberConfig.token

        val host = emberConfig.endpoint

        val locale = getLocale()

        val langBSOI = configService.primaryUrl.langBSOI

        val envBSOI = configService.primaryUrl.envBSOI

        val origin = configService.primaryUrl.origin

        val langCSL = configService.primaryUrl.langCSL

        val envCSL = configService.primaryUrl.envCSL

        val appIdCSL = configService.primaryUrl.appIdCSL

        val langProxy = configService.primaryUrl.langProxy

        val envProxy = configService.primaryUrl.envProxy

        // If featuresDiff or addLocalAndDalnoTo is null, the comparison with true gives false,
        // so addPayee is always a plain Boolean.
        val addPayee = configService.featuresDiff?.addLocalAndDalnoTo?.enabled == true

        // Session values are read directly on each call and are not cached in this class.
        val userId = bsoiSessionManager.userId

        val csl_path = cslSessionManager.path
        val deviceName = cslSessionManager.deviceName
        val issuer = bsoiSessionManager.issuer
        val nonce = bsoiSessionManager.nonce
        val customer_id = bsoiSessionManager.customerId
        val language = bsoiSessionManager.language

        val statusText = cslSessionManager.statusText
        val isBiometricEnabled = authProvider.isBiometricEnabled()
        val partnerId = bsoiSessionManager.partnerId

        // The append order fixes the layout: each looked-up fragment comes before the value that
        // follows it. Booleans are written as the text "true" or "false".
        return buildString {
            append(StringLookup.get(49433))
            append(protocol)
            append(StringLookup.get(49434))
            append(locationHost)
            append(StringLookup.get(49435))
            append(tmxText)
            append(StringLookup.get(49436))
            append(token)
            append(StringLookup.get(49437))
            append(host)
            append(StringLookup.get(49438))
            append(
                locale,
            )
            append(
                StringLookup.get(49439),
            )
            append(langBSOI)
            append(
                StringLookup.get(49440),
            )
            append(
                envBSOI,
            )
            append(StringLookup.get(49441))
            append(origin)
            append(StringLookup.get(49442))
            append(langCSL)
            append(StringLookup.get(49443))
            append(
                envCSL,
            )
            append(
                StringLookup.get(49444),
            )
            append(
                appIdCSL,
            )
            append(
                StringLookup.get(49445),
            )
            append(
                langProxy,
            )
            append(
                StringLookup.get(49446),
            )
            append(
                envProxy,
            )
            append(StringLookup.get(49447))
            append(addPayee)
            append(StringLookup.get(49448))
            append(userId)
            append(
                StringLookup.get(49449),
            )
            append(
                csl_path,
            )
            append(
                StringLookup.get(49450),
            )
            append(
                deviceName,
            )
            append(
                StringLookup.get(49451),
            )
            append(
                issuer,
            )
            append(
                StringLookup.get(49452),
            )
            append(
                nonce,
            )
            append(
                StringLookup.get(49453),
            )
            append(
                customer_id,
            )
            append(
                StringLookup.get(49454),
            )
            append(
                language,
            )
            append(StringLookup.get(49455))
            append(
                statusText,
            )
            append(
                StringLookup.get(49456),
            )
            append(isBiometricEnabled)
            append(
                StringLookup.get(49457),
            )
            append(
                partnerId,
            )
            // This closing fragment ends the text. trimIndent then drops the indentation shared by
            // all lines and any blank first or last line.
            append(StringLookup.get(49458))
        }.trimIndent()
    }

    /*
    Private
    */

    private fun getLocale(): String {
        // The uppercased versionName is compared with the enum constant name. For example, "en"
        // becomes "EN" and matches Language.EN, so the first fragment is chosen; any other value,
        // including an empty one, gives the second fragment.
        val name = configService.versionName.uppercase()
        return if (name == Language.EN.name) {
            StringLookup.get(49430)
        } else {
            StringLookup.get(49431)
        }
    }
}
