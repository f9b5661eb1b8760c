/*
 * Handles failed BSOI calls and builds the request header that every call sends.
 * handleResponseError turns a server error code into a dialog, a logout, or a reset followed by a
 * return to login, and many codes show nothing unless the call ran in the background.
 * handleNon200Response reads the HTTP status and the optional JSON body of a failed response.
 * buildBSOIRequestHeader copies session values into a header object of its own, fresh from its
 * factory, adds a timestamped rum string, then calls setExtraContextForCountry for user, language,
 * tmx and client fields. Each call fills and returns its own header, so requests built at the same
 * time never send each other's fields.
 */
package com.sc.feature_authentication.authProviders.bsoi

import org.koin.core.qualifier.named
import com.google.gson.JsonSyntaxException
import com.sc.core_config.domain.entities.TmxDiff
import com.sc.core_model.entities.bsoi.header.FunctionContext
import com.sc.core_model.entities.bsoi.request.BaseBSOIRequestHeader
import com.sc.core_model.entities.bsoi.response.Non200Response
import com.sc.core_model.enum_.BSOIEndpoint
import com.sc.core_starter.i18n.Language
import com.sc.core_utils.LocaleConfig
import com.sc.feature_authentication.navigation.AuthenticationInnerNavigationActions
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.utils.TrackGenericPopupErrorUtils
import dialog.DialogConfig
import crypto.StringDecryptor
import java.sql.Date
import java.text.SimpleDateFormat
import okhttp3.Response
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.i18n.Translator
import app.i18n.translate
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.json.JSONObject

import unnamed.trackOperationFields
import unnamed.OperationAnalyticsID
import app.common.AppInfoProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.component.get
import app.localization.AppConfig2
import app.session2.SessionManager
import app.ui.PlaybackController
import app.ui.Destination
import app.ui.callbacks.AuthenticationRouter
import app.session3.SessionStore
import com.sc.core_network.util.BSOIManager
import com.sc.ui_components.dialog.DialogManager
import app.tmx2.TmxSessionHolder

/**
 * The constructor supplies logout through authManager, the prepare and load steps run before the
 * return to login, localized lookups through responseHandler, login routing through sessionTimer,
 * and the locked-account screen through navigationActions.
 */
class BSOIManagerImpl(
    private val authManager: SessionManager,
    private val authRepository: PlaybackController,
    private val responseHandler: Translator,
    private val sessionTimer: AuthenticationRouter,
    private val dialogManager: DialogManager,
    private val navigationActions: AuthenticationInnerNavigationActions
) : BSOIManager, KoinComponent {

    /**
     * Each injected dependency is resolved lazily on first access and then reused for the life of
     * this instance; requestHeader instead gives a new header from its factory on each read.
     */
    private val userSession: SessionStore by inject()
    private val requestHeader: BaseBSOIRequestHeader get() = get()
    private val configProvider: AppConfig2 by inject()
    /**
     * The instance is looked up by a named qualifier, and its text becomes the tmx orgId on LOGIN
     * requests.
     */
    private val tmxDiff: TmxDiff by inject(named(StringDecryptor.decrypt(19573)))
    private val deviceInfo: AppInfoProvider by inject()

    override fun handleResponseError(
        errorCode: String,
        errorMessage: String?,
        isBackGroundCall: Boolean
    ) {
        // Codes are matched as strings, and any code with no branch of its own falls to else.
        when (errorCode) {
            StringDecryptor.decrypt(19575),
            StringDecryptor.decrypt(19595) -> {
                // For a foreground call these codes show nothing here.
                if (isBackGroundCall) showErrorDialog()
            }

            StringDecryptor.decrypt(19592),
            StringDecryptor.decrypt(19588) -> {
                // These codes always show the generic dialog and then log out, whatever the value
                // of isBackGroundCall.
                showErrorDialog()
                authManager.logout()
            }

            StringDecryptor.decrypt(19593),
            StringDecryptor.decrypt(19576) -> {
                if (isBackGroundCall) showErrorDialog()
            }

            StringDecryptor.decrypt(19596) -> {
                // runBlocking holds the caller until prepare finishes, so the reset is complete
                // before the login navigation is launched.
                runBlocking {
                    authRepository.prepare()
                }
                // The navigation is launched in a new main-dispatcher scope, and this method
                // returns without waiting for it.
                CoroutineScope(Dispatchers.Main).launch {
                    sessionTimer.popupToLogin()
                }
            }

            StringDecryptor.decrypt(19590) -> {
                runBlocking {
                    // This is the same flow as above, except that the repository is loaded with
                    // Destination.FirstState instead of prepared.
                    authRepository.load(Destination.FirstState)
                }
                CoroutineScope(Dispatchers.Main).launch {
                    sessionTimer.popupToLogin()
                }
            }

            StringDecryptor.decrypt(19580) -> {
                if (isBackGroundCall) {
                    // The analytics event is sent before the dialog opens, and both happen only
                    // for background calls.
                    TrackGenericPopupErrorUtils.trackEventWithoutParams(
                        pageName = OperationAnalyticsID.AccountSuspendedErrorPopup.value,
                        category = StringDecryptor.decrypt(19581),
                        action = StringDecryptor.decrypt(19582),
                        label = StringDecryptor.decrypt(19583)
                    )
                    // The server message becomes the subtitle, with the default text used when it
                    // is null, and a tap on OK is tracked as an analytics event.
                    showErrorDialog(
                        message = errorMessage,
                        title = responseHandler.get(StringDecryptor.decrypt(19584))
                    ) {
                        OperationAnalyticsID.GenericErrorPopupOkCTA.trackOperationFields()
                    }
                }
            }

            StringDecryptor.decrypt(19585),
            StringDecryptor.decrypt(19586),
            StringDecryptor.decrypt(19587),
            StringDecryptor.decrypt(19589),
            StringDecryptor.decrypt(19591),
            StringDecryptor.decrypt(19577),
            StringDecryptor.decrypt(19578),
            StringDecryptor.decrypt(19579),
            StringDecryptor.decrypt(19594) -> {
                // These codes are ignored
            }

            else -> {
                if (isBackGroundCall) showErrorDialog()
            }
        }
    }

    /**
     * A null title or message falls back to translated defaults, and the dialog always has exactly
     * one primary button whose click goes to onPrimaryButtonClick.
     */
    override fun showErrorDialog(
        message: String?,
        title: String?,
        onPrimaryButtonClick: (Int) -> Unit
    ) {
        dialogManager.show(
            config = DialogConfig(
                title = title
                    ?: translate(StringDecryptor.decrypt(19598)),
                content = message
                    ?: translate(StringDecryptor.decrypt(19599)),
                icon = ProtonIcons.WarningCircle,
                dialogMode = DialogMode.Error,
                btnList = listOf(
                    responseHandler.get(StringDecryptor.decrypt(19600))
                ),
                tag = StringDecryptor.decrypt(19601)
            ),
            callback = onPrimaryButtonClick
        )
    }

    override fun handleNon200Response(endpoint: BSOIEndpoint, originalResponse: Response) {
        try {
            val gson = Gson()

            // The whole body is read as text and parsed into Non200Response, and a missing body
            // leaves errorResponse null. Malformed JSON also leaves errorResponse null, so the
            // status switch still runs.
            val errorResponse = originalResponse.body?.byteStream()
                ?.bufferedReader()
                ?.readText()
                ?.let {
                    try {
                        gson.fromJson(it, Non200Response::class.java)
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                }

            // A 303 on LOGIN opens the locked-account screen, a 303 on any other endpoint shows a
            // dialog, a 401 logs out with no dialog, and every other status shows the generic
            // dialog.
            when (originalResponse.code) {
                303 -> {
                    when (endpoint) {
                        BSOIEndpoint.LOGIN -> {
                            navigationActions.navigateToAccountTemporarilyLockedScreen(
                                if (configProvider.versionName.uppercase() == Language.EN.name) {
                                    configProvider.primaryUrl.englishValue
                                } else {
                                    configProvider.primaryUrl.localValue
                                }
                            )
                        }

                        else -> {
                            showErrorDialog()
                        }
                    }
                }

                401 -> {
                    authManager.logout()
                }

                403 -> {
                    errorResponse?.requiredAccessLevel?.let { accessLevel ->
                        when (accessLevel) {
                            StringDecryptor.decrypt(19603) -> {
                            }

                            StringDecryptor.decrypt(19604) -> {
                            }

                            else -> {
                            }
                        }
                    }
                }

                else -> showErrorDialog()
            }
        } catch (e: JsonSyntaxException) {
            showErrorDialog()
        }
    }

    /**
     * Each session value is copied only when it is non-null, so a null value leaves the new
     * header's default.
     */
    override suspend fun buildBSOIRequestHeader(
        endPoint: BSOIEndpoint,
        module: String?,
        apiCallFunCode: String?,
        apiCallParams: JsonObject?
    ): BaseBSOIRequestHeader {
        val requestHeader = this.requestHeader
        userSession.nonce?.let { nonce ->
            requestHeader.serviceContext?.nonce = nonce
        }
        userSession.token?.let { token ->
            requestHeader.serviceContext?.token = token
        }
        userSession.appVersion?.let { appVersion ->
            requestHeader.serviceContext?.deviceMode = appVersion
        }
        userSession.sessionId?.let { sessionId ->
            requestHeader.userContext?.sessionId = sessionId
        }
        // The rum string is three formatDate results built with different patterns, then the user
        // agent and the timezone, each with a fallback string when null, all joined by one
        // separator, plus a constant suffix. Each part reads the clock on its own, so the parts
        // can straddle a time boundary.
        requestHeader.rumContext?.let { rumContext ->
            val rumData = formatDate(
                System.currentTimeMillis(),
                StringDecryptor.decrypt(19607)
            ) + StringDecryptor.decrypt(19608) +
                    formatDate(
                        System.currentTimeMillis(),
                        StringDecryptor.decrypt(19609)
                    ) + StringDecryptor.decrypt(19608) +
                    formatDate(
                        System.currentTimeMillis(),
                        StringDecryptor.decrypt(19610)
                    ) + StringDecryptor.decrypt(19608) +
                    (userSession.userAgent
                        ?: StringDecryptor.decrypt(19611)) + StringDecryptor.decrypt(
                19608
            ) +
                    (userSession.timeZone
                        ?: StringDecryptor.decrypt(19611)) + StringDecryptor.decrypt(
                19608
            ) +
                    StringDecryptor.decrypt(19612)
            rumContext.rumData = rumData
        }

        // This runs after the session fields are set, and this call's header is returned.
        setExtraContextForCountry(endPoint, module, apiCallFunCode, apiCallParams, requestHeader)

        return requestHeader
    }

    suspend fun setExtraContextForCountry(
        endPoint: BSOIEndpoint,
        module: String?,
        apiCallFunCode: String?,
        apiCallParams: JsonObject?,
        requestHeader: BaseBSOIRequestHeader
    ) {
        // otpToken is assigned without a null check, so a null in the session leaves it null.
        requestHeader.serviceContext?.otpToken = userSession.otpToken
        // The user id is upper-cased before it is sent, so "ab12" becomes "AB12".
        userSession.userId?.let { userId ->
            requestHeader.userContext?.userId = userId.uppercase()
        }

        // Language.valueOf throws IllegalArgumentException when the upper-cased versionName is not
        // a Language constant name.
        requestHeader.userContext?.language =
            Language.valueOf(configProvider.versionName.uppercase()).serverLanguage

        // tmContext is cleared on every build, whatever it held before.
        requestHeader.tmContext = null

        // A fresh nonce is requested from the session store on every header build.
        requestHeader.tmxContext?.threatMetrixVO?.uniqueSessionId = userSession.requestNonce()

        // Handle LandaLio logic
        landaLioEndpoints.forEach {
            // The endpoint path is compared with each entry in landaLioEndpoints, and a match
            // calls sendLandaLioData once for that entry.
            if (it == endPoint.path) {
                TmxSessionHolder.handler.sendLandaLioData()
            }
        }
        requestHeader.functionContext = FunctionContext(StringDecryptor.decrypt(19616))
        when (endPoint) {
            BSOIEndpoint.LOGIN -> {
                // LOGIN always gets a fixed orgId, module and pageId, and the module,
                // apiCallFunCode and apiCallParams arguments are ignored.
                requestHeader.tmxContext?.threatMetrixVO?.orgId = tmxDiff.text
                requestHeader.tmxContext?.threatMetrixVO?.module =
                    StringDecryptor.decrypt(19617)

                requestHeader.tmxContext?.threatMetrixVO?.pageId =
                    StringDecryptor.decrypt(19618)
            }

            else -> {
                // Only non-null arguments are copied, so any argument passed as null leaves the
                // header's default.
                module?.let {
                    requestHeader.tmxContext?.threatMetrixVO?.module = it
                }
                apiCallFunCode?.let {
                    requestHeader.tmxContext?.threatMetrixVO?.apiCallFunCode = it
                }
                apiCallParams?.let {
                    requestHeader.tmxContext?.threatMetrixVO?.apiCallParam = JSONObject(it.toString())
                }
                // Only these two module values add the build flavor and the device id to the tmx
                // context.
                if (module == StringDecryptor.decrypt(19619) || module == StringDecryptor.decrypt(19620)) {
                    requestHeader.tmxContext?.threatMetrixVO?.appVersion =
                        deviceInfo.getBuildFlavor()
                    requestHeader.tmxContext?.threatMetrixVO?.deviceId =
                        deviceInfo.getDeviceId()
                }
            }
        }
        // Country and channel are fixed constants, written last on every call.
        requestHeader.clientContext?.country =
            StringDecryptor.decrypt(19621)
        requestHeader.clientContext?.channel =
            StringDecryptor.decrypt(19622)
    }

    companion object {
        // This will SEND the logs to LandaLio on Login.
        private val landaLioEndpoints = arrayOf(
            BSOIEndpoint.INIT_LOGIN.path
        )

        /**
         * A new SimpleDateFormat is built on each call, so no formatter instance is shared between
         * threads. It uses the current app locale and the JVM default time zone.
         */
        internal fun formatDate(timestamp: Long, pattern: String): String {
            val date = Date(timestamp)
            val sdf = SimpleDateFormat(pattern, LocaleConfig.current.locale)
            return sdf.format(date)
        }
    }
}
