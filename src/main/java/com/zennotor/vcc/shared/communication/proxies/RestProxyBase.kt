/*
 * Sends blocking REST calls for a named service and reports each outcome through caller-supplied
 * callbacks. Each public syncCall builds a request through getCall or getCallWithRequest, then
 * runs it through withRequest. withRequest checks the response for a transport exception, a
 * missing result or an HTTP error status, and otherwise hands the body string to the success
 * callback, parsed into the response type when one is given. The shared restMessageInspector
 * decides whether some methods are skipped and adds identifiers and headers to every request. The
 * overloads without an exception handler route failures to handleException.
 */
package com.zennotor.vcc.shared.communication.proxies

import android.util.Log

import androidx.annotation.WorkerThread

import com.koushikdutta.async.http.AsyncHttpRequest
import com.koushikdutta.ion.HeadersResponse
import com.koushikdutta.ion.Response
import com.koushikdutta.ion.builder.Builders
import javax.inject.Inject
import timber.log.Timber
import com.zennotor.util.Action0
import com.zennotor.util.Action1
import com.zennotor.util.di.InjectionCoreContext
import com.zennotor.util.threading.ISafeThreadFactory
import com.zennotor.vcc.android.events.interaction.SessionExpiredEvent
import com.zennotor.vcc.android.exceptions.VccApplicationException
import com.zennotor.vcc.android.helpers.parseErrorResult
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.logging.LogbackLoggingManager

import java.nio.charset.Charset

/**
 * Subclasses provide only the service name, which becomes the middle part of every call URL.
 */
abstract class RestProxyBase(
    private val ionWrapper: IIonWrapper,
    private val interactionConfig: InteractionConfig,
    private val restMessageInspector: IRestMessageInspector,
    private val safeThreadFactory: ISafeThreadFactory
) {
    /**
     * Set by the injection in init, so it is already filled when handleServerErrorResponse
     * publishes through it.
     */
    @Inject
    lateinit var interactionEventAggregator: IInteractionEventAggregator

    init {
        InjectionCoreContext.getCoreComponent().inject(this)
    }

    companion object {
        private val REST_PROXY_LOGGING_LEVEL_DEBUG = 0
        private val REST_PROXY_LOGGING_LEVEL_WARN = 1
        /**
         * Evaluates to 16384, the most characters of a response body that logResponse writes.
         */
        private val REST_LOGGING_TRIM_EIGHTH_MB = 512 * 1024 / 32 //1024 * 16
        private val REST_LOGGING_TRIM_HALF_MB = 512 * 1024
        private val NULL_STRING = "null"
    }

    // These methods are skipped while the interaction / party ids are not set yet
    private fun checkInteractionObjectValuesIsNullForSpecificMethods(method: String): Boolean {
        // The method-name filter applies only while the inspector reports the interaction values
        // as null; otherwise every method goes through.
        if (this.restMessageInspector.checkInteractionObjectValuesIsNull()) {
            if ("NotifyConfigurationChanged" == method
                || "NotifyPartyIsTypingChatMessage" == method
                || "NotifyPartyClearTypingChatMessage" == method
                || "NotifyCommunicationChannelIssues" == method
                || "SendChatMessage" == method
                || "RequestVideoResolutionChange" == method
                || "NotifyClientAlive" == method) {
                Timber.w("Calling method:%s with interaction id / party id = null Ommiting", method)
                return true
            }
        }
        return false
    }

    /**
     * Builds a request that has no caller argument: an empty RestRequest carrying only what the
     * inspector adds, posted as JSON to the service URL. Returns null when the method is skipped,
     * and every caller then drops the call.
     */
    private fun getCall(method: String): Builders.Any.F? {
        this.let {
            if (checkInteractionObjectValuesIsNullForSpecificMethods(method)) {
                Timber.w("interaction object values for method: $method are null")
                return null;
            }

            val request = RestRequest()
            // The inspector fills the request before it is set as the body, so its additions are
            // part of the JSON that is sent.
            restMessageInspector.inspectRequest(request)

            val ionRequestB = this@RestProxyBase.ionWrapper.forNoUrl()
                .load(getCallUrl(method))

            // Headers are added before logging and the body are configured, on the builder
            // returned by load.
            restMessageInspector.addIonHeaders(ionRequestB as Builders.Any.B)
            val setLogging = ionRequestB.setLogging(
                "ION REST IonRestLog2:%s",
                LogbackLoggingManager.getIonLoggerLevelByVccLoggerLevel()
            )

            val result = (setLogging as Builders.Any.B).setJsonPojoBody(request)
            logRequest(
                method,
                null,
                request
            );

            return result
        }
    }

    //NOTE: shuold be implemented by child
    abstract fun getServiceName(): String

    /**
     * For base address B, service S and method M, the URL is B + S + "/" + M. B must therefore end
     * with any separator it needs.
     */
    private fun getCallUrl(serviceMethod: String): String {
        return interactionConfig.getServiceBaseAddress() + getServiceName() + "/" + serviceMethod
    }

    private fun <TRequest> getCallWithRequest(
        method: String,
        request: TRequest
    ): Builders.Any.F? {
        this.let {
            if (checkInteractionObjectValuesIsNullForSpecificMethods(method)) {
                Timber.w("interaction object values for method: $method are null")
                return null;
            }

            // The caller's argument is serialized to a JSON string and wrapped in a RestRequest,
            // so the wire body is the wrapper and not the raw object.
            val request1 = RestRequest()
            request1.setSerializedArgument(this.ionWrapper.serializeToJson(request))
            restMessageInspector.inspectRequest(request1)

            val ionRequestB = this@RestProxyBase.ionWrapper.forNoUrl()
                .load(getCallUrl(method))

            restMessageInspector.addIonHeaders(ionRequestB as Builders.Any.B)
            val setLogging = ionRequestB.setLogging(
                "ION REST IonRestLog4:%s",
                LogbackLoggingManager.getIonLoggerLevelByVccLoggerLevel()
            )
            val result = (setLogging as Builders.Any.B).setJsonPojoBody(request1)
            logRequest(
                method,
                request,
                request1
            )
            return result
        }
    }

    private fun handleException(method: String, e: Exception) {
        Timber.e(e, "Service proxy exception during call method: %s", method)
        safeThreadFactory.getThreadThrowableListener().handle(e)
    }

    /**
     * The caller's exception handler is always called with a VccApplicationException. A
     * SessionExpiredEvent is published afterwards only when the body parses to a non-null error
     * object.
     */
    private fun handleServerErrorResponse(
        response: Response<String>,
        exceptionHandler: (Exception) -> Unit
    ) {
        val result: String = response.getResult()
        val errorObject = parseErrorResult(result)
        val exception: Exception =
            VccApplicationException(errorObject)

        exceptionHandler(exception)
        if (errorObject != null) {
            interactionEventAggregator.publish(
                SessionExpiredEvent(errorObject)
            )
        }
    }

    /**
     * Logs the response first, then adds a warning whose detail depends on how much of the
     * response exists.
     */
    private fun <TResponse> logFailedResponseStatus(response: Response<TResponse>?) {
        logResponse(response)
        if (response == null) {
            Timber.w("Service request failed. Response is null")
        } else if (response.getResult() == null) {
            Timber.w("Service request failed. Response result is null")
        } else {
            Timber.w(
                "Service request: %s failed. Full response: headers: %s, content: %s",
                if (response.getRequest() != null) response.getRequest().toString() else NULL_STRING,
                if (response.getHeaders() != null) response.getHeaders().toString() else NULL_STRING,
                response.getResult().toString()
            );
        }
    }

    private fun <T> logRequest(
        serviceMethodString: String,
        payloadObject: T,
        request: RestRequest
    ) {
        // A null payload is logged as "[]". getCall passes null here, so calls with no argument
        // always show "[]".
        var payloadJson = payloadObject?.toString() ?: "[]"
        Timber.d(
            "logRequest,  url: %s, payload: %s, request: %s",
            getCallUrl(serviceMethodString),
            payloadJson,
            request.getRequestIdentifiers()
        )
    }

    private fun <T> logResponse(response: Response<T>?, r:AsyncHttpRequest?, h: HeadersResponse?) {
        val payloadJson = if(response?.result != null) response.result.toString() else NULL_STRING
        // Bodies longer than 16384 characters are cut to their first 16384 characters; shorter
        // ones are logged whole.
        var payloadJsonLimited = payloadJson.substring(0, Math.min(payloadJson.length, REST_LOGGING_TRIM_EIGHTH_MB));
        // Responses with no headers are logged at WARN.
        val logLevel = if (h != null && h.code() < 400) Log.INFO else Log.WARN
        Timber.log(logLevel,
            "logResponse, url: %s, code: %s %s, result: %s",
            if(r?.getUri() != null) r.getUri() else NULL_STRING,
            if (h != null) h.code() else NULL_STRING,
            if (h != null && h.message() != null) h.message() else NULL_STRING,
            if(payloadJsonLimited.isEmpty()) "[]" else payloadJsonLimited
        )
    }

    private fun <TResponse> logResponse(response: Response<TResponse>?) {
        logResponse(response, response?.request, response?.headers)
    }

    // Executes the request synchronously; must not be called on the main thread
    private fun withRequest(
        ionRequest: Builders.Any.F,
        exceptionCallback: (Exception?) -> Unit,
        successCallback: (String) -> Unit
    ) {
        // The thread is recognized only by the name "main". A worker thread carrying that name is
        // also rejected, and the exception reaches the caller instead of the exception callback.
        val current = Thread.currentThread()
        if ("main" == current.name) {
            throw IllegalThreadStateException("request call used on Main Thread!!!!")
        }

        var response: Response<String>? = null
        try {
            // Blocks until the response arrives, which is why this must run off the main thread.
            response =
                ionRequest.asString(Charset.forName("UTF-8"))
                    .withResponse().get() as Response<String>
            // Checks run in a fixed order: transport exception, then null result, then HTTP
            // status. A request that failed in transport never reaches the status check.
            val exception = response.getException()
            if (exception != null) {
                logFailedResponseStatus(response)
                exceptionCallback(exception)
                return
            }
            if (response.getResult() == null) {
                logFailedResponseStatus(response)
                exceptionCallback(IllegalStateException("Service response result is null"))
                return
            }
            // Any status of 400 or above goes to server-error handling instead of the success
            // callback, even when a body is present.
            if (response.getHeaders().code() >= 400) {
                handleServerErrorResponse(response, exceptionCallback)
                return
            }
            val result: String = response.getResult()
            successCallback(result)
        } catch (e: Exception) {
            logFailedResponseStatus(response)
            exceptionCallback(e)
        }
    }

    /**
     * A convenience overload: failures go to handleException, which logs them and passes them to
     * the thread throwable listener.
     */
    fun syncCall(method: String, callback: Action0) {
        syncCall(method, callback, object : Action1<Exception> {
            override fun call(e: Exception) {
                handleException(method, e)
            }
        })
    }

    fun syncCall(
        method: String,
        callback: Action0,
        exceptionHandler: Action1<Exception>
    ) {
        // When request building returns null, only an error is logged; neither the callback nor
        // the exception handler is called.
        val ionRequest = getCall(method)
        ionRequest?.let {
            // The response body is ignored; success only means that every check in withRequest
            // passed.
            this.withRequest(ionRequest, { e -> exceptionHandler.call(e) }, { s -> callback.call() })
        }?: Timber.e("building request for method: $method failed")

    }

    fun <T> syncCall(
        method: String,
        responseType: Class<T>,
        callback: Action1<T>
    ) {
        syncCall(method, responseType, callback, object : Action1<Exception> {
            override fun call(e: Exception) {
                handleException(method, e)
            }
        })
    }

    @WorkerThread
    fun <T> syncCall(
        method: String,
        responseType: Class<T>,
        callback: Action1<T>,
        exceptionHandler: Action1<Exception>
    ) {
        // Same path as the no-argument overload, except that the body is parsed into responseType
        // before the callback. A skipped method is logged at WARN here rather than ERROR.
        val ionRequest = getCall(method)
        ionRequest?.let { ionRequest ->
            this.withRequest(ionRequest, {e: Exception? -> exceptionHandler.call(e) }) { result: String ->
                    val parsedResponse = this.ionWrapper.parseToType(result, responseType);
                    callback.call(parsedResponse)
                }
        } ?: Timber.w("building request for method: " + method + " for class: " + responseType + " failed")
    }

    @WorkerThread
    fun <TRequest> syncCall(
        method: String,
        requestObject: TRequest,
        callback: Action0
    ) {
        syncCall(method, requestObject, callback, object : Action1<Exception> {
            override fun call(e: Exception) {
                handleException(method, e)
            }
        })
    }

    @WorkerThread
    fun <TRequest> syncCall(
        method: String,
        requestObject: TRequest,
        callback: Action0,
        exceptionHandler: Action1<Exception>
    ) {
        // Unlike the other overloads, a skipped method here is neither logged nor reported to
        // either callback.
        val ionRequest = getCallWithRequest(
            method,
            requestObject
        )
        ionRequest?.let {
            this.withRequest(ionRequest, {e: Exception? -> exceptionHandler.call(e) }) { callback.call() }
        }
    }

    @WorkerThread
    fun <TRequest, TResponse> syncCall(
        method: String, requestObject: TRequest,
        responseType: Class<TResponse>, callback: Action1<TResponse>
    ) {
        syncCall(method, requestObject, responseType, callback, object : Action1<Exception> {
            override fun call(e: Exception) {
                handleException(method, e)
            }
        })
    }

    @WorkerThread
    fun <TRequest, TResponse> syncCall(
        method: String,
        requestObject: TRequest,
        responseType: Class<TResponse>,
        callback: Action1<TResponse>,
        exceptionHandler: Action1<Exception>
    ) {
        // Sends the serialized argument and parses the response into responseType. The exception
        // handler runs before the warning is logged, so handler output comes first in the logs.
        val ionRequest: Builders.Any.F? = getCallWithRequest(
            method,
            requestObject
        )

        ionRequest?.let {
            Timber.d("ionRequest.syncCall: thread: method:$method, thread:" + Thread.currentThread().name)
            this.withRequest(ionRequest,
                { e ->
                    exceptionHandler.call(e)
                    Timber.w("ionRequest.syncCall exception: method:" + method + ", thread: " + Thread.currentThread().name + " error:" + e)
                },
                {result: String ->
                    val parsedResponse = this.ionWrapper.parseToType(result, responseType);
                    Timber.d("ionRequest.syncCall success: method:" + method + ", thread: " + Thread.currentThread().name)
                    callback.call(parsedResponse)
                })
        }

    }
}
