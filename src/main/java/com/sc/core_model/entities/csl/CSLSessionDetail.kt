/*
 * Holds a session's tokens and login options; expiresIn defaults to 600 when omitted.
 */
package com.sc.core_model.entities.csl

data class CSLSessionDetail(
    var accessToken: String,
    var refreshToken: String,
    val bcpMode: Boolean,
    val twoFaType: String,
    val preferredLogin: String,
    var expiresIn: Int = 600,
)
