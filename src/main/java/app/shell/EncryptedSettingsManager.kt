/*
 * Settings manager that passes its encrypted DataStore manager to the holdings parent.
 */
package app.shell

import com.sc.core_model.manager.HoldingsDataStoreManagerParent

class EncryptedSettingsManager(encryptedDataStoreManager: EncryptedDataStoreManager) : HoldingsDataStoreManagerParent(encryptedDataStoreManager)
