package com.sc.core_authentication.authProviders.bsoi.data.payload

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * logout Response.
 *
 */

@Parcelize
data class LogoutResponse(val eventLogSummary: EventLogSummary?): Parcelable
