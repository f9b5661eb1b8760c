package com.zennotor.vcc.android.logging

/**
 * Timber log class
 */
data class TimberLog(
    val priority: Int,
    val tag: String?,
    var message: String?,
    val throwable: Throwable?
)
