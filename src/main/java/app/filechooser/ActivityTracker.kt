/*
 * Follows the foreground AppCompatActivity through application lifecycle callbacks, which are
 * registered when the tracker is built. On resume, the activity goes into both a plain field and a
 * StateFlow, and its lifecycleScope is cached. Then the queued PendingAction items run and are
 * removed. On pause, both activity references become null. Before an activity named MainActivity
 * is destroyed, all of the app's notifications are cancelled.
 */
package app.filechooser

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class ActivityTracker(application: Application) {
    var activity: AppCompatActivity? = null
    val activityState = MutableStateFlow<AppCompatActivity?>(null)

    var lifecycleScope: CoroutineScope? = null
    /**
     * Items here run in insertion order on the next resume, then the list is cleared. Nothing in
     * this class adds to it.
     */
    val pendingActions = ArrayList<PendingAction>()

    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
                // An activity that is not an AppCompatActivity is stored as null, so observers see
                // no activity.
                this@ActivityTracker.activity = activity as? AppCompatActivity
                this@ActivityTracker.activityState.value = this@ActivityTracker.activity
                this@ActivityTracker.lifecycleScope = this@ActivityTracker.activity?.let {
                    it.lifecycleScope
                }
                // This runs after the activity and scope are set, so queued actions can read them.
                pendingActions.forEach {
                    it.execute()
                }
                pendingActions.clear()
            }

            override fun onActivityPaused(activity: Activity) {
                // lifecycleScope is left alone here, so it still holds the paused activity's scope
                // until the next resume.
                activityState.value = null
                this@ActivityTracker.activity = null
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }

            override fun onActivityPreDestroyed(activity: Activity) {
                val activityName = activity.localClassName
                // Only the text after the last dot is kept. For example, "ui.MainActivity" gives
                // "MainActivity", matched without regard to case. A name with no dot is used
                // whole.
                val currentActivityName =
                    activityName.split(".").last()
                if (currentActivityName.equals("MainActivity", true)) {
                    /**
                     * 应用关闭时，取消所有通知
                     */
                    NotificationManagerCompat.from(activity).cancelAll()
                }
                super.onActivityPreDestroyed(activity)
            }
        })
    }

}
