/*
 * Codes of the transfer kinds a TransferType describes.
 */
package com.sc.core_model.entities

enum class TransferCode {
    BPAY,
    IBFT,
    INFT,
    OAFT,
    PAYNOW,
    SCCRDPYMT,
    SCQR,
    SLFT,
    TTFT
}
