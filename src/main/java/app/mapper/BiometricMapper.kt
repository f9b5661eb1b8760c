/*
 * Turns an untyped map into a BiometricEntity by reading seven fixed keys and calling toString on
 * each value.
 */
package app.mapper

import app.session3.Converter2
import com.sc.core_model.entities.BiometricEntity

class BiometricMapper : Converter2<BiometricEntity, Map<String, Any>> {
    override fun convert(result: Map<String, Any>): BiometricEntity {
        return toBiometricEntity(result)
    }

    companion object {
        /**
         * A missing key yields null, and calling toString on null gives the text "null", so absent
         * fields become "null" instead of failing. This companion function can be called without a
         * mapper instance.
         */
        fun toBiometricEntity(result: Map<String, Any>): BiometricEntity {
            return BiometricEntity(
                identifier = result["identifier"].toString(),
                userId = result["userId"].toString(),
                status = result["status"].toString(),
                securityNonce = result["securityNonce"].toString(),
                key = result["key"].toString(),
                createdBy = result["createdBy"].toString(),
                updatedBy = result["updatedBy"].toString()
            )
        }
    }
}
