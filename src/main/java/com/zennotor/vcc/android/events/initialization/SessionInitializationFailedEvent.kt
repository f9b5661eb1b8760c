/*
 * Reports a failed session creation with an optional exception, error code and result, each null
 * by default.
 */
package com.zennotor.vcc.android.events.initialization

import com.zennotor.vcc.android.rest.CreateSessionErrorCode
import com.zennotor.vcc.android.rest.CreateSessionResult

data class SessionInitializationFailedEvent(val exception: Throwable? = null, val errorCode: CreateSessionErrorCode? = null, val result: CreateSessionResult? = null)
