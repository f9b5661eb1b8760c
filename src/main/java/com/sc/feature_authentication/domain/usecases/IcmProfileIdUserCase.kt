/*
 * Returns the profile id from a successful fetch; any other result yields a fixed string decrypted
 * from a table index.
 */
package com.sc.feature_authentication.domain.usecases

import app.investment2.IcmProfileIdProvider
import app.network.response.ApiResult
import crypto.StringDecryptor

class IcmProfileIdUserCase(private val profileRepository: IcmProfileIdProvider) {
    suspend fun getIcmProfileId(): String? = profileRepository.getIcmProfileId().run {
        when (this) {
            is ApiResult.SuccessResult -> data
            else -> StringDecryptor.decrypt(20974)
        }
    }
}
