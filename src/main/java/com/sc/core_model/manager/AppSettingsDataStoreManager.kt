/*
 * Stores app-wide settings in a Preferences DataStore: one-time flags for screens and prompts, the
 * chosen language, a timestamp string, a notice toggle and a device ID. Each setter runs one
 * suspending edit, and each getter maps the DataStore's data flow, so collectors get a fresh value
 * after every later edit. A missing key falls back to a fixed default instead of null. The
 * device-ID getter is the only reader that also writes.
 */
package com.sc.core_model.manager

import android.content.Context
import android.provider.Settings
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import crypto.StringLookup
import java.util.UUID
import app.shell.appSettingsDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class AppSettingsDataStoreManager : KoinComponent {
    /**
     * The Context comes from Koin only on first access rather than at construction, and the
     * dataStore getter reads the appSettingsDataStore extension from it on every call.
     */
    private val contextLazy = lazy { get<Context>() }
    private val dataStore: DataStore<Preferences> get() = contextLazy.value.appSettingsDataStore

    /**
     * Each key pairs a name with a value type; a getter and setter must use the same key object,
     * or reads see the default.
     */
    companion object {
        private val introSliderViewedKey = booleanPreferencesKey(name = StringLookup.a(3816))
        private val overlayGuideViewedKey = booleanPreferencesKey(name = StringLookup.a(3817))
        private val selectedLanguageKey = stringPreferencesKey(name = StringLookup.a(3818))
        private val notificationOpenedKey = booleanPreferencesKey(name = StringLookup.a(3819))
        private val locationPromptViewedKey = booleanPreferencesKey(name = StringLookup.a(3820))
        private val locationPromptCancelledKey = booleanPreferencesKey(name = StringLookup.a(3821))
        private val appDeviceIdKey = stringPreferencesKey(name = StringLookup.a(3822))
        private val cookiePrivacyPolicyViewedKey = booleanPreferencesKey(name = StringLookup.a(3823))
        private val udpUpdateTimestampKey = stringPreferencesKey(name = StringLookup.a(3824))
        private val newSessionShowNoticeKey = booleanPreferencesKey(name = StringLookup.a(3825))
    }

    /**
     * Each setter runs an atomic read-modify-write, and the call suspends until the edit has been
     * applied.
     */
    suspend fun setSelectedLanguage(selectedLanguage: String) {
        dataStore.edit { it[selectedLanguageKey] = selectedLanguage }
    }

    /**
     * The one-time flags can only be set to true here; this class never clears them.
     */
    suspend fun setIntroSliderViewed() {
        dataStore.edit { it[introSliderViewedKey] = true }
    }

    suspend fun setOverlayGuideViewed() {
        dataStore.edit { it[overlayGuideViewedKey] = true }
    }

    suspend fun setNotificationOpened() {
        dataStore.edit { it[notificationOpenedKey] = true }
    }

    suspend fun setCookePrivacyPolicyViewed() {
        dataStore.edit { it[cookiePrivacyPolicyViewedKey] = true }
    }

    suspend fun setLocationPromptViewed() {
        dataStore.edit { it[locationPromptViewedKey] = true }
    }

    suspend fun setLocationPromptCancelled() {
        dataStore.edit { it[locationPromptCancelledKey] = true }
    }

    suspend fun saveUdpUpdateTimestamp(udpTime: String) {
        dataStore.edit { it[udpUpdateTimestampKey] = udpTime }
    }

    suspend fun setNewSessionShowNotice(allow: Boolean) {
        dataStore.edit { it[newSessionShowNoticeKey] = allow }
    }

    /**
     * An unset language yields the fixed fallback string, so the flow never emits null.
     */
    fun getSelectedLanguage(): Flow<String> {
        return dataStore.data.map { it[selectedLanguageKey] ?: StringLookup.a(43974) }
    }

    /**
     * All the "viewed" and "cancelled" flags read false until their setter has run once.
     */
    fun isIntroSliderViewed(): Flow<Boolean> {
        return dataStore.data.map { it[introSliderViewedKey] ?: false }
    }

    fun isCookePrivacyPolicyViewed(): Flow<Boolean> {
        return dataStore.data.map { it[cookiePrivacyPolicyViewedKey] ?: false }
    }

    fun isLocationPromptViewed(): Flow<Boolean> {
        return dataStore.data.map { it[locationPromptViewedKey] ?: false }
    }

    fun isLocationPromptCancelled(): Flow<Boolean> {
        return dataStore.data.map { it[locationPromptCancelledKey] ?: false }
    }

    fun getUdpUpdateTimestamp(): Flow<String> {
        return dataStore.data.map { it[udpUpdateTimestampKey] ?: StringLookup.a(980) }
    }

    /**
     * Unlike the other flags, this one defaults to true, so the notice is allowed until
     * setNewSessionShowNotice(false) is stored.
     */
    fun isNewSessionShowNotice(): Flow<Boolean> {
        return dataStore.data.map { it[newSessionShowNoticeKey] ?: true }
    }

    /**
     * When no ID is stored yet, reads one from the secure settings (or creates a fallback),
     * saves it, then emits it.
     */
    fun getAppDeviceID(): Flow<String> {
        // The mapping runs again on every emission, so the stored value wins once one exists.
        return dataStore.data.map { prefs ->
            val cached = prefs[appDeviceIdKey]
            val v =
                if (cached != null) {
                    cached
                } else {
                    // An exception from the settings read is turned into null, and null, whether
                    // thrown or returned, falls through to a fresh random UUID after a prefix.
                    val fresh =
                        runCatching {
                            Settings.Secure.getString(
                                contextLazy.value.contentResolver,
                                StringLookup.a(35609),
                            )
                        }.getOrNull() ?: (StringLookup.a(35610) + UUID.randomUUID())
                    // The edit happens inside the map, so this emission waits for the write, and
                    // the data flow then emits again with the key present.
                    dataStore.edit { it[appDeviceIdKey] = fresh }
                    fresh
                }
            v
        }
    }

    fun isNotificationOpenedBefore(): Flow<Boolean> {
        return dataStore.data.map { it[notificationOpenedKey] ?: false }
    }

    fun isOverlayGuideViewed(): Flow<Boolean> {
        return dataStore.data.map { it[overlayGuideViewedKey] ?: false }
    }
}
