/*
 * Persists per-user login and prompt state in two stores injected through Koin: a string-based
 * secure storage, and the primary preferences DataStore from the user data store manager. Each
 * secure-storage read happens once, when its getter is called, and is wrapped in a single-value
 * flow, so those flows never reflect later writes. DataStore getters that are not asked to decrypt
 * return live flows that re-emit on every edit. Numbers kept in secure storage are written as
 * decimal strings and parsed back on read, and stored credentials go through the injected cipher
 * only when a caller asks for decryption.
 */
package com.sc.feature_authentication.data.repositories

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.sc.connectivity.authentication.SecureStorageKeys
import com.sc.core_model.manager.UserDataStoreManager
import crypto.StringLookup
import crypto2.AesKeystoreCipher
import app.investment2.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import storage.SecureStorage
import crypto2.AesKeystoreCipher.Companion.decrypt

class UserRepositoryImpl : KoinComponent, UserRepository {
    /**
     * Resolved lazily by Koin on first access rather than when the repository is constructed.
     */
    private val secureStorage: SecureStorage by inject()
    /**
     * Every DataStore access in this class goes through the manager's primary store, so all the
     * preference keys below share one store.
     */
    private fun getDataStoreFlow(): DataStore<Preferences> = dataStoreManager.primaryDataStore

    private val dataStoreManager: UserDataStoreManager by inject()

    /**
     * The stored string is compared with a lookup value, and a missing key reads as the lookup
     * default; the result is fixed when this is called.
     */
    override fun isUserLoggedInBefore(): Flow<Boolean> = flowOf(
        secureStorage.getString(
            SecureStorageKeys.USER_LOGGED_IN_BEFORE.value,
            StringLookup.get(49110)
        ) == StringLookup.get(49111)
    )

    override fun markUserLoggedInBefore() {
        secureStorage.putString(SecureStorageKeys.USER_LOGGED_IN_BEFORE.value, StringLookup.get(49120))
    }

    /**
     * Live flow that emits null while no date is stored and re-emits after each saveNpsShowDate or
     * clearSavedUser.
     */
    override fun savedNpsShowDate(): Flow<Long?> {
        val dataStore: DataStore<Preferences> = getDataStoreFlow()
        return dataStore.data.map { preferences ->
            preferences[npsShowDateKey]
        }
    }

    /**
     * Stores the current wall-clock time in epoch milliseconds, overwriting any earlier date.
     */
    override suspend fun saveNpsShowDate() {
        val dataStore: DataStore<Preferences> = getDataStoreFlow()
        dataStore.edit { preferences ->
            preferences[npsShowDateKey] = System.currentTimeMillis()
        }
    }

    /**
     * Parsed with toLongOrNull, so any text that is not a valid decimal Long yields null instead
     * of throwing; for example, "1700000000000" becomes that Long.
     */
    override fun getAppReviewShowDate(): Flow<Long?> {
        return flowOf(
            secureStorage.getString(
                SecureStorageKeys.APP_REVIEW_SHOW_DATE_KEY.value,
                StringLookup.get(49118)
            ).toLongOrNull()
        )
    }

    /**
     * Saved as the decimal string of epoch millis so that getAppReviewShowDate can parse it back.
     */
    override fun saveAppReviewShowDate() {
        secureStorage.putString(
            SecureStorageKeys.APP_REVIEW_SHOW_DATE_KEY.value,
            System.currentTimeMillis().toString()
        )
    }

    override fun getAppReviewVersion(): Flow<String> = flowOf(
        secureStorage.getString(SecureStorageKeys.APP_REVIEW_VERSION_KEY.value, StringLookup.get(49122))
    )

    override fun setAppReviewVersion(version: String) {
        secureStorage.putString(SecureStorageKeys.APP_REVIEW_VERSION_KEY.value, version)
    }

    /**
     * Uses the same parsing rule as the review date: text that is not an integer, including values
     * beyond Int range, gives null.
     */
    override fun getNumberOfLogin(): Flow<Int?> {
        return flowOf(
            secureStorage.getString(
                SecureStorageKeys.NUMBER_OF_LOGIN.value,
                StringLookup.get(49117)
            ).toIntOrNull()
        )
    }

    /**
     * A non-null argument is stored as it is, while null means the stored count is incremented,
     * with a null count treated as 0. A first call with null therefore stores "1", and a stored
     * "4" becomes "5".
     */
    override suspend fun saveNumberOfLoginForCurrentVersion(userLoginNumberParam: Int?) {
        var userLoginNumber = 0
        if (userLoginNumberParam != null) {
            userLoginNumber = userLoginNumberParam
        } else {
            // first() takes the single value from the flowOf, so the current count is read exactly
            // once.
            userLoginNumber = (getNumberOfLogin().first() ?: 0) + 1
        }

        secureStorage.putString(
            SecureStorageKeys.NUMBER_OF_LOGIN.value,
            userLoginNumber.toString()
        )
    }

    /**
     * Removes the identity strings from secure storage and the NPS date from DataStore. The
     * encrypted credentials and profile ids stay in place; clearEncryptedUsernameAndPassword
     * handles the credentials.
     */
    override suspend fun clearSavedUser() {
        secureStorage.remove(SecureStorageKeys.USERNAME_KEY.value)
        secureStorage.remove(SecureStorageKeys.NICKNAME_KEY.value)
        secureStorage.remove(SecureStorageKeys.FIRSTNAME_KEY.value)

        getDataStoreFlow().edit { preferences ->
            preferences.remove(npsShowDateKey)
        }
    }

    /**
     * The user counts as registered when at least one of the two id entries, both read with the
     * same default, is a non-empty string.
     */
    override fun isRegistered(): Flow<Boolean> {
        val defaultValue = StringLookup.get(49114)
        val isRegisteredEBID =
            secureStorage.getString(SecureStorageKeys.ST_REGISTERED_EBID.value, defaultValue)
                .isNotEmpty()
        val isRegisteredID =
            secureStorage.getString(SecureStorageKeys.ST_REGISTERED_ID.value, defaultValue).isNotEmpty()
        return flowOf(isRegisteredEBID || isRegisteredID)
    }

    override fun setNickname(nickname: String) {
        secureStorage.putString(SecureStorageKeys.NICKNAME_KEY.value, nickname)
    }

    override fun setFirstName(firstName: String) {
        secureStorage.putString(SecureStorageKeys.FIRSTNAME_KEY.value, firstName)
    }

    override fun getNickname(): Flow<String> {
        return flowOf(secureStorage.getString(SecureStorageKeys.NICKNAME_KEY.value, StringLookup.get(49116)))
    }

    override fun getUsername(): Flow<String> {
        return flowOf(secureStorage.getString(SecureStorageKeys.USERNAME_KEY.value, StringLookup.get(49119)))
    }

    override fun setUsername(username: String) {
        secureStorage.putString(SecureStorageKeys.USERNAME_KEY.value, username)
    }


    /**
     * The value is stored as given, with no cipher applied here; savedEncryptedUserName(true) is
     * the reader that decrypts it.
     */
    override suspend fun saveEncryptedUserName(userName: String) {
        getDataStoreFlow().edit { preferences ->
            preferences[encryptedUserNameKey] = userName
        }
    }

    override suspend fun saveEncryptedPassword(password: String) {
        getDataStoreFlow().edit { preferences ->
            preferences[encryptedPasswordKey] = password
        }
    }

    /**
     * Both removals run in one edit transaction, so readers never see one credential cleared
     * without the other.
     */
    override suspend fun clearEncryptedUsernameAndPassword() {
        getDataStoreFlow().edit { preferences ->
            preferences.remove(encryptedUserNameKey)
            preferences.remove(encryptedPasswordKey)
        }
    }

    /**
     * The login result's pre-login key is the pre-login refresh token that AuthenticationActionsImpl
     * reads back from secure storage; each login overwrites it.
     */
    override suspend fun savePreLoginKey(key: String) {
        secureStorage.putString(SecureStorageKeys.PRE_LOGIN_REFRESH_TOKEN.value, key)
    }

    // When decrypting, the stored value is read once and the decrypted result is emitted as a single value.
    override suspend fun savedEncryptedPassword(shouldDecrypt: Boolean): Flow<String?> {
        val dataStoreFlow: Flow<String?> =
            getDataStoreFlow().data.map { preferences ->
                preferences[encryptedPasswordKey]
            }
        // With decryption, the cipher runs once and a missing entry falls back to a lookup value
        // rather than null. Without it, the caller gets the live flow, which emits null when
        // nothing is stored.
        return if (shouldDecrypt) flowOf(
            dataStoreFlow.first()?.let { decryptor.decrypt(it) }
                ?: StringLookup.get(49113)
        ) else dataStoreFlow
    }

    /**
     * Follows savedEncryptedPassword for the username key, with its own fallback lookup value.
     */
    override suspend fun savedEncryptedUserName(shouldDecrypt: Boolean): Flow<String?> {
        val dataStoreFlow: Flow<String?> =
            getDataStoreFlow().data.map { preferences ->
                preferences[encryptedUserNameKey]
            }
        return if (shouldDecrypt) flowOf(
            dataStoreFlow.first()?.let { decryptor.decrypt(it) }
                ?: StringLookup.get(49124)
        ) else dataStoreFlow
    }


    /**
     * Blocks the calling thread with runBlocking until DataStore delivers its current snapshot,
     * then takes one value. The elvis sits outside runBlocking, so a missing id becomes the lookup
     * value.
     */
    override fun getIcmProfileIdFromDataStore(): String = runBlocking {
        dataStoreManager.primaryDataStore.data
            .map { it[icmProfileIdKey] }
            .first()
    } ?: StringLookup.get(49109)

    /**
     * Overwrites the id that getIcmProfileIdFromDataStore reads back.
     */
    override suspend fun saveIcmProfileId(icmProfileId: String) {
        dataStoreManager.primaryDataStore.edit {
            it[icmProfileIdKey] = icmProfileId
        }
    }

    /**
     * Uses the same blocking single read as the profile id, applied to the ebid key.
     */
    override fun getEbidForIcmProfileIdFromDataStore(): String = runBlocking {
        dataStoreManager.primaryDataStore.data
            .map { it[ebidForIcmProfileIdKey] }
            .first()
    } ?: StringLookup.get(49121)

    override suspend fun saveEbidForIcmProfileId(custEbid: String) {
        dataStoreManager.primaryDataStore.edit {
            it[ebidForIcmProfileIdKey] = custEbid
        }
    }

    /**
     * Resolved lazily by Koin, so it is only looked up the first time a decrypting read runs.
     */
    private val decryptor: AesKeystoreCipher by inject()

    /**
     * Keys are built once from lookup strings. npsShowDateKey is typed Long and the others String,
     * so each key reads only values written with that same type.
     */
    companion object {
        val npsShowDateKey = longPreferencesKey(StringLookup.get(49104))
        val encryptedUserNameKey = stringPreferencesKey(StringLookup.get(49105))
        val encryptedPasswordKey = stringPreferencesKey(StringLookup.get(49106))
        val icmProfileIdKey = stringPreferencesKey(StringLookup.get(49107))
        val ebidForIcmProfileIdKey = stringPreferencesKey(StringLookup.get(49108))
    }
}
