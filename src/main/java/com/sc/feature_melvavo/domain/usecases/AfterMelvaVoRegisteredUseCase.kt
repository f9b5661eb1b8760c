/*
 * Records a newly registered mobile key and the customer's session identifiers in the mobile key
 * client's storage, then refreshes the session only when the repository's registration value
 * differs from the stored user id. The key is first written to the injected secure storage. The
 * EBID, customer id and id type are then copied from the session store, and the value found under
 * the mobile key entry is stored again under a key equal to the EBID itself.
 */
package com.sc.feature_melvavo.domain.usecases

import app.investment2.UserRepository
import app.session.SessionRefresher
import app.session3.SessionStore
import storage.SecureStorage
import com.sc.connectivity.authentication.SecureStorageKeys
import com.sc.feature_melvavo.mobileKeySDK.MobileKeyClient
import com.sc.feature_melvavo.mobileKeySDK.MobileKeyException
import crypto.StringLookup
import kotlinx.coroutines.flow.first

class AfterMelvaVoRegisteredUseCase(
    private val secureStorage: SecureStorage,
    private val authService: UserRepository,
    private val userSession: SessionStore,
    private val melvaVoNavigator: SessionRefresher,
    private val mobileKeyStore: MobileKeyClient,
) {
    suspend operator fun invoke(mobileKey: String) {
        secureStorage.putString(SecureStorageKeys.MOBILE_KEY.value, mobileKey)
        // Each missing session value falls back to the same looked-up string, so an absent field
        // is still written rather than skipped.
        val customerEBID = userSession.osVersion ?: StringLookup.get(5749)
        val customerId = userSession.channel ?: StringLookup.get(5749)
        val customerIdType = userSession.brand ?: StringLookup.get(5749)
        try {
            // Store EBID, customer ID, and mPIN
            mobileKeyStore.storage.putString(SecureStorageKeys.EBID_KEY.value, customerEBID)
            mobileKeyStore.storage.putString(SecureStorageKeys.ST_REGISTERED_EBID.value, customerEBID)
            mobileKeyStore.storage.putString(SecureStorageKeys.CUSTOMER_ID.value, customerId)
            mobileKeyStore.storage.putString(SecureStorageKeys.CUSTOMER_ID_TYPE.value, customerIdType)
            // for check first time login is done or not
            mobileKeyStore.storage.putString(SecureStorageKeys.ST_FIRST_LOGIN_DONE.value, StringLookup.get(5750))
            val mPIN =
                mobileKeyStore.storage.getString(SecureStorageKeys.MOBILE_KEY.value
                    , StringLookup.get(5749))
            mobileKeyStore.storage.putString(customerEBID, mPIN)
        } catch (e: MobileKeyException) {
            throw e
        }
        val isMobileKeyRegistered = authService.savedEncryptedUserName(true).first()
        val storedOptionMelvaVo = userSession.userId
        // Equal values mean nothing changed, so the refresh at the end is skipped.
        if(isMobileKeyRegistered == storedOptionMelvaVo) return
        melvaVoNavigator.refresh()


    }
}
