/*
 * Kind of soft-token request that STRequestDetails describes. OutOfBandApi.sendRequest picks the
 * request headers by ordinal: 0 the shared header pair, 1 the offline secondary-device header plus
 * that pair, 2 the secondary-device header, later constants none.
 */
package com.sc.feature_melvavo.data.entities

enum class STRequestType {
    OTHERS,
    HRT_OFFLINE_SUBMIT_PIN,
    HRT_OFFLINE_GENERATE_PIN,
    RESEND,
}
