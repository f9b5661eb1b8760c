/*
 * Holds one SecureStorage reference in a read-only property.
 */
package mobilekey

import storage.SecureStorage

class SecureStorageHolder(val secureStorageHelper: SecureStorage)
