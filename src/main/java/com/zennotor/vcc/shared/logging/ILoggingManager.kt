/*
 * Sets up and tears down customer video's logging trees (LogbackLoggingManager implements it; the
 * launcher starts it). Written from that implementation and its callers.
 */
package com.zennotor.vcc.shared.logging

interface ILoggingManager {
    fun init()

    fun clearAll()
}
