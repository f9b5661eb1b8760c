/*
 * Stores one token, observed as a Flow and written or read through suspend calls.
 */
package datastore

import kotlinx.coroutines.flow.Flow

interface TokenDataStore {
    val token: Flow<String?>
    suspend fun saveToken(token: String)
    suspend fun readToken(): String?
}
