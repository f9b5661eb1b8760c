/*
 * Pairs a SecureStorage and a DataRepository as two read-only properties.
 */
package app.notify

import storage.SecureStorage

class SecureStorageCslHolder(val secureStorageHelper: SecureStorage,val cslRepository: app.investment2.DataRepository )
