/*
 * Opens the earlier app's soft-token vectors with that app's storage key, for SecureStorageManager
 * to copy the static and dynamic vectors into the new secure storage.
 */
package legacy

import android.content.Context
import securestore.SecureStorageStore

class VectorMigrator(context: Context, legacyKey: String) {
    val store = SecureStorageStore(context, 8000, "SCMobile", legacyKey)
}
