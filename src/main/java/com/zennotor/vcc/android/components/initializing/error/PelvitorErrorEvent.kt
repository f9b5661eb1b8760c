/*
 * Error payload handed to initializing error listeners; only the message is required.
 */
package com.zennotor.vcc.android.components.initializing.error

import com.zennotor.vcc.android.rest.CreateSessionErrorCode

data class PelvitorErrorEvent(
    val title: String? = null,
    val message: String,
    val errorCode: CreateSessionErrorCode? = null
)
