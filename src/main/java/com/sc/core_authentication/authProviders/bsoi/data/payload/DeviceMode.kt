/*
 * How the device signs in: as the customer's primary device, or by push approval. The auth
 * providers send the constant's name as the refresh token's device mode.
 */
package com.sc.core_authentication.authProviders.bsoi.data.payload

enum class DeviceMode {
    PRIMARY_DEVICE,
    PUSH,
}
