/*
 * Whether the mobile-key registration flow registers this device for the first time or again.
 */
package com.sc.connectivity.authentication

enum class RegistrationState {
    REGISTER,
    RE_REGISTER
}
