/*
 * Registers this device for a soft token through a chain of server calls and mobileKeySdk steps,
 * and refreshes the server's token record for the device during auto step-up.
 * deleteDeviceRegistration starts the chain. Each later step calls the next from its success
 * branch, in this order: device registration, OAuth token, init, server registration, license
 * activation, device activation, then server soft token activation. A failing step calls the
 * passed function once with a UobError whose type names that stage, and the chain stops there. A
 * run that reaches the end calls completeRegistrationCallback after startPatchDeviceRegistration.
 * Steps share state through secureStorage, mobileKeySdk's session and the global DefaultStrings
 * texts.
 */
package com.sc.feature_melvavo.uob

import android.content.Context
import app.analytics.MessagingHandler
import app.common.AppInfoProvider
import app.config5.CommonConfigProvider
import app.investment2.DataRepository
import app.network.response.ApiResult
import app.network.response.exceptionOrNull
import app.session3.AuthManager
import app.session3.ServerTimeManager
import app.session3.SessionStore
import app.shell.NotificationInboxManager
import app.melvavo.TokenCallback
import app.melvavo.session.MelvaVoDependencies
import app.storage.AutoStepUpPolicy
import com.sc.connectivity.authentication.SecureStorageKeys
import com.sc.core_logger.Logger
import com.sc.core_network.exception.CSLException
import com.sc.feature_melvavo.domain.usecases.AfterMelvaVoRegisteredUseCase
import com.sc.feature_melvavo.domain.usecases.MelvaVoAuthorizationUseCase
import com.sc.feature_melvavo.mobileKeySDK.MobileKeyClient
import com.sc.feature_melvavo.mobileKeySDK.MobileKeyException
import constants.DefaultStrings
import datastore.TokenDataStore
import eqwhbtf.an_2
import errors.UobError
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import storage.SecureStorage

/**
 * The function argument threaded through every step is only invoked for errors. A completed run
 * reports through completeRegistrationCallback instead, so a caller waiting for the outcome has to
 * watch both.
 */
class UobPinRegistrationManager(
    private val registrationRepository: AutoStepUpPolicy,
    private val secureStorage: SecureStorage,
    private val apiService: MelvaVoDependencies,
    private val deviceInfoProvider: CommonConfigProvider,
    private val appInfoProvider: AppInfoProvider,
    private val context: Context,
    private val accessTokenStore: TokenCallback,
    private val mobileKeySdk: MobileKeyClient,
    private val sdkConfigProvider: ServerTimeManager,
    private val afterRegisteredUseCase: AfterMelvaVoRegisteredUseCase,
    private val firebaseTokenProvider: TokenDataStore,
    private val deviceRepository: SessionStore,
    private val authorizationUseCase: MelvaVoAuthorizationUseCase,
    private val registrationStore: AuthManager,
    private val deviceRegistrationApi: DataRepository,
    private val licenseManager: MessagingHandler,
    private val melvaVoStatusChecker: NotificationInboxManager
) {
    /**
     * Callers set this before starting the chain. performRegisterDeviceActivation returns without
     * reporting anything when it is null. handleActivateServerMelvaVoResponse passes it, or a
     * fixed fallback, to completeRegistration.
     */
    var pendingRegistrationId: String? = an_2.a(47818)
    /**
     * Invoked after the final patch call returns. Assigning a new lambda replaces the old one
     * rather than adding to it.
     */
    var completeRegistrationCallback: () -> Unit = {}

    /**
     * Built once at construction from the app name, a fixed separator and the package name. The
     * same value is sent in the device registration, OAuth token, server activation and patch
     * requests.
     */
    private val userAgent = deviceInfoProvider.appName + an_2.a(47819) + appInfoProvider.getPackageName()

    private suspend fun handleDeviceActivationResponse(
        result: ApiResult<List<Map<String, Any?>>?>,
        function: (UobError) -> Unit
    ) {
        if (result is ApiResult.ErrorResult
            || result is ApiResult.PartialResult
        ) {
            //handle error
            val error = (result.exceptionOrNull())
            function(UobError(UobErrorType.DEVICE, error))
        } else if (result is ApiResult.SuccessResult) {
            // first() throws on an empty list, and there is no catch here. The exception reaches
            // the catch in handleActivateMelvaVoLicense and is reported as a DEVICE error.
            val responseData = result.data!!.first()
            // Map values are read with toString() on a nullable lookup. A missing key therefore
            // yields the text "null" rather than an exception, and that text is passed on as the
            // id.
            val deviceId = responseData[an_2.a(47855)].toString()
            val userId = responseData[an_2.a(47854)].toString()
            performRegisterDeviceActivation(userId, deviceId, function)
        }
    }

    private suspend fun handleInitMelvaVoRegistration(
        result: ApiResult<List<Map<String, Any?>>?>,
        function: (UobError) -> Unit
    ) {
        if (result is ApiResult.ErrorResult
            || result is ApiResult.PartialResult
        ) {
            //handle error
            val error = (result.exceptionOrNull())
            function(UobError(UobErrorType.INIT_SOFT_TOKEN_REGISTRATION, error))
        } else if (result is ApiResult.SuccessResult) {
            try {
                val responseData = result.data!!.first()
                val sessionKey = responseData[an_2.a(47865)].toString()
                // The session key must be set on the SDK before server registration, because
                // handleMelvaVoServerRegistration builds its license request from
                // mobileKeySdk.sessionState.
                mobileKeySdk.setSessionKey(sessionKey)
                // Both texts are stored in the global DefaultStrings because
                // startActivateServerMelvaVo later reads primaryText as the key to activate.
                // Anything else reading DefaultStrings sees these values from this point on.
                DefaultStrings.primaryText = responseData[an_2.a(47866)].toString()
                DefaultStrings.secondaryText = responseData[an_2.a(47867)].toString()
                melvaVoServerRegistration(
                    DefaultStrings.primaryText,
                    DefaultStrings.secondaryText,
                    function
                )
            } catch (e: Exception) {
                // This catch covers the session key, the response parsing and the
                // registerMelvaVoServer call. Later steps catch their own exceptions before they
                // reach here.
                function(UobError(UobErrorType.MOBILE_KEY_SDK_ERROR, e))
            }
        }
    }

    /**
     * The deviceId received here is the primaryText that melvaVoServerRegistration passed in as
     * keyDerivationParam.
     */
    private suspend fun handleMelvaVoServerRegistration(
        result: ApiResult<List<Map<String, Any?>>?>,
        deviceId: String,
        function: (UobError) -> Unit
    ) {
        // The same key name reads the certificate data from the response. Below, it is also the
        // key under which the SDK session id is sent in the license request.
        val certificateKey = an_2.a(47868)
        if (result is ApiResult.ErrorResult
            || result is ApiResult.PartialResult
        ) {
            //handle error
            val error = (result.exceptionOrNull())
            function(UobError(UobErrorType.SERVER_REGISTRATION, error))
        } else if (result is ApiResult.SuccessResult) {
            try {
                val responseData = result.data!!.first()
                val createdDate = responseData[an_2.a(47870)].toString()
                val certificateKeyData = responseData[certificateKey].toString()

                // Credentials are stored under the same id that is then used as the path id for
                // license and device activation.
                mobileKeySdk.storeCredentials(deviceId, certificateKeyData, createdDate)

                val sessionInfoRequest = mapOf(
                    Pair(an_2.a(47871), mobileKeySdk.sessionState.sessionKey),
                    Pair(certificateKey, mobileKeySdk.sessionState.clientId),
                )
                val response = apiService.melvaVoRepository.insertByKey(deviceId, sessionInfoRequest)
                handleActivateMelvaVoLicense(response, deviceId, function)
            } catch (e: Exception) {
                // This only reports LICENSE for failures up to and including the license request.
                // Exceptions from later steps are caught first in handleActivateMelvaVoLicense.
                function(UobError(UobErrorType.LICENSE, e))
            }
        }
    }

    private suspend fun handleActivateMelvaVoLicense(
        result: ApiResult<List<Map<String, Any?>>?>,
        deviceId: String,
        function: (UobError) -> Unit
    ) {

        if (result is ApiResult.ErrorResult
            || result is ApiResult.PartialResult
        ) {
            //handle error
            val error = (result.exceptionOrNull())
            function(UobError(UobErrorType.LICENSE, error))
        } else if (result is ApiResult.SuccessResult) {
            try {
                val responseData = result.data!!.first()
                val otpVersion = responseData[an_2.a(47857)].toString()
                val scriptID = responseData[an_2.a(47858)].toString()
                val digestKey = responseData[an_2.a(47859)].toString()
                val deviceCode = responseData[an_2.a(47860)].toString()

                // provision takes the time from sdkConfigProvider rather than the device clock.
                // The device code it returns, not the one in the response, is the one sent to
                // activateDevice.
                val deviceCodeResult =
                    mobileKeySdk.provision(digestKey, otpVersion, deviceCode, scriptID, sdkConfigProvider.getServerTime())


                val requestBodyPair = Pair(
                    an_2.a(47861), deviceCodeResult.deviceCode
                )
                val deviceSdkRequest =
                    mapOf(
                        requestBodyPair,
                        Pair(an_2.a(47862), deviceId),
                        Pair(an_2.a(47863), 1)
                    )
                val response = apiService.melvaVoRepository.updateByKey(deviceId, deviceSdkRequest)
                handleDeviceActivationResponse(response, function)
            } catch (e: Exception) {
                // This catch also receives the empty-list failure from
                // handleDeviceActivationResponse. Exceptions from performRegisterDeviceActivation
                // onward are caught there first and never reach this point.
                function(UobError(UobErrorType.DEVICE, e))
            }
        }
    }

    /**
     * keyDerivationParam is both a body field and the path id. The same value then serves as
     * deviceId for credential storage, license activation and device activation.
     */
    private suspend fun melvaVoServerRegistration(
        keyDerivationParam: String,
        deviceName: String,
        function: (UobError) -> Unit
    ) {
        val mobileKeySdkRequest = Pair(an_2.a(47888), keyDerivationParam)
        val mobileKeyRequest = Pair(an_2.a(47889), deviceName)

        val deviceRequestParams =
            mapOf(
                mobileKeySdkRequest,
                mobileKeyRequest,
            )
        val response = apiService.melvaVoRepository.insertByKey(keyDerivationParam, deviceRequestParams)
        handleMelvaVoServerRegistration(response, keyDerivationParam, function)
    }

    /**
     * The request body is fixed. deviceId is the registration id read in createDeviceRegistration,
     * passed along as oauth2Token's userId.
     */
    private suspend fun initMelvaVoRegistration(function: (UobError) -> Unit, deviceId: String) {
        val deviceRequestMap = mapOf(
            Pair(
                an_2.a(47873),
                an_2.a(47874)
            ),
            Pair(
                an_2.a(47875),
                an_2.a(47876)
            )
        )

        val response =
            apiService.melvaVoRepository.insertByKey(deviceId, deviceRequestMap)
        handleInitMelvaVoRegistration(response, function)

    }

    /**
     * On success both returned ids are written to secureStorage before a token is requested.
     * startPatchDeviceRegistration and autoStepUp read them back later.
     */
    private suspend fun createDeviceRegistration(function: (UobError) -> Unit) {
        // This key is sent with a null value and is also used to read the new registration id from
        // the response.
        val registerID = an_2.a(47827)
        val registrationDeviceRequest = mapOf(
            Pair(an_2.a(47829), userAgent),
            Pair(an_2.a(47830), appInfoProvider.getVersionName(context)),
            Pair(an_2.a(47831), an_2.a(47832)),
            Pair(an_2.a(47833), null),
            Pair(an_2.a(47834), an_2.a(47835)),
            Pair(registerID, null),
            Pair(an_2.a(47836), an_2.a(47837)),
            Pair(an_2.a(47838), an_2.a(47839)),
            Pair(an_2.a(47840), an_2.a(47841))
        )
        val response = apiService.melvaVoRepository.queryByFilter(registrationDeviceRequest)

        if (response is ApiResult.ErrorResult || response is ApiResult.PartialResult) {
            val ex = response.exceptionOrNull()
            if (ex is CSLException) {
                // For this one error code, deleteDeviceRegistration removes the listed device and
                // calls createDeviceRegistration again. Each time the server returns this code,
                // another delete-and-create round runs.
                if (ex.code == an_2.a(47843)) deleteDeviceRegistration(true, function)
                else function(
                    UobError(
                        UobErrorType.DEVICE_REGISTRATION,
                        response.exceptionOrNull()
                    )
                )
            } else function(
                UobError(
                    UobErrorType.DEVICE_REGISTRATION,
                    response.exceptionOrNull()
                )
            )
        } else if (response is ApiResult.SuccessResult) {
            // A success whose list is null or empty is reported as DEVICE_REGISTRATION with a
            // plain Exception.
            if (!response.data.isNullOrEmpty()) {
                val responseData = response.data.first()
                // String templates turn a missing value into the text "null", which would then be
                // stored and sent as an id.
                val registerId = "${responseData[registerID]}"
                val deviceId = "${responseData[an_2.a(47845)]}"
                secureStorage.putString(SecureStorageKeys.REGISTRATION_ID.value, registerId)
                secureStorage.putString(SecureStorageKeys.DEVICE_REGISTRATION_ID.value, deviceId)
                // The registration id becomes oauth2Token's userId and ends up as the path id for
                // initMelvaVoRegistration.
                oauth2Token(userAgent, an_2.a(47846), registerId, function)
            } else
                function(
                    UobError(
                        UobErrorType.DEVICE_REGISTRATION,
                        Exception()
                    )
                )

        }
    }

    /**
     * Public entry point of the registration chain. If listing registrations does not succeed, it
     * goes straight to creation. If listing succeeds, it deletes the first listed device and
     * creates a new registration only when that delete succeeds. A failed delete is reported
     * through function as a DEVICE_REGISTRATION error.
     */
    suspend fun deleteDeviceRegistration(
        deleteFlag: Boolean = false,
        function: (UobError) -> Unit
    ) {
        var registrationStarted = false
        try {
            val response =
                apiService.melvaVoRepository.queryByPairs(listOf())
            if (response !is ApiResult.SuccessResult) {
                registrationStarted = true
                createDeviceRegistration(function)
                return
            } else {
                // An empty list makes data[0] throw. The catch below logs the exception and still
                // continues to createDeviceRegistration.
                val deviceId = "${response.data!![0][an_2.a(47848)]}"
                val deleteDevice = apiService.melvaVoRepository.deleteByKey(deviceId, emptyMap())
                if (deleteDevice is ApiResult.SuccessResult) {
                    registrationStarted = true
                    createDeviceRegistration(function)
                } else function(UobError(UobErrorType.DEVICE_REGISTRATION, deleteDevice.exceptionOrNull()))
            }
        } catch (e: Exception) {
            Logger.debug(an_2.a(47849) + e)
            if (registrationStarted) function(UobError(UobErrorType.DEVICE_REGISTRATION, e))
            else createDeviceRegistration(function)
        }
    }

    /**
     * clientId is userAgent and userId is the registration id. The single connector version value
     * fills two request fields.
     */
    private suspend fun oauth2Token(
        clientId: String,
        connector: String,
        userId: String,
        function: (UobError) -> Unit
    ) {
        val connectorVersion = an_2.a(47880)
        val clientIdKey = an_2.a(47879)
        val token = an_2.a(47885)
        val tokenRequest = mapOf(
            Pair(an_2.a(47878), connector),
            Pair(clientIdKey, clientId),
            Pair(an_2.a(47881), connectorVersion),
            Pair(an_2.a(47882), connectorVersion),
            Pair(an_2.a(47883), an_2.a(47884))
        )
        val response = apiService.melvaVoRepository.queryByStringFields(tokenRequest)
        if (response is ApiResult.ErrorResult || response is ApiResult.PartialResult) {
            function(
                UobError(
                    UobErrorType.OAUTH_TOKEN,
                    response.exceptionOrNull()
                )
            )
        } else if (response is ApiResult.SuccessResult) {
            val responseData = response.data!![0]
            // If the response has no token entry, nothing is stored, but the chain still continues
            // to initMelvaVoRegistration.
            responseData[token]?.let { accessToken ->
                accessTokenStore.onToken(accessToken.toString())
            }
            initMelvaVoRegistration(function, userId)
        }
    }

    /**
     * Only MobileKeyException is caught here. Any other exception from completeRegistration or the
     * patch reaches performRegisterDeviceActivation's catch and is reported as
     * MOBILE_KEY_SDK_ERROR.
     */
    private suspend fun handleActivateServerMelvaVoResponse(
        result: ApiResult<List<Map<String, Any?>>?>,
        function: (UobError) -> Unit
    ) {

        if (result is ApiResult.ErrorResult
            || result is ApiResult.PartialResult
        ) {
            //handle error
            function(UobError(UobErrorType.ACTIVATION, result.exceptionOrNull()))
        } else if (result is ApiResult.SuccessResult) {
            try {
                Logger.debug(an_2.a(47851) + pendingRegistrationId)
                val registrationId = pendingRegistrationId ?: an_2.a(47852)
                afterRegisteredUseCase(registrationId)
                // The patch runs only after completeRegistration returns normally.
                startPatchDeviceRegistration()
            } catch (e: MobileKeyException) {
                Logger.info(an_2.a(47853) + e.message)
                function(UobError(UobErrorType.MOBILE_KEY_SDK_ERROR, e))
            }
        }
    }

    /**
     * token is the value returned by refreshKeys and counter is getCounter()'s value, as
     * performRegisterDeviceActivation passes them. The activation key is the primaryText set
     * during init.
     */
    private suspend fun startActivateServerMelvaVo(
        token: String,
        counter: String?,
        deviceId: String,
        function: (UobError) -> Unit
    ) {
        val clientIdKey = an_2.a(47891)
        val keyToActivate = DefaultStrings.primaryText
        val activateServerMelvaVoRequest = mapOf(
            Pair(clientIdKey, userAgent),
            Pair(an_2.a(47892), counter),
            Pair(an_2.a(47893), deviceId),
            Pair(an_2.a(47894), token)
        )
        val response = apiService.melvaVoRepository.updateByKey(keyToActivate, activateServerMelvaVoRequest)
        handleActivateServerMelvaVoResponse(response, function)
    }


    /**
     * Reads both ids stored by createDeviceRegistration, each falling back to one fixed default.
     * It sends the OS version, or the stored EBID_KEY value when the OS version is null or empty.
     */
    private suspend fun startPatchDeviceRegistration() {
        val default = an_2.a(47895)
        val deviceId = secureStorage.getString(SecureStorageKeys.DEVICE_REGISTRATION_ID.value, default)
        val registrationId = secureStorage.getString(SecureStorageKeys.REGISTRATION_ID.value, default)
        val osVersion = deviceRepository.osVersion
        val ebid = if (osVersion.isNullOrEmpty()) secureStorage.getString(SecureStorageKeys.EBID_KEY.value, default) else osVersion
        val buildNum = appInfoProvider.getVersionName(context)
        // first() suspends until the token flow emits and throws if the flow completes without
        // emitting. That exception reaches performRegisterDeviceActivation's catch.
        val fcmToken = firebaseTokenProvider.token.first() ?: default
        val patchDeviceRegistrationRequest = mapOf(
            Pair(an_2.a(47897), userAgent),
            Pair(an_2.a(47898), buildNum),
            Pair(an_2.a(47899), an_2.a(47900)),
            Pair(an_2.a(47901), fcmToken),
            Pair(an_2.a(47902), an_2.a(47903)),
            Pair(an_2.a(47904), registrationId),
            Pair(an_2.a(47905), an_2.a(47906)),
            Pair(an_2.a(47907), ebid),
            Pair(an_2.a(47908), true)
        )
        val response = apiService.melvaVoRepository.updateByKey(deviceId, patchDeviceRegistrationRequest)
        // The three checks cover all the result kinds this class handles. The callback therefore
        // fires whether the patch succeeded or failed, and no error is passed to function.
        if (response is ApiResult.SuccessResult
            || response is ApiResult.ErrorResult
            || response is ApiResult.PartialResult
            ) {
            completeRegistrationCallback()
        }

    }

    private suspend fun performRegisterDeviceActivation(
        userId: String,
        deviceId: String,
        function: (UobError) -> Unit
    ) {
        // Without a pending registration id the method returns silently, and the run ends with
        // neither callback.
        val token = pendingRegistrationId ?: return
        try {
            // refreshKeys' token goes to startActivateServerMelvaVo as token, and getCounter()'s
            // result goes in as counter.
            val counter = mobileKeySdk.refreshKeys(userId, token).signature
            val activationKey = mobileKeySdk.getCounter()
            startActivateServerMelvaVo(counter, activationKey, deviceId, function)
        } catch (e: Exception) {
            function(UobError(UobErrorType.MOBILE_KEY_SDK_ERROR, e))
        }
    }

    /**
     * In the success branch, reLogin is called exactly once on every path. ErrorResult calls only
     * onError, and PartialResult calls neither callback.
     */
    suspend fun autoStepUp(
        reLogin: () -> Unit,
        onError: (errorCode: String, errorDesc: String) -> Unit
    ) {
        when (val result = authorizationUseCase.authentication()) {
            is ApiResult.ErrorResult -> {
                // Code and message are taken from a CSLException. Any other exception type yields
                // the same fixed fallback for both.
                onError(
                    (result.exception as? CSLException)?.code ?: an_2.a(47820),
                    (result.exception as? CSLException)?.message ?: an_2.a(47820)
                )
            }

            is ApiResult.PartialResult -> {
            }

            is ApiResult.SuccessResult -> {
                val objectArray = result.data
                objectArray?.firstOrNull()?.let {
                    // Only the first returned map is stored as extras; an empty list stores
                    // nothing and the flow continues.
                    @Suppress("UNCHECKED_CAST")
                    registrationStore.setExtras(it as Map<String, Any>)
                }
                val deviceId = secureStorage.getString(SecureStorageKeys.DEVICE_REGISTRATION_ID.value, an_2.a(47820))
                // With no stored device registration id there is no record to update, so the flow
                // goes straight to reLogin.
                if (deviceId.isEmpty()) {
                    reLogin()
                } else {
                    val getdeviceDetails = deviceRegistrationApi.syncItems(listOf<Any>()) as? ApiResult<List<Map<String, Any?>>>
                    if (getdeviceDetails is ApiResult.SuccessResult) {
                        // Each value comes from the first map that contains its key, so the token
                        // and the device id may come from different entries. A missing key gives
                        // the fallback text.
                        val fcmToken = getdeviceDetails.data.firstOrNull { m -> m.containsKey(an_2.a(47822)) }?.let { "${it[an_2.a(47822)]}" } ?: an_2.a(47820)
                        val deviceID = getdeviceDetails.data.firstOrNull { m -> m.containsKey(an_2.a(47823)) }?.let { "${it[an_2.a(47823)]}" } ?: an_2.a(47820)
                        val currentToken = firebaseTokenProvider.token.firstOrNull() ?: an_2.a(47820)
                        // A blank current token skips both the comparison and the update and falls
                        // through to the reLogin below.
                        if (!currentToken.isNullOrBlank()) {
                            Logger.debug(an_2.a(47824))
                            when (currentToken) {
                                // Example: a server token "abc" and a current token "abc" give
                                // reLogin and return, skipping the reLogin below. A current token
                                // "xyz" gives updateDeviceToken, the subscription update, then one
                                // reLogin below.
                                fcmToken -> {
                                    reLogin()
                                    return
                                }

                                else -> {
                                    Logger.debug(an_2.a(47825))
                                    updateDeviceToken(deviceID, currentToken)
                                    val status = melvaVoStatusChecker.isPromptNeeded()
                                    licenseManager.updateSubscription(status)
                                }
                            }
                        }
                        reLogin()
                    } else {
                        Logger.debug(an_2.a(47826))
                        reLogin()
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * The patch path uses the id from secureStorage, while the deviceId argument from getDevices
     * goes in the body. The patch response is not checked, so autoStepUp continues the same way
     * whatever it returns.
     */
    private suspend fun updateDeviceToken(deviceId: String, newToken: String) {
        Logger.debug(an_2.a(47910))
        val clientId = deviceInfoProvider.appName
        val package_ = appInfoProvider.getPackageName()
        // Rebuilt locally with its own separator, so this value may differ from the userAgent
        // field.
        val userAgent = clientId + an_2.a(47911) + package_
        val alternateRegisterId = an_2.a(47912)
        val _deviceId = secureStorage.getString(SecureStorageKeys.DEVICE_REGISTRATION_ID.value, alternateRegisterId)
        val osVersion = deviceRepository.osVersion
        // Uses the OS version when it is present; otherwise it uses the stored EBID_KEY value,
        // with the fixed default when that key is missing.
        val ebid = if (osVersion.isNullOrEmpty()) secureStorage.getString(SecureStorageKeys.EBID_KEY.value, alternateRegisterId) else osVersion
        val buildNum = appInfoProvider.getVersionName(context)
        val patchDeviceRegistrationRequest = mapOf(
            Pair(an_2.a(47913), userAgent),
            Pair(an_2.a(47914), buildNum),
            Pair(an_2.a(47915), an_2.a(47916)),
            Pair(an_2.a(47917), newToken),
            Pair(an_2.a(47918), an_2.a(47919)),
            Pair(an_2.a(47920), deviceId),
            Pair(an_2.a(47921), an_2.a(47922)),
            Pair(an_2.a(47923), ebid),
            Pair(an_2.a(47924), true)
        )

        deviceRegistrationApi.postRequest(
            _deviceId,
            patchDeviceRegistrationRequest,
        )

        Logger.debug(an_2.a(47925))
    }
}
