/*
 * Stand-in for the Samsung Pay partner SDK (samsungpay v2, served by no registry): the base of its
 * service objects, with the service types a PartnerInfo names and the status codes it reports.
 */
package com.samsung.android.sdk.samsungpay.v2

abstract class SpaySdk {
    enum class ServiceType { INAPP_PAYMENT, APP2APP, WEB_PAYMENT }

    companion object {
        const val SPAY_NOT_SUPPORTED = 0
        const val SPAY_NOT_READY = 1
        const val SPAY_READY = 2
        const val ERROR_SPAY_APP_NOT_FOUND = -7
        const val ERROR_NOT_SUPPORTED = -105
    }
}
