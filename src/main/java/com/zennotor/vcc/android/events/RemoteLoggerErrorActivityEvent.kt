/*
 * Event carrying an error message and its uuid, compared by value.
 */
package com.zennotor.vcc.android.events

data class RemoteLoggerErrorActivityEvent(val uuid: String, val message: String)
