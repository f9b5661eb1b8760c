/*
 * Tags where a device-check result came from. Two variants wrap a BaseBSOIResponseEntity and two
 * carry an OTP header string that defaults to empty.
 */
package auth.otp

import androidx.compose.runtime.internal.StabilityInferred
import com.sc.core_model.entities.bsoi.response.BaseBSOIResponseEntity

@StabilityInferred(parameters = 0)
sealed class DeviceCheckSource {
    @StabilityInferred(parameters = 0)
    data class TmxSource(val baseBSOIResponseEntity: BaseBSOIResponseEntity) : DeviceCheckSource() {
        /**
         * Each toString swaps the class name for a short label: TMX here, and BCP, CSL or GraphQL
         * in the others. Equality still compares classes, so a TmxSource and a BcpSource with the
         * same entity are not equal.
         */
        override fun toString(): String = "TMX(baseBSOIResponseEntity=$baseBSOIResponseEntity)"
    }

    @StabilityInferred(parameters = 0)
    data class BcpSource(val baseBSOIResponseEntity: BaseBSOIResponseEntity) : DeviceCheckSource() {
        override fun toString(): String = "BCP(baseBSOIResponseEntity=$baseBSOIResponseEntity)"
    }

    @StabilityInferred(parameters = 0)
    data class CslSource(val otpHeaders: String = "") : DeviceCheckSource() {
        override fun toString(): String = "CSL(otpHeaders=$otpHeaders)"
    }

    @StabilityInferred(parameters = 0)
    data class GraphQlSource(val otpHeaders: String = "") : DeviceCheckSource() {
        override fun toString(): String = "GraphQL(otpHeaders=$otpHeaders)"
    }
}
