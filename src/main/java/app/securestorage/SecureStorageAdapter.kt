/*
 * Implements the SecureStorage interface on top of a SecureStorageManager. Reads go straight to
 * the manager's store, while writes and clear go through the manager, so each change is persisted.
 * Reads return the default for an empty key or a missing entry, and SDK errors are rethrown as
 * MobileKeyException tagged with the manager's tag.
 */
package app.securestorage

import com.sc.feature_melvavo.mobileKeySDK.MobileKeyException
import com.vasco.digipass.sdk.utils.securestorage.SecureStorageSDKException
import storage.SecureStorage

class SecureStorageAdapter(
    val manager: SecureStorageManager
) : SecureStorage {

    /**
     * Removing an absent key does nothing and skips persisting; otherwise the removal is saved
     * immediately.
     */
    override fun remove(key: String) {
        try {
            if (manager.secureStorage.contains(key)) {
                manager.secureStorage.remove(key)
                manager.save()
            }
        } catch (e: SecureStorageSDKException) {
            MobileKeyException.throwMobileKeyException("${manager.tag}: Failed to remove data", e)
        }
    }

    override fun clear() {
        manager.clearAll()
    }

    @Throws(MobileKeyException::class)
    override fun getBytes(key: String, defaultValue: ByteArray): ByteArray {
        // An empty key is never looked up, and an entry that exists but reads as null also yields
        // defaultValue.
        return try {
            if (key.isNotEmpty()) {
                if (manager.secureStorage.contains(key)) {
                    manager.secureStorage.readBytes(key) ?: defaultValue
                } else defaultValue
            } else defaultValue
        } catch (e: SecureStorageSDKException) {
            MobileKeyException.throwMobileKeyException("${manager.tag}: Failed to get data", e)
        }
    }

    @Throws(MobileKeyException::class)
    override fun putBytes(key: String, value: ByteArray) {
        // The manager ignores empty arrays, so passing one never overwrites an existing value.
        manager.putBytes(key, value)
    }

    @Throws(MobileKeyException::class)
    override fun putString(key: String, value: String) {
        manager.putString(key, value)
    }

    @Throws(MobileKeyException::class)
    override fun getString(key: String, defaultValue: String): String {
        return try {
            if (key.isNotEmpty()) {
                if (manager.secureStorage.contains(key)) {
                    // Unlike getBytes, the stored string is returned as read, with no fallback to
                    // defaultValue.
                    manager.secureStorage.readString(key)
                } else defaultValue
            } else defaultValue
        } catch (e: SecureStorageSDKException) {
            MobileKeyException.throwMobileKeyException("${manager.tag}: Failed to get data", e)
        }
    }
}
