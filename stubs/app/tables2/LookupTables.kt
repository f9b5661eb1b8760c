/*
 * Stand-in for the white-box lookup tables that hold the binding cipher's key inside the app (the
 * generated tables are not in the tree): one AES key, made at random once per process and shared
 * by every instance, so what BindingUtil turns one way in a run it turns back in the same run.
 */
package app.tables2

import java.security.SecureRandom

class LookupTables {
    val key: ByteArray get() = processKey

    private companion object {
        val processKey = ByteArray(16).also { SecureRandom().nextBytes(it) }
    }
}
