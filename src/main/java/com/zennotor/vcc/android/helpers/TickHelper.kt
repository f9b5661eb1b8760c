package com.zennotor.vcc.android.helpers

/** The wall clock in ticks of 100 ns (10,000 a millisecond), the unit of the media server's times. */
object TickHelper {
    @JvmStatic
    fun getCurrentTick(): Long = System.currentTimeMillis() * 10_000L
}
