/*
 * Local store of the communication hub: the feature flag, customer segments, the relationship
 * manager's token, the contact-us channel list and the reconnect count. CommunicationLocalDataSourceImpl
 * implements it; clearData wipes what it keeps.
 */
package datasource

import com.sc.core_model.entities.CommunicationTypeEntity
import com.sc.core_model.entities.SegmentEntity
import com.sc.core_model.entities.ZalroViaTokenEntity

interface CommunicationLocalDataSource {
    suspend fun clearData()
    fun setFeatureEnabled(enabled: Boolean)
    fun isFeatureEnabled(): Boolean?
    suspend fun getSegmentEntity(): SegmentEntity
    suspend fun saveMyRmToken(entity: ZalroViaTokenEntity)
    suspend fun getMyRmToken(): ZalroViaTokenEntity
    suspend fun getContactUsFeatureList(): List<CommunicationTypeEntity>
    suspend fun getReconnectCount(): Int
    suspend fun saveReconnectCount(reConnectCount: Int)
}
