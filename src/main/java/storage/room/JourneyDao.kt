/*
 * The survey's access to its journey table jo; JourneyRoomDao implements it with the
 * statements Room generates for these queries.
 */
package storage.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.alnonia.mss.sdk.db.entity.Journey

@Dao
interface JourneyDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(journeyList: List<Journey>)

    @Query("DELETE FROM jo")
    suspend fun deleteAll()

    @Query("SELECT * FROM jo WHERE functionCode = :functionCode")
    suspend fun getJourney(functionCode: String): Journey?
}
