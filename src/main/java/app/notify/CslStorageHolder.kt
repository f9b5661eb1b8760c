/*
 * Pairs a SecureStorage and a DataRepository as two read-only properties, and keeps the
 * marketing-cloud contact registered for the current login.
 */
package app.notify

import app.investment2.DataRepository
import app.storage.SecureStorage
import com.sc.core_model.entities.SFMCRegistrationEntity

class CslStorageHolder(val storageHelper: SecureStorage,val cslRepository: DataRepository) {

    /**
     * The last registration handed to register, or null before the first login.
     */
    var registration: SFMCRegistrationEntity? = null
        private set

    fun register(entity: SFMCRegistrationEntity) {
        registration = entity
    }
}
