/*
 * Keeps communication-hub data in two stores. The token store holds the token, the feature flag
 * and a reconnect state. A preferences DataStore holds two segment strings and a persisted
 * reconnect count. The reconnect count is written to both stores and read from the token store
 * first. clearData wipes both stores.
 */
package com.sc.feature_smartappbar.data.csl

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.sc.core_model.entities.ZalroViaTokenEntity
import com.sc.core_model.entities.CommunicationTypeEntity
import com.sc.core_model.entities.CommunicationTypeEnum
import com.sc.core_model.entities.SegmentEntity
import com.sc.core_model.entities.isValid
import com.sc.core_model.manager.CommunicationDataStoreManager
import zalrovia.ZalroViaTokenStore
import crypto.StringLookup
import datasource.CommunicationLocalDataSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class CommunicationLocalDataSourceImpl(
    private val storage: ZalroViaTokenStore,
    private val dataStoreManager: CommunicationDataStoreManager,
) : CommunicationLocalDataSource {

    override suspend fun clearData() {
        dataStoreManager.dataStore.edit {
            it.remove(reconnectCountKey)
            it.remove(segmentFirstKey)
            it.remove(segmentSecondKey)
        }

        storage.clear()
    }

    override fun setFeatureEnabled(enabled: Boolean) {
        storage.setFlag(enabled)
    }

    override fun isFeatureEnabled(): Boolean? {
        return storage.getFlag()
    }

    /**
     * Each segment is read from one snapshot of the preferences flow through first(). A missing
     * key falls back to a looked-up default string, so the entity never holds null.
     */
    override suspend fun getSegmentEntity(): SegmentEntity {
        val segment1 = dataStoreManager.dataStore.data.map {
            it[segmentFirstKey]
        }.first()

        val segment2 = dataStoreManager.dataStore.data.map {
            it[segmentSecondKey]
        }.first()

        return SegmentEntity(
            segmentCode = segment1 ?: StringLookup.decrypt(15469),
            subSegmentCode = segment2 ?: StringLookup.decrypt(15469)
        )
    }

    override suspend fun saveMyRmToken(entity: ZalroViaTokenEntity) {
        storage.setToken(entity)
    }

    /**
     * The stored token is returned only when isValid() passes. Otherwise a fallback entity with
     * expiresIn 0 is returned, so callers never get null.
     */
    override suspend fun getMyRmToken(): ZalroViaTokenEntity {
        val fallback = ZalroViaTokenEntity(StringLookup.decrypt(15471), expiresIn = 0L)
        return storage.getToken()
            ?.takeIf { it.isValid() }
            ?: fallback
    }

    /**
     * The list is always MY_RM, CLICK_TO_CHAT, CLICK_TO_CALL, in that order. Every call also runs
     * storage.release() after the list is built.
     */
    override suspend fun  getContactUsFeatureList(): List<CommunicationTypeEntity> {
        return listOf(
            CommunicationTypeEntity(
                CommunicationTypeEnum.MY_RM
            ),
            CommunicationTypeEntity(
                CommunicationTypeEnum.CLICK_TO_CHAT
            ),
            CommunicationTypeEntity(
                CommunicationTypeEnum.CLICK_TO_CALL
            )
        ).also {
            storage.release()
        }
    }

    override suspend fun getReconnectCount(): Int {
        val value = storage.getState()

        // A negative state sends the read to DataStore. For example, state -1 with a stored "3"
        // gives 3, and a non-numeric stored string gives 0.
        if (value >= 0) {
            return value
        }

        val storedValue = dataStoreManager.dataStore.data.map {
            it[reconnectCountKey]
        }.first() ?: StringLookup.decrypt(15474)

        return storedValue.toIntOrNull() ?: 0
    }

    /**
     * Writing both stores lets a later read succeed whichever store still holds the value.
     */
    override suspend fun saveReconnectCount(reConnectCount: Int) {
        storage.setState(reConnectCount)
        dataStoreManager.dataStore.edit {
            it[reconnectCountKey] = reConnectCount.toString()
        }
    }

    /**
     * Key names are looked up once, when the companion is initialised. The segment keys are only
     * read in this class.
     */
    companion object {
        val segmentFirstKey = stringPreferencesKey(StringLookup.decrypt(15462))
        val segmentSecondKey = stringPreferencesKey(StringLookup.decrypt(15463))
        val reconnectCountKey = stringPreferencesKey(StringLookup.decrypt(15464))
    }
}
