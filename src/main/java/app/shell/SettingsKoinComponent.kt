/*
 * Holds the encrypted DataStore manager and gets Koin through KoinAware's default.
 */
package app.shell

import app.di4.KoinAware

class SettingsKoinComponent(val encryptedDataStoreManager: EncryptedDataStoreManager
) : KoinAware {
    companion object
}
