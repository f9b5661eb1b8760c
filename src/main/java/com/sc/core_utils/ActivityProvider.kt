/*
 * Tracks which AppCompatActivity is currently resumed, app-wide, by registering one set of
 * lifecycle callbacks when constructed, and passes every callback on to the public listeners list.
 * On resume it sets the activity, its lifecycleScope and a state flow, runs and drops the queued
 * resume callbacks, and then tells the listeners. On pause it resets all three to null before the
 * listeners run. safeUseScope depends on this state: it runs its block at once while an activity
 * is resumed, or otherwise waits on the flow for the next one.
 */
package com.sc.core_utils

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.common.ActivityLifecycleListener
import common.ResumeCallback
import eqwhbtf.an_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ActivityProvider(
    val application: Application,
) {

    /**
     * Non-null only between the resume of an AppCompatActivity and the next pause. It is public
     * and writable, so outside code can also change it.
     */
    var activityScope: CoroutineScope? = null

    var currentActivity: AppCompatActivity? = null
        private set

    private val resumeCallbacks = mutableListOf<ResumeCallback>()
    val listeners = mutableListOf<ActivityLifecycleListener>()

    /**
     * Flow version of currentActivity that safeUseScope collects. It holds null while no
     * AppCompatActivity is resumed.
     */
    private val activityState = MutableStateFlow<AppCompatActivity?>(null)

    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                listeners.forEach { it.onActivityCreated(activity, savedInstanceState) }
            }

            override fun onActivityDestroyed(activity: Activity) {
                listeners.forEach { it.onActivityDestroyed(activity) }
            }

            @RequiresApi(Build.VERSION_CODES.Q)
            override fun onActivityPreDestroyed(activity: Activity) {
                // Only the last segment of the class name is compared; on a match all notifications are cancelled.
                val activityName = activity.localClassName.split(an_2.a(13134)).last()
                // The comparison ignores case.
                if (activityName.equals(an_2.a(13135), ignoreCase = true)) {
                    NotificationManagerCompat.from(activity).cancelAll()
                }
                super.onActivityPreDestroyed(activity)
                listeners.forEach { it.onActivityPreDestroyed(activity) }
            }

            override fun onActivityResumed(activity: Activity) {
                // If the activity is not an AppCompatActivity, the scope and the flow also become
                // null, so a waiting safeUseScope keeps waiting.
                currentActivity = activity as? AppCompatActivity // will be null if not AppCompatActivity
                activityState.value = currentActivity
                activityScope = currentActivity?.lifecycleScope

                resumeCallbacks.forEach {
                    it.onResumed()
                }
                // Cleared after running, so each queued callback fires for only one resume.
                resumeCallbacks.clear()

                listeners.forEach { it.onActivityResumed(activity) }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                listeners.forEach { it.onActivitySaveInstanceState(activity, outState) }
            }

            override fun onActivityStarted(activity: Activity) {
                listeners.forEach { it.onActivityStarted(activity) }
            }

            override fun onActivityStopped(activity: Activity) {
                listeners.forEach { it.onActivityStopped(activity) }
            }

            override fun onActivityPaused(activity: Activity) {
                // State is cleared before the listeners run, so they already see no current
                // activity.
                activityState.value = null
                currentActivity = null
                activityScope = null
                listeners.forEach { it.onActivityPaused(activity) }
            }
        })
    }

    /**
     * Runs block with the resumed activity and its lifecycleScope. If none is resumed, the block
     * is deferred until the flow next holds a non-null activity.
     */
    fun safeUseScope(block: (lifecycleScope: CoroutineScope, appCompatActivity: AppCompatActivity) -> Unit) {

        activityScope?.let {
            block(it, currentActivity!!)
        } ?: run {
            // A StateFlow gives its current value to a new collector first, so an activity resumed
            // just before collecting starts is still picked up.
            CoroutineScope(MainScope().coroutineContext + Dispatchers.Unconfined).launch {
                activityState.collect { activity ->
                    activity?.let {
                        block(it.lifecycleScope, it)
                        // Cancels the collecting coroutine after the first non-null activity, so
                        // the deferred block runs at most once.
                        cancel()
                    }
                }
            }
        }
    }

    /** Shows the dialog the block gives on the resumed activity, or on the next one resumed. */
    fun showFragmentDialog(dialog: () -> DialogFragment?) {
        safeUseScope { _, activity -> dialog()?.show(activity.supportFragmentManager, null) }
    }
}
