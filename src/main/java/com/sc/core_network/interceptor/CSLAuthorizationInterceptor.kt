/*
 * Decorates each outgoing OkHttp request with the CSL headers and then passes the response headers
 * to the auth session. intercept runs the whole step inside runBlocking. It first copies the
 * request into a builder and adds the app, language, locale and user-agent headers. It then adds
 * headers that depend on the path, chosen by matchesPath against the CSLApiMapping sub-links. The
 * session headers and the LandaLio trigger apply only when AuthManager reports an authenticated
 * user. After chain.proceed, the same kind of path check decides whether the response headers go
 * to removeListener or to addListener.
 */
package com.sc.core_network.interceptor

import app.network.correlation.CorrelationHeaders
import app.network.interceptors.PrioritizedInterceptor
import app.network.interceptors.findContentType
import app.network.interceptors.matchesPath
import app.config5.CommonConfigProvider
import app.session3.AuthManager
import app.tmx2.TmxSessionHolder
import com.sc.core_model.entities.csl.CSLApiMapping
import com.sc.core_network.util.UserAgentUtil
import com.sc.core_starter.i18n.Language
import crypto.StringLookup
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class CSLAuthorizationInterceptor(
    private val appState: CommonConfigProvider,
    private val userSession: AuthManager,
    private val userAgent: UserAgentUtil
) : PrioritizedInterceptor {
    /**
     * The list is checked at most once per request, and only for authenticated calls.
     */
    companion object {
        //APIs on which we need to send the LandaLio data
        private val melvaVoLinks = arrayOf(
            CSLApiMapping.MelvaVoServerRegistration.subLink
        )
    }

    /**
     * runBlocking blocks the OkHttp thread until the whole chain, including proceed, finishes.
     */
    override fun intercept(chain: Interceptor.Chain): Response = runBlocking {
        val originalRequest = chain.request()
        val builder = originalRequest.newBuilder()

        with(builder) {
            addHeader(StringLookup.get(789), appState.appName)
            addHeader(
                StringLookup.get(790),
                StringLookup.get(791)
            )
            // Language.valueOf throws IllegalArgumentException when the uppercased environment
            // names no Language constant, so the request fails before it is sent.
            val langCode =
                Language.valueOf(appState.environment.uppercase())
                    .serverLanguage
            addHeader(StringLookup.get(793), langCode)
            addHeader(StringLookup.get(794), userAgent.getAppAgent())
            val environment = appState.environment
            val appName = appState.appName
            // For example, environment "en" with appName "MyApp" gives "en" plus a separator plus
            // "myapp". Any other environment is lowercased and has its separator text replaced,
            // compared case-sensitively.
            val localeAwareAgent =
                if (environment == Language.EN.name.lowercase()) {
                    "$environment${StringLookup.get(796)}${appName.lowercase()}"
                } else {
                    environment.lowercase()
                        .replace(StringLookup.get(797), StringLookup.get(796), false)
                }
            addHeader(StringLookup.get(798), localeAwareAgent)
            // header replaces rather than appends, so this value overrides the one for the
            // same name added above.
            if (CSLApiMapping.AuthResume.subLink.matchesPath(originalRequest.url.pathSegments) ||
                CSLApiMapping.UnifiedSignupUnlink.subLink.matchesPath(originalRequest.url.pathSegments)
            ) {
                header(
                    StringLookup.get(790),
                    StringLookup.get(799)
                )
            } else {
                header(
                    StringLookup.get(790),
                    StringLookup.get(791)
                )
            }
            // Append session ID from TmxSessionHolder with required key only if valid
            if (userSession.isAuthenticated) {
                // The session ID is sent only when it is non-empty.
                val sessionID = TmxSessionHolder.getSessionId().orEmpty()
                if (sessionID.isNotEmpty()) {
                    addHeader(StringLookup.get(800), sessionID)
                }
                for (url in melvaVoLinks) {
                    if (url.matchesPath(originalRequest.url.pathSegments)) {
                        TmxSessionHolder.handler.sendLandaLioData()
                        // The break fires sendLandaLioData at most once, even if several links
                        // match.
                        break
                    }
                }
            }
            // Replace the tag header with the one found for the request URL.
            val url = originalRequest.url
            // consumerRef holds the HTTP method, which decides whether the tag header is re-added.
            val consumerRef = originalRequest.method
            val tag = url.findContentType()
            // A null tag leaves any existing header untouched. An empty tag removes the header
            // without replacing it.
            if (tag != null) {
                removeHeader(StringLookup.get(801))
                if (tag.isNotEmpty() && consumerRef != StringLookup.get(802)) {
                    addHeader(StringLookup.get(801), tag)
                }
            }
            // Prefixed header from the session's path, or from its fallback URL when the path is blank.
            if (!CSLApiMapping.ServerDetails.subLink.matchesPath(originalRequest.url.pathSegments)) {
                val path = userSession.path
                val prefix = StringLookup.get(805)
                if (!path.isBlank()) {
                    addHeader(StringLookup.get(806), "$prefix$path")
                } else {
                    val fallbackUrl = userSession.url
                    if (!fallbackUrl.isBlank()) {
                        addHeader(StringLookup.get(806), "$prefix$fallbackUrl")
                    }
                }
            }
            val agent = userAgent.buildUserAgent()
            addHeader(StringLookup.get(807), agent)
            val lowerAppName = appState.appName.lowercase()
            val cslExternalAgent = "$lowerAppName${StringLookup.get(808)}"
            addHeader(StringLookup.get(809), cslExternalAgent)

            // Correlation headers are added last, onto the same builder.
            CorrelationHeaders.addRequestHeaders(this)
        }

        // Hand the response headers to the session, depending on the called API
        return@runBlocking chain.proceed(builder.build()).apply {
            if (CSLApiMapping.UnifiedSignupInit.subLink.matchesPath(originalRequest.url.pathSegments) ||
                CSLApiMapping.AuthSignUp.subLink.matchesPath(originalRequest.url.pathSegments) ||
                CSLApiMapping.UnifiedEnableBiometric.subLink.matchesPath(originalRequest.url.pathSegments) ||
                CSLApiMapping.AuthResumeInit.subLink.matchesPath(originalRequest.url.pathSegments) ||
                CSLApiMapping.AuthResume.subLink.matchesPath(originalRequest.url.pathSegments)
            ) {
                // These sign-up and resume responses go to removeListener; every other path goes
                // to addListener.
                userSession.removeListener(headers)
            } else {
                userSession.addListener(headers)
            }
        }
    }

    override fun getPriority(): InterceptorLoadPriority {
        return InterceptorLoadPriority.Base
    }
}
