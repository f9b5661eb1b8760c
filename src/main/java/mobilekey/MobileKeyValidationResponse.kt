/*
 * Describes a validation outcome as an optional numeric error code and a validity flag, sorting
 * the code through derived checks; two shared constants cover fixed failures.
 */
package mobilekey

class MobileKeyValidationResponse(val errorCode: Int? = null, val isValid: Boolean = false) {

    val isTimeout: Boolean
        get() = errorCode != null && errorCode == -4029

    /**
     * Unlike the other checks, this also needs isValid to be false, so (-4999, true) is not a
     * network failure.
     */
    val isNetworkFailure: Boolean
        get() = !isValid && errorCode != null && errorCode == -4999

    /**
     * Both -4030 and -4031 count, so ERROR_LICENSE_EXPIRED also reads as a blocked device.
     */
    val isDeviceBlocked: Boolean
        get() = errorCode != null && (errorCode == -4030 || errorCode == -4031)

    companion object {
        @JvmField
        val ERROR_SERVER_UNAVAILABLE = MobileKeyValidationResponse(-4999, false)
        @JvmField
        val ERROR_LICENSE_EXPIRED = MobileKeyValidationResponse(-4030, false)
    }

    override        fun equals(other: Any?): Boolean =
            if (this === other) {
                true
            } else if (other !is MobileKeyValidationResponse) {
                false
            } else
                !(errorCode != other.errorCode || isValid != other.isValid)

    // A null errorCode hashes as 0, booleans as 1 or 0
    override        fun hashCode(): Int = errorCode.hashCode() * 31 + (if (isValid) 1 else 0)

    override        fun toString(): String = "MobileKeyValidationResponse(errorCode=$errorCode, isValid=$isValid)"
}
