/*
 * Stores string preferences Base64-encoded under a prefixed key and migrates plain values found
 * under the bare key. readEncodedPreference prefers the prefixed entry and otherwise moves a bare
 * value into encoded form. putEncodedPreference writes the encoded form and removes the bare key
 * on the caller's editor, which the caller still has to apply or commit.
 */
package app.platform

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.util.Base64

internal object PreferenceEncoder {
    private const val SP_PREFIX = "sc_flag_tink_support_"

    @JvmStatic
    @SuppressLint("ApplySharedPref")
    fun readEncodedPreference(preferences: SharedPreferences, key: String): String? {
        val encodedPref = preferences.getString("$SP_PREFIX$key", null)
        return if (encodedPref != null) {
            // New encoded format.
            String(Base64.decode(encodedPref, Base64.NO_WRAP), Charsets.UTF_8)
        } else {
            // Try old format and migrate to new one if found.
            val pref = preferences.getString(key, null)
            if (pref != null) {
                // Write the encoded preference and remove the old one.
                preferences
                    .edit()
                    .putString(
                        "$SP_PREFIX$key",
                        Base64.encodeToString(pref.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
                    )
                    .remove(key)
                    .commit()
            }
            // Return the old preference if found, or null.
            pref
        }
    }

    @JvmStatic
    fun putEncodedPreference(key: String, value: String?, editor: SharedPreferences.Editor):SharedPreferences.Editor {
        return editor
            .putString(
                "$SP_PREFIX$key",
                if (value == null) null
                else Base64.encodeToString(value.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
            )
            .remove(key)
    }
}
