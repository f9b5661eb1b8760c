/*
 * The signed-in user's locally kept facts: login history and count, NPS and app-review dates,
 * names, the encrypted credentials and the ICM profile id with its EBID.
 */
package app.investment2

import kotlinx.coroutines.flow.Flow

interface UserRepository {
    fun isUserLoggedInBefore(): Flow<Boolean>
    fun markUserLoggedInBefore()
    fun savedNpsShowDate(): Flow<Long?>
    suspend fun saveNpsShowDate()
    fun getAppReviewShowDate(): Flow<Long?>
    fun saveAppReviewShowDate()
    fun getAppReviewVersion(): Flow<String>
    fun setAppReviewVersion(version: String)
    fun getNumberOfLogin(): Flow<Int?>
    suspend fun saveNumberOfLoginForCurrentVersion(userLoginNumberParam: Int?)
    suspend fun clearSavedUser()
    fun isRegistered(): Flow<Boolean>
    fun setNickname(nickname: String)
    fun setFirstName(firstName: String)
    fun getNickname(): Flow<String>
    fun getUsername(): Flow<String>
    fun setUsername(username: String)
    suspend fun saveEncryptedUserName(userName: String)
    suspend fun saveEncryptedPassword(password: String)
    suspend fun clearEncryptedUsernameAndPassword()
    suspend fun savePreLoginKey(key: String)
    suspend fun savedEncryptedPassword(shouldDecrypt: Boolean): Flow<String?>
    suspend fun savedEncryptedUserName(shouldDecrypt: Boolean): Flow<String?>
    fun getIcmProfileIdFromDataStore(): String
    suspend fun saveIcmProfileId(icmProfileId: String)
    fun getEbidForIcmProfileIdFromDataStore(): String
    suspend fun saveEbidForIcmProfileId(custEbid: String)
}
