/*
 * Keeps two string lists of log entries, a local list and a pending list, in one Preferences
 * DataStore, each stored as a single joined string under its own key. Every add or remove reads
 * the whole list through readLocalLogStrings or readPendingLogStrings, edits it in memory, then
 * writes the entire rejoined string back with DataStoreHelper.putString. Local entries are
 * encrypted with a key from SecureKeyStore before storage, while pending entries are stored as
 * given. Each read-modify-write is a separate get and put, so calls on one list are not combined
 * into a single atomic update.
 */
package com.sc.core_logger.store

import android.util.Base64
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.platform2.AppContext
import app.platform2.LogTags
import app.platform2.SecureKeyStore
import com.sc.core_logger.util.DataStoreHelper
import crypto.StringLookup
import androidx.datastore.preferences.preferencesDataStoreFile
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import java.nio.charset.StandardCharsets
import java.security.SecureRandom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class LogStore {

    /**
     * DataStore backed by a preferences file chosen by the tag of this instance, with no
     * corruption handler and no migrations.
     */
    private val dataStore = PreferenceDataStoreFactory.create(
        corruptionHandler = null,
        migrations = emptyList(),
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    ) {
        AppContext.application.preferencesDataStoreFile(LogTags.tagOf(this))
    }

    /**
     * Encrypts a log item and appends it (IV followed by ciphertext, Base64) to the local storage.
     * @return the previous number of stored logs plus one.
     */
    suspend fun addLocalLogItem(logItem: String): Int {
        val logs = readLocalLogStrings()
        val currentSize = logs.size
        // At 100 or more stored entries nothing is encrypted or written, yet the count plus one is
        // still returned; with 100 stored the result is 101.
        if (currentSize >= 100) {
            LogTags.tagOf(this)
            return currentSize + 1
        }

        val keyAlias = SecureKeyStore.loggerKeyAlias
        val cipher = Cipher.getInstance(StringLookup.a(29084))
        // A fresh random 16-byte IV is drawn for every entry, so identical log items encrypt to
        // different stored strings.
        val iv = ByteArray(16)
        SecureRandom().nextBytes(iv)
        cipher.init(Cipher.ENCRYPT_MODE, SecureKeyStore.getOrCreateSecretKey(), IvParameterSpec(iv))
        val encrypted = cipher.doFinal(logItem.toByteArray(StandardCharsets.UTF_8))
        // The IV is placed ahead of the ciphertext, so the first 16 decoded bytes of each stored
        // entry are its IV.
        val final = cipher.iv + encrypted
        logs.add(Base64.encodeToString(final, Base64.NO_WRAP))

        val logListString = join(logs)
        // The whole list, including the new entry, replaces the previous stored string.
        DataStoreHelper.putString(dataStore, StringLookup.a(29090), logListString)
        LogTags.tagOf(this)

        return currentSize + 1
    }


    /**
     * Appends a list of logs to the pending storage.
     * Enforces a 100-item limit.
     * @return `true` if all logs were successfully added, `false` otherwise.
     */
    suspend fun addPendingLogs(logsToAdd: List<String>): Boolean {
        if (logsToAdd.isEmpty()) return false

        val logs = readPendingLogStrings()
        // Only the count already stored is compared, so when fewer than 100 are stored the batch
        // is appended in full.
        if (logs.size >= 100) {
            LogTags.tagOf(this)
            return false
        }

        logs.addAll(logsToAdd)
        val logListString = join(logs)

        DataStoreHelper.putString(dataStore, StringLookup.a(29092), logListString)
        LogTags.tagOf(this)
        return true
    }


    /**
     * Reads all logs from the local storage.
     */
    suspend fun readLocalLogStrings(): MutableList<String> {
        val jsonString = DataStoreHelper.getString(dataStore, StringLookup.a(29094))
        return readLogStrings(jsonString, StringLookup.a(29095))
    }

    /**
     * Reads all logs from the pending storage.
     */
    suspend fun readPendingLogStrings(): MutableList<String> {
        val jsonString = DataStoreHelper.getString(dataStore, StringLookup.a(29097))
        return readLogStrings(jsonString, StringLookup.a(29098))
    }

    /**
     * An empty stored string yields an empty list; otherwise the separator is applied as a regular
     * expression.
     */
    private fun readLogStrings(jsonString : String, separator: String) : MutableList<String> {
        if (jsonString.isEmpty()) return mutableListOf()

        val logList = jsonString.split(separator.toRegex())
        // Trailing blank pieces are dropped: with separator S, "aSbS" splits to a, b and an empty
        // piece, leaving a and b.
        val effectiveLogList = logList.dropLastWhile { it.isBlank() }
        return effectiveLogList.toMutableList()
    }


    /**
     * Removes a list of logs from the local storage.
     */
    suspend fun removeLocalLogs(logsToRemove: List<String>) {
        if (logsToRemove.isEmpty()) return

        val localLogs = readLocalLogStrings()
        // Every entry equal to any given string is removed, duplicates included.
        val removed = localLogs.removeAll(logsToRemove)

        // The list is written back only when something was removed, so unmatched requests leave
        // storage untouched.
        if (removed) {
            val logListString = join(localLogs)
            DataStoreHelper.putString(dataStore, StringLookup.a(29100), logListString)
            LogTags.tagOf(this)
        }
    }

    /**
     * Removes a list of logs from the pending storage.
     */
    suspend fun removePendingLogs(logsToRemove: List<String>) {
        if (logsToRemove.isEmpty()) return

        val pendingLogs = readPendingLogStrings()
        val removed = pendingLogs.removeAll(logsToRemove)

        if (removed) {
            val logListString = join(pendingLogs)
            DataStoreHelper.putString(dataStore, StringLookup.a(29102), logListString)
            LogTags.tagOf(this)
        }
    }

    companion object {
        /**
         * Entries are joined with one fixed separator and nothing is escaped.
         */
        private fun join(list: List<String>): String {
            return list.joinToString(StringLookup.a(1598))
        }
    }

}
