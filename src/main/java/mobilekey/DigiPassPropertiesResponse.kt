/*
 * Holds a status byte and secure-storage flag from a properties request, with value equality,
 * hashing and text covering all three fields.
 */
package mobilekey

class DigiPassPropertiesResponse(val statusCode: Byte = -1, val isSecureStorageError: Boolean = false) {



    /**
     * Always false; it is not a constructor parameter, so no instance can set it.
     */
    val genericExceptionRaised = false

    override        fun toString(): String = "DigiPassPropertiesResponse(" +
            "statusCode=$statusCode, " +
            "isSecureStorageError=$isSecureStorageError, " +
            "genericExceptionRaised=$genericExceptionRaised)"

    override        fun equals(other: Any?): Boolean =
            if (this === other) {
                true
            } else if (other !is DigiPassPropertiesResponse) {
                false
            } else {
                // Equal only when all three fields match; statusCode -1 with the flag set hashes
                // to (-1*31+1)*31+0 = -930.
                !(statusCode != other.statusCode ||
                        isSecureStorageError != other.isSecureStorageError ||
                        genericExceptionRaised != other.genericExceptionRaised)
            }

    // Booleans hash as 1 or 0
    override        fun hashCode(): Int = (statusCode.hashCode() * 31 +
            (if (isSecureStorageError) 1 else 0)) * 31 +
            (if (genericExceptionRaised) 1 else 0)
}
