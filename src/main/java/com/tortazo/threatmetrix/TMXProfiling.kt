/*
 * Public face of the device-profiling SDK as the app calls it: TMXConfig and TMXProfilingConnections
 * set it up, TMXProfiling.profile starts one profiling run for a session (a given id or a new
 * one) on a background thread, posting the org id, session id, custom attributes and device
 * facts to the fingerprint server, and reports TMX_OK or an error code through TMXEndNotifier.
 * jetpackComposeSupport keeps the page and keyboard targets of the behaviour data, which
 * TMXProfilingHandle.sendLandaLioData posts for the session.
 */
package com.tortazo.threatmetrix

import android.app.Activity
import android.content.Context
import android.os.Build
import com.tortazo.threatmetrix.tmxprofilingconnections.TMXProfilingConnections
import java.net.URLEncoder
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

enum class TMXStatusCode { TMX_OK, TMX_NotYet, TMX_Connection_Error }

interface TMXEndNotifier {
    fun complete(result: TMXProfilingHandle.Result)
}

interface TMXScanEndNotifier {
    fun complete()
}

class TMXConfig {
    var orgId = ""
    var fpServer = ""
    var context: Context? = null
    var connections = TMXProfilingConnections()
    var profileTimeoutMillis = 30_000L
    var registerForLocationServices = false

    fun setOrgId(id: String) = apply { orgId = id }
    fun setFPServer(server: String) = apply { fpServer = server }
    fun setContext(ctx: Context) = apply { context = ctx.applicationContext ?: ctx }
    fun setProfilingConnections(c: TMXProfilingConnections) = apply { connections = c }
    fun setProfileTimeout(timeout: Int, unit: TimeUnit) = apply { profileTimeoutMillis = unit.toMillis(timeout.toLong()) }
    fun setRegisterForLocationServices(register: Boolean) = apply { registerForLocationServices = register }
}

class TMXProfilingOptions {
    var runningActivity: Activity? = null
    var landaLioEnabled = true
    var sessionID: String? = null
    var customAttributes: List<String> = emptyList()

    fun setTMXLandaLioRunningActivity(activity: Activity?) = apply { runningActivity = activity }
    fun disableLandaLio() = apply { landaLioEnabled = false }
    fun setSessionID(id: String) = apply { sessionID = id }
    fun setCustomAttributes(attributes: List<String>) = apply { customAttributes = attributes }
}

class TMXProfilingHandle(val sessionID: String, private val profiling: TMXProfiling) {
    class Result(val sessionID: String, val status: TMXStatusCode)

    fun sendLandaLioData() {
        val data = profiling.jetpackComposeSupport.snapshot()
        profiling.execute { profiling.post("behaviour", mapOf("session_id" to sessionID) + data) }
    }
}

class TMXProfiling private constructor() {
    private var config: TMXConfig? = null
    private val executor = Executors.newSingleThreadExecutor()
    private var locationPaused = false
    val jetpackComposeSupport = JetpackComposeSupport()

    fun init(config: TMXConfig) {
        this.config = config
    }

    fun profile(options: TMXProfilingOptions, notifier: TMXEndNotifier): TMXProfilingHandle {
        val handle = TMXProfilingHandle(options.sessionID ?: UUID.randomUUID().toString().replace("-", ""), this)
        execute {
            val status = when {
                config == null -> TMXStatusCode.TMX_NotYet
                post("profile", mapOf(
                    "session_id" to handle.sessionID,
                    "model" to Build.MODEL,
                    "os" to Build.VERSION.RELEASE,
                    "landalio" to options.landaLioEnabled.toString(),
                    "location" to (config!!.registerForLocationServices && !locationPaused).toString(),
                    "attributes" to options.customAttributes.joinToString(",")
                )) -> TMXStatusCode.TMX_OK
                else -> TMXStatusCode.TMX_Connection_Error
            }
            notifier.complete(TMXProfilingHandle.Result(handle.sessionID, status))
        }
        return handle
    }

    // Lists the installed packages once profiling has succeeded; the notifier hears when it ends.
    fun scanPackages(notifier: TMXScanEndNotifier) {
        execute {
            config?.context?.packageManager?.getInstalledPackages(0)
            notifier.complete()
        }
    }

    fun pauseLocationServices(pause: Boolean) {
        locationPaused = pause
    }

    internal fun execute(task: () -> Unit) {
        executor.execute(task)
    }

    // Posts the fields form-encoded to the fingerprint server (ProfilingHost), retrying as configured; true once it accepts.
    internal fun post(path: String, fields: Map<String, String>): Boolean {
        val cfg = config ?: return false
        val body = (fields + ("org_id" to cfg.orgId)).entries.joinToString("&") {
            it.key + "=" + URLEncoder.encode(it.value, "UTF-8")
        }
        repeat(cfg.connections.retryTimes + 1) {
            if (ProfilingHost.post(cfg.fpServer, path, body, cfg.connections.connectionTimeoutMillis, cfg.profileTimeoutMillis.toInt())) return true
        }
        return false
    }

    companion object {
        private val instance = TMXProfiling()

        @JvmStatic
        fun getInstance(): TMXProfiling = instance
    }
}

/**
 * Behaviour data of the showing page: its name, the registered keyboard targets (masked or not),
 * the focused one and how many text changes each target saw.
 */
class JetpackComposeSupport {
    private var pageName = ""
    private val targets = LinkedHashMap<String, Boolean>()
    private val changes = LinkedHashMap<String, Int>()
    private var currentTarget: String? = null

    @Synchronized
    fun setPageName(activity: Activity, name: String) {
        pageName = name
    }

    @Synchronized
    fun clearRegistrations(activity: Activity) {
        targets.clear()
        changes.clear()
        currentTarget = null
    }

    @Synchronized
    fun registerKeyboardTarget(name: String, masked: Boolean, activity: Activity) {
        targets[name] = masked
    }

    @Synchronized
    fun setCurrentKeyboardTarget(name: String, value: String?, activity: Activity) {
        currentTarget = name
    }

    @Synchronized
    fun clearCurrentKeyboardTarget(name: String, value: String?, activity: Activity) {
        if (currentTarget == name) currentTarget = null
    }

    @Synchronized
    fun keyboardTargetTextChanged(name: String, oldValue: String, newValue: String, activity: Activity) {
        changes[name] = (changes[name] ?: 0) + 1
    }

    @Synchronized
    internal fun snapshot(): Map<String, String> = mapOf(
        "page" to pageName,
        "targets" to targets.entries.joinToString(",") { it.key + ":" + (if (it.value) "masked" else "plain") + ":" + (changes[it.key] ?: 0) }
    )
}
