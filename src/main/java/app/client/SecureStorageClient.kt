/*
 * The secure-storage client that MobileKeyClientDefinition builds: it holds the secure storage it
 * is given. No file calls a member of it, so it has no other.
 */
package app.client

import storage.SecureStorage

class SecureStorageClient(val secureStorage: SecureStorage)
