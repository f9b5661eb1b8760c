/*
 * Redeclares the seven core Application.ActivityLifecycleCallbacks hooks without bodies, so every
 * implementer must override each of them. Instances can then be registered through
 * Application.registerActivityLifecycleCallbacks.
 */
package app.common

import android.app.Activity
import android.app.Application
import android.os.Bundle

interface ActivityLifecycleListener: Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?)

    override fun onActivityDestroyed(activity: Activity)

    override fun onActivityPaused(activity: Activity)

    override fun onActivityResumed(activity: Activity)

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle)

    override fun onActivityStarted(activity: Activity)

    override fun onActivityStopped(activity: Activity)
}
