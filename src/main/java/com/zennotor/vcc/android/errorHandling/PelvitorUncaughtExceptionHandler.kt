/*
 * Handles any uncaught throwable in a fixed order. It logs the throwable, publishes an
 * ApplicationErrorEvent so open screens can finish, and logs the statistics summary before
 * cleanup. It then stops both services and opens the uncaught-exception activity in a new task.
 * Only the event publishing is wrapped in try/catch, so a failure there still lets the later steps
 * run.
 */
package com.zennotor.vcc.android.errorHandling

import android.content.Context
import android.content.Intent
import javax.inject.Inject
import timber.log.Timber
import com.zennotor.vcc.android.ICleanupManager
import com.zennotor.vcc.android.VccInitializationService
import com.zennotor.vcc.android.activities.LauncherActivity
import com.zennotor.vcc.android.events.ApplicationErrorEvent
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.statistics.IVccStatisticsAggregator

/**
 * PelvitorUncaughtExceptionHandler - handle all crashes at one place in the process
 * Also stops the vccService
 */
class PelvitorUncaughtExceptionHandler @Inject constructor(
    val context: Context,
    private val iCleanupManager: ICleanupManager,
    private val vccStatisticsAggregator: IVccStatisticsAggregator,
    private val interactionEventAggregator: IInteractionEventAggregator
) :
    Thread.UncaughtExceptionHandler {

    override fun uncaughtException(
        thread: Thread , throwable: Throwable) {
        // Logs the thread id together with the throwable, and the next line logs the id alone.
        Timber.e("uncaughtException:(%s)%s",  thread.id, throwable)
        Timber.e("Uncaught exception on thread: %s", thread.id)

        // Publish fallback ApplicationErrorEvent so remaining UI activities finish
        try {
            Timber.w("Publishing fallback event for remaining activities to finish")
            interactionEventAggregator.publish(ApplicationErrorEvent())
        } catch (e: Exception) {
            Timber.e("Error publishing fallback event: %s", e)
        }

        // log the statistics summary before the service is stopped
        vccStatisticsAggregator.logSummary()
        // clean resources
        iCleanupManager.cleanup()
        // go to the next activity
        val build = LauncherActivity.AndroidComponentProvider
        // LauncherActivity.AndroidComponentProvider supplies this activity class and also the VCC
        // service class stopped below.
        val uncaughtIntent = Intent(context, build.uncaughtExceptionActivity)
        // NEW_TASK lets a non-Activity context start an activity, and CLEAR_TASK with it drops the
        // task's existing activities.
        uncaughtIntent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
        // Stop the vccService and initialization service
        context.stopService(Intent(context, VccInitializationService::class.java))
        context.stopService(Intent(context , build.vccServiceClass))
        context.startActivity(uncaughtIntent)
        // The main looper cannot continue after an uncaught throwable, so end the process
        if (thread == android.os.Looper.getMainLooper().thread) {
            android.os.Process.killProcess(android.os.Process.myPid())
        }
    }

}
