/*
 * Turns the callback-based m_2 backend into a Flow. Each collection registers its own Consumer,
 * passes every delivered layout through a buffered channel to the collector, and unregisters that
 * Consumer when collection ends or is cancelled.
 */
package androidx.window.layout

import android.app.Activity
import androidx.core.util.Consumer
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class WindowInfoTrackerImpl internal constructor(
    windowMetricsCalculator: r_2,
    val b: m_2,
) : WindowInfoTracker {

    override fun windowLayoutInfo(activity: Activity): Flow<WindowLayoutInfo> =
        flow {
            // DROP_OLDEST keeps trySend from failing when the collector is slow: older layouts are
            // dropped and the newest is kept.
            val channel = Channel<WindowLayoutInfo>(
                capacity = Channel.BUFFERED,
                onBufferOverflow = BufferOverflow.DROP_OLDEST
            )
            val listener = Consumer<WindowLayoutInfo> { info -> channel.trySend(info) }
            // Runnable::run runs the callback on the delivering thread, which is fine because
            // trySend never suspends.
            b.a(activity, Runnable::run, listener)
            try {
                for (info in channel) {
                    emit(info)
                }
            } finally {
                // The channel is never closed, so the loop ends only by cancellation or an
                // exception; finally unregisters in both cases.
                b.b(listener)
            }
        }
}
