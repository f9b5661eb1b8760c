/*
 * The preferences the earlier app ("SCMobile") kept, as SecureStorageManager migrates them: plain
 * string reads (empty when absent), whether anything is stored, and clearing after the copy. prefKey
 * names the entry under which that app kept its storage key.
 */
package legacy

import android.content.Context

class LegacyPreferences(val context: Context) {
    val prefKey = "prefKey"

    private val preferences get() = context.getSharedPreferences("SCMobile", Context.MODE_PRIVATE)

    fun hasLegacyData(): Boolean = preferences.all.isNotEmpty()

    fun read(key: String): String = preferences.getString(key, "") ?: ""

    fun clear() {
        preferences.edit().clear().commit()
    }
}
