/*
 * Wraps a SecureStorageStore, opened under a fixed store name and the given alias, and moves data
 * kept in legacy shared preferences into it when the object is constructed. The constructor calls
 * initStorage. That method opens the store, migrates legacy preference values and then vector
 * bytes when a legacy key is present, and returns any SDK failure instead of throwing it. Every
 * write goes through putString or putBytes, which skip empty values and call save, so each change
 * is persisted at once. SDK failures are rethrown through MobileKeyException, while most migration
 * failures are swallowed and answered by deleting legacy preferences.
 */
package app.securestorage

import android.content.Context
import app.analytics.AnalyticsLogger
import app.config5.CommonConfigProvider
import com.sc.connectivity.authentication.SecureStorageKeys
import com.sc.core_starter.i18n.Country
import com.sc.feature_melvavo.mobileKeySDK.MobileKeyException
import com.vasco.digipass.sdk.utils.securestorage.SecureStorageSDKException
import securestore.SecureStorageStore
import prefs.PrefsChecker
import legacy.LegacyPreferences
import legacy.VectorMigrator

/**
 * Android-specific SDK required for this class:
 * android.content.Context
 *
 */
class SecureStorageManager(
    val context: Context,
    val alias: String,
    val firebaseManager: AnalyticsLogger,
    val commonConfigProvider: CommonConfigProvider
) {
    /**
     * Assigned in initStorage or in the recovery path of init; if opening fails with an error code
     * other than the two handled in init, it stays unassigned and any later access throws.
     */
    lateinit var secureStorage: SecureStorageStore
    val legacyPreferences = LegacyPreferences(context)
    /**
     * The same name is used to open the store and to delete it during recovery in init.
     */
    val storageName = "mobile_key_secure_storage"
    val tag = "SecureStorage"

    init {
        // initStorage returns null on success, so this block runs only when opening or migration
        // raised a SecureStorageSDKException.
        initStorage()?.apply {
            printStackTrace()
            firebaseManager.logException(this)
            // For these SDK error codes the store is deleted and created again
            if (errorCode == -4316 || errorCode == -4305) {
                // Deleting and recreating discards everything in the store, including any values
                // already migrated; a failure here is rethrown from the constructor as
                // MobileKeyException.
                try {
                    SecureStorageStore.delete(context, storageName)
                    secureStorage =
                        SecureStorageStore(context, 8000, storageName, alias)
                } catch (e: SecureStorageSDKException) {
                    MobileKeyException.throwMobileKeyException("$tag: Failed to delete and init Secure Storage", e)
                }
            }
        }
    }

    /**
     * Returns the SDK exception instead of throwing it so that init can decide on recovery, and
     * returns null on success; exceptions of other types are not caught here.
     */
    private fun initStorage(): SecureStorageSDKException? {
        try {
            secureStorage = SecureStorageStore(context, 8000, storageName, alias)
        } catch (e: SecureStorageSDKException) {
            return e
        }

        // A legacy key counts only if it reads as non-empty; any exception while reading it is
        // treated as no legacy data, so migration is skipped.
        var hasLegacy = true
        kotlin.runCatching {
            hasLegacy = readLegacyKey().isNotEmpty()
        }.onFailure { hasLegacy = false }

        try {
            if (hasLegacy) {
                migrateLegacyPreferences()
                // Vectors are migrated only while the "SCMobile" preferences still exist;
                // migrateVectors deletes them afterwards, so this step does not repeat.
                if (PrefsChecker.sharedPreferencesExists(legacyPreferences.context, "SCMobile")) {
                    migrateVectors()
                }
            }

            // For HK this returns before the "Breeze-app" preferences are deleted, so they are
            // kept for that app name.
            if (commonConfigProvider.appName == Country.HK.name) {
                return null
            }

        } catch (e: SecureStorageSDKException) {
            return e
        }
        // Deletion errors are ignored; for app names other than HK this runs on every successful
        // start.
        kotlin.runCatching {
            context.applicationContext.deleteSharedPreferences("Breeze-app")
        }
        return null
    }

    /**
     * A missing file or entry yields an empty string, which callers read as no legacy data.
     */
    private fun readLegacyKey(): String {
        val sharedPreferences = legacyPreferences.context.getSharedPreferences("SCMobile", Context.MODE_PRIVATE)
        return sharedPreferences?.getString(legacyPreferences.prefKey, "") ?: ""
    }

    /**
     * Clears both the data and key sections, then persists the emptied store. Any failure while
     * clearing is wrapped as a SecureStorageSDKException with code -4300 before being rethrown.
     */
    fun clearAll() {
        try {
            try {
                secureStorage.dataStore.clear()
                secureStorage.keyStore.clear()
            } catch (e: Exception) {
                MobileKeyException.throwMobileKeyException(
                    "$tag: Failed to clear data",
                    SecureStorageSDKException(-4300, e)
                )
            }
            save()
        } catch (e: SecureStorageSDKException) {
            MobileKeyException.throwMobileKeyException("$tag: Failed to clear data", e)
        }

    }

    /**
     * Copies the static and dynamic vectors from the legacy store, opened with the legacy key,
     * into secure storage, but only when both entries exist. It checks the legacy key itself and
     * returns early, changing nothing, when none is present.
     */
    fun migrateVectors() {
        var hasLegacy = true
        kotlin.runCatching {
            hasLegacy = readLegacyKey().isNotEmpty()
        }.onFailure { hasLegacy = false }

        if (!hasLegacy) {
            return
        }

        kotlin.runCatching {
            val legacyKey = readLegacyKey()
            val vectors = VectorMigrator(context, legacyKey)
            if (vectors.store.contains("dynamicVector")) {
                if (vectors.store.contains("staticVector")) {
                    // A null read becomes an empty array, which putBytes skips, so a missing
                    // vector is never written.
                    val dynamicVector = vectors.store.readBytes("dynamicVector") ?: byteArrayOf()
                    val staticVector = vectors.store.readBytes("staticVector") ?: byteArrayOf()
                    putBytes(SecureStorageKeys.STATIC_VECTOR.value, staticVector)
                    putBytes(SecureStorageKeys.DYNAMIC_VECTOR.value, dynamicVector)
                }
            }
        }.onFailure {
            it.printStackTrace()
            kotlin.runCatching {
                legacyPreferences.context.deleteSharedPreferences("SCMobile")
            }
            kotlin.runCatching {
                context.applicationContext.deleteSharedPreferences("Breeze-app")
            }
            return
        }

        // After success only "SCMobile" is removed; "Breeze-app" is left for initStorage to
        // delete.
        kotlin.runCatching {
            legacyPreferences.context.deleteSharedPreferences("SCMobile")
        }
    }

    /**
     * Copies legacy preference values into secure storage, using one key mapping for HK and
     * another for other app names, then clears the legacy preferences so the copy runs only once.
     * Each putString persists on its own, so a failure part way through clears secure storage as
     * well, leaving no values half migrated.
     */
    fun migrateLegacyPreferences() {
        if (commonConfigProvider.appName == Country.HK.name) {
            kotlin.runCatching {
                if (legacyPreferences.hasLegacyData()) {
                    val preLoginRefreshToken = legacyPreferences.read("deviceRegistrationRefreshToken")
                    val customerUsername = legacyPreferences.read("userID")
                    val stRegisteredId = legacyPreferences.read("ST_REGISTERED_ID")
                    val customerFullID = legacyPreferences.read("customerID")
                    // The legacy mobile key is stored under the username itself; for example, for
                    // user "abc" it is read from key "abc".
                    val mobileKey = legacyPreferences.read(customerUsername)
                    val customerIdType = legacyPreferences.read("customerIDType")
                    val deviceRegistrationID = legacyPreferences.read("deviceRegistrationID")

                    putString(SecureStorageKeys.PRE_LOGIN_REFRESH_TOKEN.value, preLoginRefreshToken)
                    putString(SecureStorageKeys.ST_REGISTERED_ID.value, stRegisteredId)

                    // Without a username there is no key to file the mobile key under, so both
                    // mobile key writes are skipped.
                    if (customerUsername.isNotEmpty()) {
                        putString(SecureStorageKeys.MOBILE_KEY.value, mobileKey)
                        putString(customerUsername, mobileKey)
                    }
                    putString(SecureStorageKeys.CUSTOMER_ID.value, customerFullID)
                    putString(SecureStorageKeys.CUSTOMER_ID_TYPE.value, customerIdType)
                    putString(SecureStorageKeys.DEVICE_REGISTRATION_ID.value, deviceRegistrationID)
                    // Nothing is read for first login here; a fixed "Y" is written instead.
                    putString(SecureStorageKeys.ST_FIRST_LOGIN_DONE.value, "Y")
                    putString(SecureStorageKeys.BAU_MIGRATION.value, "Y")

                    legacyPreferences.clear()
                }
            }.onFailure {
                it.printStackTrace()
                legacyPreferences.clear()
                clearAll()
                kotlin.runCatching {
                    context.applicationContext.deleteSharedPreferences("Breeze-app")
                }
            }
        } else {
            kotlin.runCatching {
                if (legacyPreferences.hasLegacyData()) {
                    val preLoginRefreshToken = legacyPreferences.read("deviceRegistrationRefreshToken")
                    val customerEBID = legacyPreferences.read("ebid")
                    val customerUsername = legacyPreferences.read("userID")
                    val stRegisteredEbId = legacyPreferences.read("ST_REGISTERED_EBID")
                    val customerFullID = legacyPreferences.read("customerID")
                    val customerDisplayName = legacyPreferences.read("customerName")
                    // Outside HK the mobile key is looked up by EBID rather than by username.
                    val mobileKey = legacyPreferences.read(customerEBID)
                    val customerIdType = legacyPreferences.read("customerIDType")
                    val deviceRegistrationID = legacyPreferences.read("deviceRegistrationID")
                    val stFirstLoginDone = legacyPreferences.read("ST_FIRST_LOGIN_DONE")
                    val marketingAlerts = legacyPreferences.read("MARKETING_ALERT")
                    val bankingAlerts = legacyPreferences.read("PUSH_NOTIFICATION")

                    putString(SecureStorageKeys.PRE_LOGIN_REFRESH_TOKEN.value, preLoginRefreshToken)
                    putString(SecureStorageKeys.EBID_KEY.value, customerEBID)
                    putString(SecureStorageKeys.USERNAME_KEY.value, customerUsername)
                    putString(SecureStorageKeys.ST_REGISTERED_EBID.value, stRegisteredEbId)

                    if (customerEBID.isNotEmpty()) {
                        putString(SecureStorageKeys.MOBILE_KEY.value, mobileKey)
                        putString(customerEBID, mobileKey)
                    }
                    putString(SecureStorageKeys.CUSTOMER_ID.value, customerFullID)
                    putString(SecureStorageKeys.CUSTOMER_ID_TYPE.value, customerIdType)
                    putString(SecureStorageKeys.DEVICE_REGISTRATION_ID.value, deviceRegistrationID)
                    putString(SecureStorageKeys.ST_FIRST_LOGIN_DONE.value, stFirstLoginDone)
                    putString(SecureStorageKeys.NICKNAME_KEY.value, customerDisplayName)
                    putString(SecureStorageKeys.BAU_MARKETING_ALERTS.value, marketingAlerts)
                    putString(SecureStorageKeys.BAU_BANKING_ALERTS.value, bankingAlerts)
                    putString(SecureStorageKeys.BAU_MIGRATION.value, "Y")

                    legacyPreferences.clear()
                }
            }.onFailure {
                it.printStackTrace()
                legacyPreferences.clear()
                clearAll()
            }
        }
    }


    /**
     * An empty value returns without writing, so an existing entry cannot be blanked through this
     * method; a non-empty value is written and saved immediately.
     */
    fun putString(
        key: String,
        value: String,
    ) {
        if (value.isEmpty()) {
            return
        }
        try {
            secureStorage.writeString(key, value)
            save()
        } catch (e: SecureStorageSDKException) {
            MobileKeyException.throwMobileKeyException("$tag: Failed to put data", e)
        }
    }

    fun putBytes(
        key: String,
        value: ByteArray
    ) {
        if (value.isEmpty()) {
            return
        }
        try {
            secureStorage.writeBytes(key, value)
            save()
        } catch (e: SecureStorageSDKException) {
            MobileKeyException.throwMobileKeyException("$tag: Failed to put data", e)
        }
    }

    /**
     * Persists with the same 8000 and alias used when the store was opened; any SDK failure is
     * rethrown as MobileKeyException.
     */
    fun save() {
        try {
            secureStorage.persist(context, 8000, alias)
        } catch (e: SecureStorageSDKException) {
            MobileKeyException.throwMobileKeyException("$tag: Failed to save Secure Storage", e)
        }
    }

}
