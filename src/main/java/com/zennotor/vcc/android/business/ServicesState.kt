/*
 * Three media service states. parse maps true to RUNNING and false to STOPPED and never yields
 * PAUSED.
 */
package com.zennotor.vcc.android.business

enum class ServicesState {
    RUNNING, PAUSED, STOPPED;

    companion object {
        fun parse(input: Boolean): ServicesState {
            return if (input) RUNNING else STOPPED
        }
    }
}
