/*
 * Holds one SecureStorage reference in a read-only property.
 */
package mobilekey

import xm.SecureStorage

class SecureStorageHolder(val secureStorageHelper: SecureStorage)
