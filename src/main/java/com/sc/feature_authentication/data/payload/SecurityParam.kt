/*
 * The RSA key of the init-login reply (InitLogin.securityParam), read by InitLoginMapper.
 */
package com.sc.feature_authentication.data.payload

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SecurityParam(
    val e2eRsaExponent: String? = null,
    val e2eRsaModulus: String? = null
) : Parcelable
