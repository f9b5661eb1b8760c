/*
 * Pairs a SecureStorage and a DataRepository as two read-only properties.
 */
package app.notify

import app.investment2.DataRepository
import app.storage.SecureStorage

class CslStorageHolder(val storageHelper: SecureStorage,val cslRepository: DataRepository)
