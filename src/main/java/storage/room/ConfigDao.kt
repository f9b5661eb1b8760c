/*
 * The survey's access to its settings table m_c; KeyValueRoomDao implements it with the
 * statements Room generates for these queries.
 */
package storage.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import config.ConfigEntity

@Dao
interface ConfigDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(configEntity: ConfigEntity)

    @Query("DELETE FROM m_c")
    suspend fun deleteAll()

    @Query("SELECT * FROM m_c WHERE k = :key")
    suspend fun getConfig(key: String): ConfigEntity?
}
