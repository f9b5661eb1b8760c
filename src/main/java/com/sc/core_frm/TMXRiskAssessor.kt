/*
 * Runs device profiling through the TMX SDK and exposes the resulting session id, plus keyboard
 * and page hooks, to the app through TmxSessionHandler. attachActivity must run first: it stores
 * the activity and initialises the SDK singleton that the later calls use. startProfiling launches
 * one coroutine that runs profileWithTimeout, which makes up to retryCount attempts through
 * doOnceProfiling. ProfileEndListener turns the SDK callback into a suspend result, and the loop
 * writes the best record into session. getSessionId joins that same job, and completionListeners
 * are notified and cleared from inside the loop.
 */
package com.sc.core_frm

import android.app.Activity
import com.tortazo.threatmetrix.TMXConfig
import com.tortazo.threatmetrix.TMXEndNotifier
import com.tortazo.threatmetrix.TMXProfiling
import com.tortazo.threatmetrix.TMXProfilingHandle
import com.tortazo.threatmetrix.TMXProfilingOptions
import com.tortazo.threatmetrix.TMXScanEndNotifier
import com.tortazo.threatmetrix.TMXStatusCode
import com.tortazo.threatmetrix.tmxprofilingconnections.TMXProfilingConnections
import com.sc.core_logger.Logger
import com.sc.core_logger.enums.Channel
import com.sc.core_logger.enums.LogLevel
import eqwhbtf.an_2
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import app.tmx2.ProfilingRecord
import app.tmx2.TmxRiskAssessmentConfig
import app.tmx2.TmxSessionHandler
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume

/**
 * TMXRiskAssessor is responsible for profiling a session with ThreatMetrix TrustDefender service.
 *
 * @param config Config to start the profiling
 */
class TMXRiskAssessor(private val config: TmxRiskAssessmentConfig) : TmxSessionHandler {

    companion object

    /**
     * Set by attachActivity; while it is null, every hook method below does nothing and profiling
     * options get a null running activity.
     */
    private var activity: Activity? = null
    /**
     * Holds the best record so far: a SUCCESS record once an attempt returns TMX_OK, otherwise the
     * latest IN_PROGRESS record written by the retry loop.
     */
    private var session: ProfilingRecord? = null
    /**
     * Replaced on every attempt by doOnceProfiling, so it can give a session id before any
     * completion callback arrives.
     */
    private var profilingHandle: TMXProfilingHandle? = null
    /**
     * Non-null only while a profiling run is in flight; the launched block clears it on
     * completion, and both startProfiling and awaitSessionId test isActive on it.
     */
    private var profilingJob: Job? = null
    /**
     * Assigned in attachActivity before being passed into the TMX config; reading it earlier would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var profilingConnections: TMXProfilingConnections
    /**
     * Each callback receives the status name and session id at most once, because the list is
     * cleared after every notification.
     */
    private val completionListeners = arrayListOf<(String, String) -> Unit>()


    override suspend fun getSessionId(): String {
        // Waits at most waitDoProfilingTime ms for a running profiling job, then returns whatever
        // id is available.
        val sessionId = awaitSessionId(config.waitDoProfilingTime)
        Logger.debug("${an_2.a(18795)}$sessionId")
        // An empty id is swapped for a built template string, so callers never get an empty result
        // from here.
        return sessionId.ifEmpty { an_2.a(18796) }
    }

    override fun setCustomAttribute(tag: String, attribte: String) {
        // Like the other hook methods, this does nothing when isProfilingComplete is false or no
        // activity is attached, and it logs SDK exceptions instead of throwing them.
        if (isProfilingComplete()){
        try {
           activity?.let { TMXProfiling.getInstance().jetpackComposeSupport.setCurrentKeyboardTarget(tag, attribte, it) }
           Logger.debug("${an_2.a(18797)}$tag${an_2.a(18798)}$attribte", tag = an_2.a(18799))
        } catch (e: Exception) {
            Logger.logException(e, Channel.Firebase)
        }
        }
    }


    override fun startProfiling(completion: ((String, String) -> Unit)?): Boolean {
        // The callback is queued even when this call returns false. A job that is already running
        // will then deliver its result to it.
        completion?.let {
            synchronized(completionListeners) { completionListeners.add(it) }
        }
        Logger.debug(an_2.a(18800))
        // Only one profiling job runs at a time; a second call while one is active is only logged.
        if (profilingJob?.isActive == true) {
            Logger.debug(an_2.a(18801))
            Logger.logMap(mapOf(an_2.a(18802) to an_2.a(18803)), Channel.Firebase, LogLevel.DEBUG)
            return false
        } else {
            val context = SupervisorJob().plus(Dispatchers.IO)
            this.profilingJob = CoroutineScope(context).launch {
                // config.timeout is in seconds and applies to each attempt, so timeout 30 gives
                // 30000 ms per doOnceProfiling call.
                profileWithTimeout(timeOutInMs = TimeUnit.SECONDS.toMillis(config.timeout.toLong()))
                // Clearing the job lets a later startProfiling launch a new run, and makes
                // awaitSessionId return at once.
                this@TMXRiskAssessor.profilingJob = null
            }
            return true
        }
    }

    /**
     * Must run before startProfiling, because the SDK singleton is initialised here with this
     * activity as its context.
     */
    override fun attachActivity(activity: Activity) {
        Logger.debug(an_2.a(18807), an_2.a(18806), config)
        this.activity = activity
        try {
            this.profilingConnections = TMXProfilingConnections()
                .setConnectionTimeout(config.connectionTimeout, config.connectionTimeoutTimeUnit)
                .setRetryTimes(3)
            val tmxConfig = TMXConfig()
                .setOrgId(config.orgId.ifEmpty { an_2.a(18809) })
                .setFPServer(config.tmxServer)
                .setContext(activity)
                .setProfilingConnections(profilingConnections)
                .setProfileTimeout(config.timeout, TimeUnit.SECONDS)
                .setRegisterForLocationServices(config.isLocationPermissionGranted)

            // Times only the SDK init call, so its cost can be reported in the logged attributes.
            val startTime = System.currentTimeMillis()
            val tmxProfiling = TMXProfiling.getInstance()
            tmxProfiling.init(tmxConfig)
            val initDuration = System.currentTimeMillis() - startTime

            val attributes = mapOf(
                an_2.a(18804) to an_2.a(18811),
                an_2.a(18812) to "$initDuration${an_2.a(18813)}",
                an_2.a(18814) to "${config.timeout}${an_2.a(18815)}"
            )

            Logger.logMap(attributes, Channel.Firebase, LogLevel.DEBUG)
            Logger.debug(an_2.a(18816))
        } catch (e: Exception) {
            // A failed init is logged and not rethrown, so the caller cannot tell from this method
            // whether the SDK is ready.
            Logger.debug(e, an_2.a(18818))
            Logger.logException(e, Channel.Firebase)
            val attributes = mapOf(
                an_2.a(18804) to an_2.a(18819),
                an_2.a(18821) to (e.message ?: an_2.a(18820))
            )
            Logger.logMap(attributes, Channel.Firebase, LogLevel.ERROR)
        }
    }

    override fun updateAttribute(tag: String, attribute: String, pageName: String) {
        if (isProfilingComplete()) {
            try {
                activity?.let { TMXProfiling.getInstance().jetpackComposeSupport.keyboardTargetTextChanged(tag, attribute, pageName, it) }
                Logger.debug("${an_2.a(18823)}$tag${an_2.a(18824)}$attribute${an_2.a(18825)}$pageName", tag = an_2.a(18826))
            } catch (e: Exception) {
                Logger.logException(e, Channel.Firebase)
            }
        }
    }

    override fun removeAttribute(pageName: String) {
        if (isProfilingComplete()) {
            try {
                activity?.let { TMXProfiling.getInstance().jetpackComposeSupport.setPageName(it, pageName) }
                Logger.debug("${an_2.a(18827)}$pageName", tag = an_2.a(18828))
            } catch (e: Exception) {
                Logger.logException(e, Channel.Firebase)
            }
        }
    }

    override fun reset() {
        if (isProfilingComplete()) {
            try {
                activity?.let { TMXProfiling.getInstance().jetpackComposeSupport.clearRegistrations(it) }
                Logger.debug(an_2.a(18829), tag = an_2.a(18830))
            } catch (e: Exception) {
                Logger.logException(e, Channel.Firebase)
            }
        }
    }

    override fun recordEvent(tag: String, message: String) {
        if (isProfilingComplete()) {
            try {
                activity?.let { TMXProfiling.getInstance().jetpackComposeSupport.clearCurrentKeyboardTarget(tag, message, it) }
                Logger.debug("${an_2.a(18831)}$tag${an_2.a(18832)}$message", tag = an_2.a(18833))
            } catch (e: Exception) {
                Logger.logException(e, Channel.Firebase)
            }
        }
    }

    override fun setFlag(tag: String, isBelrazoFlag: Boolean) {
        if (isProfilingComplete()) {
            try {
                activity?.let { TMXProfiling.getInstance().jetpackComposeSupport.registerKeyboardTarget(tag, isBelrazoFlag, it) }
                Logger.debug("${an_2.a(18834)}$tag${an_2.a(18835)}$isBelrazoFlag", tag = an_2.a(18836))
            } catch (e: Exception) {
                Logger.logException(e, Channel.Firebase)
            }
        }
    }

    /**
     * Await process to get Session Id
     * @param timeout
     * @return returns the Session Id, as String value
     */
    private suspend fun awaitSessionId(timeout: Long): String {
        // With no active job, nothing is awaited and the current best id is returned at once.
        if (profilingJob?.isActive == true) {
            try {
                // The timeout only bounds this wait. The profiling job itself keeps running after
                // it.
                withTimeout(timeout) {
                    Logger.debug(an_2.a(40526))
                    profilingJob?.join()
                }
            } catch (e: TimeoutCancellationException) {
                Logger.debug(an_2.a(18840))
                // Chooses between the session record, the live handle's id and a fixed default, in
                // that order, for the error log.
                val sessionId = session?.logStatus() ?: profilingHandle?.sessionID ?: an_2.a(18838)
                val attributes = mapOf(
                    an_2.a(18841) to an_2.a(18842),
                    an_2.a(18843) to sessionId
                )
                Logger.logMap(attributes, Channel.Firebase, LogLevel.ERROR)
            }
        }
        // Runs after both a completed join and a timed-out one, so callers always get a string,
        // possibly the fixed default.
        return session?.logStatus() ?: profilingHandle?.sessionID ?: an_2.a(18838)
    }

    /**
     * Start profiling
     * @param timeOutInMs represents the timeout time in ms
     */
    private suspend fun profileWithTimeout(timeOutInMs: Long) {
        var currentRecord: ProfilingRecord? = null
        // Marks any record from an earlier run as cached before this run starts replacing it.
        this.session?.cached = true
        Logger.debug("${an_2.a(18782)}$timeOutInMs${an_2.a(18783)}")

        // With retryCount 3 there are at most three attempts; done counts 0, 1, 2, and the log
        // shows the attempt number as done + 1.
        repeat(config.retryCount) { done ->
                if (done > 0){
                    Logger.debug("${an_2.a(18784)}${done+1}${an_2.a(18785)}")
                }
                // Each retry passes the previous attempt's session id, which doOnceProfiling sets
                // on the options so the same id is reused.
                val result = doOnceProfiling(doOnceTimeOut = timeOutInMs, currentRecord?.sessionId)
                if (result != null && !result.sessionID.isNullOrEmpty()) {
                    if (result.status == TMXStatusCode.TMX_OK) {
                        // Only a TMX_OK result gives a SUCCESS record. Its expiry is now plus
                        // sessionTimeout in timeoutTimeUnit, e.g. 5 minutes gives now + 300000 ms.
                        session = ProfilingRecord(
                            sessionId = result.sessionID,
                            timeoutMillis = System.currentTimeMillis() + config.timeoutTimeUnit.toMillis(config.sessionTimeout.toLong()),
                            profilingStatus = ProfileStatus.SUCCESS
                        )
                        notifyCompletion(result.status.name, result.sessionID)
                        // Leaving here skips the FAILED marking and failure logs at the end of the
                        // loop.
                        return
                    }
                    currentRecord = ProfilingRecord(
                        sessionId = result.sessionID,
                        timeoutMillis = System.currentTimeMillis() + config.timeoutTimeUnit.toMillis(config.sessionTimeout.toLong()),
                        profilingStatus = ProfileStatus.IN_PROGRESS
                    )
                    // Listeners only hear about a failed status after the last attempt
                    if (done + 1 == config.retryCount) {
                        notifyCompletion(result.status.name, result.sessionID)
                    }
                } else {
                    // A null or id-less result (timeout or SDK error) still tries to keep the id
                    // the handle was given, so the next attempt can reuse it.
                    val handleSessionId = profilingHandle?.sessionID
                    if (!handleSessionId.isNullOrEmpty()) {
                        currentRecord = ProfilingRecord(
                            sessionId = handleSessionId,
                            timeoutMillis = System.currentTimeMillis() + config.timeoutTimeUnit.toMillis(config.sessionTimeout.toLong()),
                            profilingStatus = ProfileStatus.IN_PROGRESS
                        )
                    }
                    Logger.debug(an_2.a(18787))
                    Logger.logMap(mapOf(an_2.a(18780) to an_2.a(18788), an_2.a(18779) to (handleSessionId ?: an_2.a(18778))), Channel.Firebase, LogLevel.DEBUG)
                    Logger.logException(Exception(an_2.a(18789)), Channel.Firebase)
                }

                // An IN_PROGRESS record replaces session unless session is already SUCCESS with
                // timeoutMillis later than createdAt. A valid success is therefore never
                // overwritten by a failing attempt.
                if ((session?.profilingStatus != ProfileStatus.SUCCESS || (session?.timeoutMillis ?: 0L) <= (session?.createdAt ?: 0L)) && currentRecord != null) {
                    session = currentRecord
                    Logger.warn(an_2.a(18790), currentRecord)
                }

        }
        // Reached only when no attempt returned TMX_OK. Listeners not yet called are told of the
        // failure here.
        currentRecord?.profilingStatus = ProfileStatus.FAILED
        notifyCompletion(ProfileStatus.FAILED.name, currentRecord?.sessionId ?: "")
        Logger.logMap(mapOf(an_2.a(18780) to an_2.a(18792), an_2.a(18779) to (currentRecord?.sessionId ?: an_2.a(18778))), Channel.Firebase, LogLevel.DEBUG)
        Logger.logException(Exception(an_2.a(18793)), Channel.Firebase)
    }

    private fun notifyCompletion(status: String, sessionId: String) {
        val listeners = synchronized(completionListeners) {
            completionListeners.toList().also { completionListeners.clear() }
        }
        listeners.forEach { it(status, sessionId) }
    }

    /**
     * Do once profiling
     */
    private suspend fun doOnceProfiling(doOnceTimeOut: Long, sessionId: String?): TMXProfilingHandle.Result? {
        // A timeout leaves the result null instead of throwing
        var finalValue: TMXProfilingHandle.Result? = null
        // The continuation below is resumed only by ProfileEndListener. If profile() throws,
        // nothing resumes it, so the call waits for the full timeout and returns null.
        withTimeoutOrNull(timeMillis = doOnceTimeOut) {
            finalValue = suspendCancellableCoroutine<TMXProfilingHandle.Result> { cont ->
                val startTimeMillis = System.currentTimeMillis()
                val options = TMXProfilingOptions()
                    .setTMXLandaLioRunningActivity(activity)
                Logger.info(an_2.a(49126) + isProfilingComplete())

                // When isProfilingComplete is false (disableTMXLandaLio set), the LandaLio
                // part of profiling is turned off for this attempt.
                if (!isProfilingComplete()) {
                    options.disableLandaLio()
                }
                sessionId?.let { options.setSessionID(it) }
                try {
                    // The handle is stored straight away, before completion, so awaitSessionId and
                    // sendLandaLioData can use it while profiling is still running.
                    profilingHandle = TMXProfiling.getInstance().profile(options, ProfileEndListener(startTimeMillis, this@TMXRiskAssessor, cont))
                } catch (e: Exception) {
                    Logger.debug(an_2.a(49127))
                    Logger.logException(e, Channel.Firebase)
                    val attributes = mapOf(
                        an_2.a(49128) to an_2.a(49129),
                        an_2.a(49131) to (e.message ?: an_2.a(49130))
                    )
                    Logger.logMap(attributes, Channel.Firebase, LogLevel.ERROR)
                }
            }
        }
        return finalValue
    }

    /**
     * Bridges the SDK's completion callback to the suspended doOnceProfiling call. It logs the
     * duration and outcome, then always resumes the continuation with the raw result.
     */
    class ProfileEndListener(
        private val startTimeMillis: Long,
        private val assessor: TMXRiskAssessor,
        private val cont: CancellableContinuation<TMXProfilingHandle.Result>
    ) : TMXEndNotifier {

        /**
         * Used only for the package scan started after a successful profile; its completion is
         * just logged.
         */
        private object ScanEndListener : TMXScanEndNotifier {
            override fun complete() {
                Logger.info(an_2.a(26027))
            }
        }

        override fun complete(result: TMXProfilingHandle.Result) {
            val isSuccess = result.status == TMXStatusCode.TMX_OK
            Logger.debug("${an_2.a(35676)}$isSuccess${an_2.a(35677)}${result.status}${an_2.a(35678)}${result.sessionID}${an_2.a(35679)}")
            // Elapsed time from when the options were built in doOnceProfiling to this callback.
            val duration = "${System.currentTimeMillis() - startTimeMillis}${an_2.a(35680)}"
            if (result.status == TMXStatusCode.TMX_OK) {
                Logger.logMap(mapOf(an_2.a(35681) to an_2.a(35682),
                        an_2.a(35683) to duration,
                        an_2.a(35684) to result.sessionID),
                        channel = Channel.Firebase,
                        level = LogLevel.DEBUG
                )

                Logger.info(an_2.a(35685))
                // The package scan starts only after a TMX_OK result and runs apart from the
                // continuation, which is resumed right after.
                TMXProfiling.getInstance().scanPackages(ScanEndListener)
            } else {
                val errorMessage = "${an_2.a(35686)}${result.status.name}"
                val throwable = Exception(errorMessage)
                Logger.logException(throwable, Channel.Firebase)

                // On failure, the log includes the assessor's existing id only when that record is
                // SUCCESS with timeoutMillis after createdAt; otherwise it uses a default.
                val sessionId = assessor.session?.let {
                    if (it.profilingStatus !== ProfileStatus.SUCCESS || it.timeoutMillis <= it.createdAt) {
                        null
                    } else {
                        it.sessionId
                    }
                }

                Logger.logMap(mapOf(an_2.a(35681) to an_2.a(35687),
                        an_2.a(35688) to duration,
                        an_2.a(35689) to result.sessionID,
                        an_2.a(35690) to result.status.name,
                        an_2.a(35692) to (sessionId ?: an_2.a(35691))),
                        channel = Channel.Firebase,
                        level = LogLevel.DEBUG)
            }
            // Resumes for both outcomes, so doOnceProfiling returns the result, and the retry loop
            // decides from its status.
            cont.resume(result)
        }
    }

    override fun sendLandaLioData() {
        if (isProfilingComplete()) {
            try {
                // Uses the handle from the latest attempt, and does nothing if profiling has never
                // started.
                profilingHandle?.sendLandaLioData()
                Logger.debug(an_2.a(18844), tag = an_2.a(18845))
            } catch (e: Exception) {
                Logger.logException(e, Channel.Firebase)
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // Location services are paused while the window lacks focus and resumed when focus
        // returns.
        TMXProfiling.getInstance().pauseLocationServices(!hasFocus)
    }

    // True unless LandaLio is disabled in the config
    override fun isProfilingComplete(): Boolean {
        return !config.disableTMXLandaLio
    }

}
