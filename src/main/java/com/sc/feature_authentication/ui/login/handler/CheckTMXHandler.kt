/*
 * Routes the login chain after the TMX status fetch. handle stores the context, fetches the status
 * and passes three callbacks to handleResult. handleResult maps the ApiResult to one of three
 * looked-up destination keys and runs the callback for that key. All three callbacks end in
 * dispatch, and only the error-code callback first turns off the TMX config.
 */
package com.sc.feature_authentication.ui.login.handler

import app.analytics.AnalyticsLogger
import com.sc.core_logger.Logger
import com.sc.core_model.entities.CheckTMXResultEntity
import com.sc.core_network.util.BSOIException
import com.sc.ui_components.dialog.DialogLevel
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode
import crypto.StringLookup
import app.i18n.translate
import kotlinx.coroutines.launch
import login.LoginContext
import app.feature.onboarding.BsoiStatusUseCase
import dialog.DialogConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.network.response.ApiResult
import app.session2.SessionManager

/**
 * Checks the TMX status and continues the login chain through the callback
 * that matches the result.
 */
class CheckTMXHandler(
    private val bsoiStatusUseCase: BsoiStatusUseCase,
    private val sessionManager: SessionManager,
    private val dialogManager: DialogManager,
    private val analyticsLogger: AnalyticsLogger,
) : AbstractLoginHandler() {

    /**
     * Assigned at the start of handle and read by the first two callbacks. Reading it before any
     * call to handle throws UninitializedPropertyAccessException.
     */
    private lateinit var loginContext: LoginContext

    /**
     * Calls dialogManager.show inside a coroutine launched on a new IO scope, so the caller is
     * not suspended. By default the title is the translated
     * looked-up string, the mode is Error and the level is LOW.
     */
    fun showDialog(
        title: String = translate(StringLookup.get(28713)),
        message: String,
        mode: DialogMode = DialogMode.Error,
        level: DialogLevel = DialogLevel.LOW,
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            dialogManager.show(
                DialogConfig(title = title, content = message, dialogMode = mode, dialogLevel = level)
            ) {}
        }
    }

    override suspend fun handle(loginContext: LoginContext) {
        this.loginContext = loginContext
        AnalyticsLogger.AnalyticsDefaults.logScreen(analyticsLogger, StringLookup.get(28712))
        val result = bsoiStatusUseCase()

        handleResult(
            result,
            {
                dispatch(this.loginContext)
            },
            {
                sessionManager.setTMXConfig(false)
                dispatch(this.loginContext)
            },
            {
                dispatch(loginContext)
            },
        )
    }

    /**
     * A success with isOTPRequired or isDigital2FA true goes to onOtp, and a null flag counts as
     * false. Any other success goes to onDefault. An error whose exception is not a BSOIException
     * goes to onDefault. A BSOIException with a non-null httpCode other than 200 also goes to
     * onDefault, so httpCode 500 gives onDefault whatever its code is. With httpCode null or 200,
     * one of five looked-up codes gives onErrorCode and any other code gives onOtp. Any other
     * result type gives onDefault.
     */
    suspend fun handleResult(
        result: ApiResult<*>,
        onDefault: suspend () -> Unit,
        onErrorCode: suspend () -> Unit,
        onOtp: suspend () -> Unit,
    ) {
        val errorCodeDestination = StringLookup.get(28714)
        val otpDestination = StringLookup.get(28715)
        val traceKey = StringLookup.get(28716)
        val defaultDestination = StringLookup.get(28717)

        val dest = when (result) {
            is ApiResult.SuccessResult<*> -> {
                // A success payload of any other type throws ClassCastException here.
                val data = result.data as CheckTMXResultEntity
                (if (data.isOTPRequired == true || data.isDigital2FA == true) otpDestination else defaultDestination)
                    .also { analyticsLogger.setUserId(traceKey) }
            }

            is ApiResult.ErrorResult -> {
                val exception = result.exception
                if (null == (exception as? BSOIException)) {
                    defaultDestination
                } else {
                    val bsoi = exception as BSOIException
                    Logger.debug(StringLookup.get(28718) + bsoi.code)

                    // A null httpCode is treated like 200, so only an explicit non-200 value
                    // short-circuits to the default.
                    if (null != bsoi.httpCode && 200 != bsoi.httpCode) {
                        defaultDestination
                    } else {
                        when (bsoi.code) {
                            StringLookup.get(28719),
                            StringLookup.get(28720),
                            StringLookup.get(28721),
                            StringLookup.get(28722),
                            StringLookup.get(28723) -> {
                                errorCodeDestination
                            }

                            else -> otpDestination
                        }
                    }
                }.also {
                    // This also block runs after whichever inner branch chose the key, so each
                    // error result makes one trace call.
                    analyticsLogger.setUserId(traceKey)
                }
            }

            else -> {
                analyticsLogger.setUserId(traceKey)
                defaultDestination
            }
        }

        Logger.debug(StringLookup.get(28725), StringLookup.get(28724) + dest)

        // dest is always one of the three keys chosen above, compared by string equality, so one
        // callback runs.
        when (dest) {
            defaultDestination -> onDefault()
            errorCodeDestination -> onErrorCode()
            otpDestination -> onOtp()
        }
    }
}
