/*
 * Fans out window-layout updates from a d_2 backend to per-activity listeners. Registering through
 * a adds a b_2 record to b. The first record for an activity asks the backend to start reporting
 * through b(activity), and later records for that activity have the cached last layout replayed on
 * their own executor. The inner a_2 callback, installed in init, stores each new layout on every
 * matching record and dispatches it. Unregistering removes records by callback and calls
 * c(activity) once no record for that activity is left.
 */
package androidx.window.layout

import android.annotation.SuppressLint
import android.app.Activity
import androidx.annotation.GuardedBy
import androidx.annotation.VisibleForTesting
import androidx.core.util.Consumer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal class k_2 @VisibleForTesting constructor(sidecar: SidecarCompat?) : m_2 {

    @GuardedBy("globalLock")
    @VisibleForTesting
    var a: d_2? = sidecar

    val b = CopyOnWriteArrayList<b_2>()

    init {
        a?.a(a_2())
    }

    override fun a(
        activity: Activity,
        executor: Executor,
        callback: Consumer<WindowLayoutInfo>
    ) {
        globalLock.withLock {
            val sidecar = this.a
            // With no backend, the callback gets an empty layout at once and nothing is recorded,
            // so a later b call returns early.
            if (sidecar == null) {
                callback.accept(WindowLayoutInfo(emptyList()))
                return
            }
            // This must be computed before the add, or the new record would match itself and the
            // backend would never be started for a new activity.
            val wasSet = b.any { it.activity == activity }
            val listenerRecord = b_2(activity, executor, callback)
            b.add(listenerRecord)
            if (wasSet) {
                // find returns the earliest record for the activity; if no layout has arrived yet
                // its d is null, so nothing is replayed and the new record waits for the next a_2
                // callback.
                val lastLayoutInfo = b.find { it.activity == activity }?.d

                lastLayoutInfo?.let {
                    listenerRecord.d = it
                    listenerRecord.b.execute(l_2(listenerRecord, it))
                }
            } else {
                sidecar.b(activity)
            }
        }
    }

    override fun b(callback: Consumer<WindowLayoutInfo>) {
        globalLock.withLock {
            if (a == null) {
                return
            }

            // Records are matched by reference identity, so one callback registered for several
            // activities is removed from all of them.
            val listenerRecord = b.filter { it.c === callback }

            b.removeAll(listenerRecord)

            listenerRecord.forEach { listener ->
                val activity = listener.activity
                // Checked after removal, so c(activity) runs only when the last record for that
                // activity is gone.
                val hasSameActivity = b.any { it.activity == activity }
                if (!hasSameActivity) {
                    a?.c(activity)
                }
            }
        }
    }

    @VisibleForTesting
    inner class a_2 : d_2.a_2 {
        @SuppressLint("SyntheticAccessor")
        override fun a(activity: Activity, newLayout: WindowLayoutInfo) {
            val activityListeners = b.filter { it.activity == activity }
            activityListeners.forEach { listener ->
                listener.d = newLayout
                listener.b.execute(l_2(listener, newLayout))
            }
        }
    }

    class b_2(
        val activity: Activity,
        val b: Executor,
        val c: Consumer<WindowLayoutInfo>
    ) {
        /**
         * Last layout delivered to this record, read when another record for the same activity is
         * added.
         */
        var d: WindowLayoutInfo? = null
    }

    companion object {
        private val globalLock = ReentrantLock()

        @Volatile
        private var c: k_2? = null
    }
}
