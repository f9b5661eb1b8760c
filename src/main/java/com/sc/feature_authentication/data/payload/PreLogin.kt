/*
 * BSOI pre-login body and reply: the request carries identifier, userId, securityNonce and
 * encryptedPassword (BSOIAuthClient); the password-change reply reads passStatus, key and status
 * (ChangePasswordMapper). Every field defaults to null, so PreLogin() is an empty template.
 */
package com.sc.feature_authentication.data.payload

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PreLogin(
    val identifier: String? = null,
    val userId: String? = null,
    val securityNonce: String? = null,
    val encryptedPassword: String? = null,
    val passStatus: String? = null,
    val key: String? = null,
    val status: String? = null
) : Parcelable
